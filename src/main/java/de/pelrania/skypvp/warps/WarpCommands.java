/*
 * Creates, lists, uses and deletes named warps. Positions are stored through Locations in the
 * "warps" section, while plugins/SkyPvP/warpnames.yml maps each warp name to a permission node,
 * with an empty node meaning anyone may use it. /warp with a name checks both stores and adds the
 * player to NoMoveListener.nomove. It then teleports after a delay, but only if the player is
 * still in that set. Names are lowercased before every lookup, so warp names are case-insensitive.
 */
package de.pelrania.skypvp.warps;

import de.pelrania.skypvp.listener.NoMoveListener;
import de.pelrania.skypvp.main.Main;
import de.pelrania.skypvp.methoden.Locations;
import de.pelrania.skypvp.methoden.Message;

import java.io.File;
import java.io.IOException;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class WarpCommands implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (sender instanceof Player) {
			Player p = (Player) sender;
			if (cmd.getName().equalsIgnoreCase("setwarp")) {
				// A sender without skypvp.setwarp gets no reply.
				if (p.hasPermission("skypvp.setwarp")) {
					if (args.length == 0) {
						p.sendMessage(Message.getmsg("messages.warp.setcmd"));
					} else if (args.length == 1) {
						// An existing warp is never overwritten; it must be deleted first.
						if (!Locations.contains(args[0].toLowerCase(), "warps")) {
							Locations.setLocation(p.getLocation(), args[0].toLowerCase(), "warps");
							// The one-argument form stores an empty permission, which makes the
							// warp public.
							WarpCommands.addwarpname(args[0].toLowerCase(), "");
							p.sendMessage(Message.getmsg("messages.warp.set"));
						} else {
							p.sendMessage(Message.getmsg("messages.warp.alreadyexists"));
						}
					} else if (args.length == 2) {
						// The second argument is stored verbatim as the permission node required
						// to use the warp.
						String perm = args[1];
						if (!Locations.contains(args[0].toLowerCase(), "warps")) {
							Locations.setLocation(p.getLocation(), args[0].toLowerCase(), "warps");
							WarpCommands.addwarpname(args[0].toLowerCase(), perm);
							p.sendMessage(Message.getmsg("messages.warp.set"));
						} else {
							p.sendMessage(Message.getmsg("messages.warp.alreadyexists"));
						}
					} else {
						p.sendMessage(Message.getmsg("messages.warp.setcmd"));
					}
				}
			}
			if (cmd.getName().equalsIgnoreCase("warp")) {
				if (args.length == 0) {
					getwarps(p);
				}else if(args.length==1){
					String warp = args[0].toLowerCase();
				if (Locations.contains(warp , "warps")) {
					// A player already waiting for a teleport gets no second task and no message.
					if (!NoMoveListener.nomove.contains(p)) {
							File file = new File("plugins/SkyPvP", "warpnames.yml");
							FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
							String permission = cfg.getString(warp);
							// Either the stored node is held or the node is empty; the warp list
							// uses the same rule. A warp missing from warpnames.yml is not listed and
							// not used.
							if (permission != null && (p.hasPermission(permission) || permission.equalsIgnoreCase(""))) {
								p.sendMessage(Message.getmsg("messages.teleport5"));
								// Joining the nomove set arms the delayed task; if the player
								// leaves the set before the task runs, the teleport is skipped.
								NoMoveListener.addinnomove(p);
								// The location is read now, so deleting or moving the warp during
								// the wait does not change the destination.
								Location loc = Locations.getLocation(warp, "warps");
								Bukkit.getScheduler().runTaskLater(Main.getInstance(), new Runnable() {
									@Override
									public void run() {
										if (NoMoveListener.nomove.contains(p)) {
											p.teleport(loc);
											NoMoveListener.nomove.remove(p);
										}
									}
								}, 100);
							}

					}
				}else{
					p.sendMessage(Message.getmsg("messages.warp.notexists"));
				}
			}
			}
			if (cmd.getName().equalsIgnoreCase("delwarp")) {
				if (p.hasPermission("skypvp.delwarp")) {
					if (args.length == 0) {
						p.sendMessage(Message.getmsg("messages.warp.remove.cmd"));
					} else if (args.length == 1) {
						String warp = args[0].toLowerCase();
					// The name entry is removed before the stored location; both are keyed by the
					// lowercased name.
					if(Locations.contains(warp , "warps")){
							p.sendMessage(Message.getmsg("messages.warp.removed"));
							WarpCommands.removewarpname(warp);
							Locations.removeLocation(warp.toLowerCase(), "warps");
						}else{
							p.sendMessage(Message.getmsg("messages.warp.notexists"));
						}
					}

				}
			}
		}
		return true;
	}

	/**
	 * Reloads and rewrites the whole file on each call, so every change is saved straight to disk.
	 */
	private static void addwarpname(String name, String perm) {
		File file = new File("plugins/SkyPvP", "warpnames.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		cfg.set(name, perm);
		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private static void removewarpname(String name) {
		File file = new File("plugins/SkyPvP", "warpnames.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		cfg.set(name, null);
		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Lists every key in warpnames.yml whose permission the player holds or which has an empty
	 * permission, the same rule used for teleporting. Each line runs "/warp <name>" when clicked.
	 * The header is sent whenever the file has keys, even if none of them pass the filter; a file
	 * with no keys gets the no-warps text instead.
	 */
	private static void getwarps(Player p) {
		File file = new File("plugins/SkyPvP", "warpnames.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		if (cfg.getKeys(true).size() != 0) {
			p.sendMessage(Message.getmsg("messages.warp.list"));
			
		for (String warpname : cfg.getKeys(true)) {
			String permission = cfg.getString(warpname);
			if (p.hasPermission(permission) || permission.equalsIgnoreCase("")) {
				
				TextComponent msg = new TextComponent();
				msg.setText("§8- §e" + warpname);
				msg.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/warp " + warpname));
				msg.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§7Teleportiere dich").create()));
				p.spigot().sendMessage(msg);
				
			}
		}
		} else {
			p.sendMessage("§cEs existieren keine Warps!");
		}
	}
}
