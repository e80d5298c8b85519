/*
 * Handles /peace, which lets two players record a peace agreement. A request is held in the static
 * friede map, keyed by the invitee, until the invitee accepts or denies it. Accepting writes the
 * pairing to two YAML files under plugins/MestoMC/Friede, one per player, named after the player's
 * name, and each file holds the other player's name as a key. "remove" deletes those keys from
 * both files. The invitee also receives clickable accept and deny lines.
 */
package de.pelrania.skypvp.playercommands;

import de.pelrania.skypvp.main.Main;
import de.pelrania.skypvp.methoden.Message;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class Friede implements CommandExecutor {

	/**
	 * Pending peace requests keyed by the invited player, with the requester as value; one pending
	 * request per invitee, and a newer one overwrites it; accept or deny uses it up.
	 */
	public static HashMap<Player, Player> friede = new HashMap<>();

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (sender instanceof Player) {
			Player p = (Player) sender;
			if (cmd.getName().equalsIgnoreCase("peace")) {
				if (args.length == 0) {
					p.sendMessage(Message.getmsg("messages.peace.cmd"));
				} else if (args[0].equalsIgnoreCase("accept")) {
					if (friede.containsKey(p)) {
						// remove both returns the requester and consumes the request, so a second
						// accept finds nothing.
						Player target = friede.remove(p);
						String msg = Friede.setfriede(p, target);
						// setfriede returns this fixed text when the pair is already recorded and
						// an empty string otherwise, so the text is matched here to choose the
						// reply.
						if (msg.equalsIgnoreCase("§cIhr habt schon Frieden geschlossen.")) {
							p.sendMessage(Message.getmsg("messages.peace.hasalreadypeace"));
						} else {
							// Each side gets its own confirmation key.
							Message.sendMessage(p, p, "messages.peace.accept.pl", target);
							Message.sendMessage(target, p, "messages.peace.accept.target", target);
						}
					} else {
						p.sendMessage(Message.getmsg("messages.peace.norequests"));
					}
				}else if (args[0].equalsIgnoreCase("deny")) {
					if (friede.containsKey(p)) {
						friede.remove(p);
						p.sendMessage(Message.getmsg("messages.peace.deny"));
					} else {
						p.sendMessage(Message.getmsg("messages.peace.norequests"));
					}
				}else if (args[0].equalsIgnoreCase("remove")) {
					// With exactly one argument only the usage is shown; three or more arguments
					// produce no reply.
					if (args.length==1) {
						p.sendMessage(Message.getmsg("messages.peace.remove.cmd"));
					}else if (args.length==2) {
						Player target = Bukkit.getPlayer(args[1]);
						if (target == null) {
							p.sendMessage(Message.getmsg("messages.notonline"));
							return true;
						}
						// removefriede returns an empty string on success, so only the failure
						// text reaches the player.
						String msg = Friede.removefriede(p, target);
						if (!msg.isEmpty()) {
							p.sendMessage(msg);
						}
					}
				} else {
					// Any first argument other than accept, deny or remove is taken as the name of
					// the player to invite.
					Player target = Bukkit.getPlayer(args[0]);

					if (target == null) {
						p.sendMessage(Message.getmsg("messages.notonline"));
					} else if (p.equals(friede.get(target))) {
						p.sendMessage(Message.getmsg("messages.peace.alreadysend"));
					} else {
						friede.put(target, p);
						Message.sendMessage(p, p, "messages.peace.request.pl", target);
						Message.sendMessage(target, p, "messages.peace.request.target", target);
						// The accept and deny lines go out as separate click-to-run chat
						// components, so clicking runs the command as the invitee. Their hover
						// text is empty.
						TextComponent accepttxt = new TextComponent();
						accepttxt.setText(Message.getmsg("messages.peace.request.hover.accept"));
						accepttxt.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/peace accept"));
						accepttxt.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("").create()));
						target.spigot().sendMessage(accepttxt);
						
						TextComponent denytxt = new TextComponent();
						denytxt.setText(Message.getmsg("messages.peace.request.hover.deny"));
						denytxt.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/friede deny"));
						denytxt.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("").create()));
						target.spigot().sendMessage(denytxt);
					}
				}
			}
		} else {
			sender.sendMessage(Main.prefix + "§cDu musst ein Spieler sein!");
		}
		return true;
	}

	/**
	 * Loads both players' files; loadConfiguration gives an empty configuration for a missing
	 * file. Only the requester's file is checked for an existing entry. An empty string is stored
	 * as the value because the key's presence is the record. Each file is saved on its own. A
	 * failed save is only printed, and the method still returns "".
	 */
	private static String setfriede(Player requester, Player partner) {
		String requesterFileName = requester.getName() + ".yml";
		String partnerFileName = partner.getName() + ".yml";

		File requesterFile = new File("plugins/MestoMC/Friede", requesterFileName);
		File partnerFile = new File("plugins/MestoMC/Friede", partnerFileName);

		FileConfiguration cfg = YamlConfiguration.loadConfiguration(requesterFile);
		FileConfiguration partnerCfg = YamlConfiguration.loadConfiguration(partnerFile);

		if (!cfg.contains(partner.getName())) {
			cfg.set(partner.getName(), "");
			partnerCfg.set(requester.getName(), "");

			try {
				cfg.save(requesterFile);
			} catch (IOException e) {
				e.printStackTrace();
			}

			try {
				partnerCfg.save(partnerFile);
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			return "§cIhr habt schon Frieden geschlossen.";
		}
		return "";
	}

	/**
	 * Setting a key to null deletes it. Only the requester's file decides whether an agreement
	 * exists. As in setfriede, save errors are printed, and an empty string still signals success.
	 */
	private static String removefriede(Player requester, Player partner) {
		String requesterFileName = requester.getName() + ".yml";
		String partnerFileName = partner.getName() + ".yml";

		File requesterFile = new File("plugins/MestoMC/Friede", requesterFileName);
		File partnerFile = new File("plugins/MestoMC/Friede", partnerFileName);

		FileConfiguration cfg = YamlConfiguration.loadConfiguration(requesterFile);
		FileConfiguration partnerCfg = YamlConfiguration.loadConfiguration(partnerFile);

		if (cfg.contains(partner.getName())) {
			cfg.set(partner.getName(), null);
			partnerCfg.set(requester.getName(), null);

			try {
				cfg.save(requesterFile);
			} catch (IOException e) {
				e.printStackTrace();
			}

			try {
				partnerCfg.save(partnerFile);
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			return "§cIhr habt kein Frieden geschlossen!";
		}
		return "";
	}
}
