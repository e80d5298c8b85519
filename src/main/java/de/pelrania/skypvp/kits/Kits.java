/*
 * Handles /kits for players. With no argument it lists each kit: red with the remaining cooldown
 * in the hover text, or yellow and clickable with the kit's item types. With one argument it
 * checks that the kit exists, the permission and the cooldown, then gives the items. Cooldown
 * starts live in kitcooldown.yml as "<player>.<kit>" = whole minutes since the epoch, while kit
 * settings come from KitsManager.cfg. Expired entries are deleted when they are seen, so an entry
 * that is still present means an active cooldown.
 */
package de.pelrania.skypvp.kits;

import de.pelrania.skypvp.methoden.Message;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Kits implements CommandExecutor {
	
	public static File file = new File("plugins/SkyPvP", "kitcooldown.yml");
	
	public static FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	@SuppressWarnings("deprecation")
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		if(cmd.getName().equalsIgnoreCase("kits")){
			if(!(sender instanceof Player)){
				sender.sendMessage(Message.getmsg("message.mustbeaplayer"));
				return true;
			}
			Player p = (Player)sender;
			
			if(args.length == 0){
				p.sendMessage(Message.getmsg("messages.kits.list"));
				List<String> kits = KitsManager.getKits();
				for(String kit : kits){
					// All times are in whole minutes. Example: start 1000, now 1003, cooldown 5
					// gives differenz 3 and dauer 2 minutes left.
					Long cstart = cfg.getLong(p.getName() + "." + kit);
					Long aktuell = (System.currentTimeMillis() / 60000);
					Long differenz = aktuell - cstart;
					Long cooldown = KitsManager.cfg.getLong(kit + ".info.cooldown");
					Long dauer = cooldown - differenz;
					
					// The expired entry is cleared before the display check below, so that check
					// then shows the kit as free.
					if(cfg.getInt(p.getName() + "." + kit) != 0){
						if(differenz >= cooldown){
							cfg.set(p.getName() + "." + kit, null);
							try {
								cfg.save(file);
							} catch (IOException e) {
								e.printStackTrace();
							}
							
						}
					}
					
					// A kit on cooldown gets an empty click command and shows the remaining
					// minutes on hover.
					if(cfg.getInt(p.getName() + "." + kit) != 0){
						//nicht möglich
						textComp(p, "§8- §c" + kit, "", Message.getKitCooldown("messages.kits.cooldown", dauer + ""));
					}else//kit kann genommen werden
					{
						List<ItemStack> items = KitsManager.readItems(kit + ".items");
						List<String> item = new ArrayList<String>();
						for(ItemStack name : items){
							item.add(name.getType().toString());
						}
						// The hover adds the list's own text form of the item types, such as
						// "[STONE, SAND]".
						textComp(p, "§8- §e" + kit, "/kits " + kit, Message.getmsg("messages.kits.takethis") + "\n" + item);
						
					}
				}
					
			}else if(args.length == 1){
				List<String> kits = KitsManager.getKits();
				if(!kits.contains(args[0])){
					p.sendMessage(Message.getmsg("messages.kits.notexists"));
					return true;
				}else{
					String kit = args[0];
					if(!KitsManager.hasPermission(p, kit)){
						p.sendMessage(Message.getmsg("message.noperm"));
						return true;
					}
					// Only a player with a stored start time is checked; an expired start is
					// removed before giving the kit.
					if(cfg.get(p.getName() + "." + kit) != null){
						Long cstart = cfg.getLong(p.getName() + "." + kit);
						Long aktuell = (System.currentTimeMillis() / 60000);
						Long differenz = aktuell - cstart;
						Long cooldown = KitsManager.cfg.getLong(kit + ".info.cooldown");
						Long dauer = cooldown - differenz;
						if(differenz < cooldown){
							//nicht möglich
							p.sendMessage(Message.getKitCooldown("messages.kits.cooldown", dauer + ""));
							return true;
						}else{
							//kit kann genommen werden
							cfg.set(p.getName() + "." + kit, null);
							try {
								cfg.save(file);
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
						
					}
					
					//kit kann genommen werden
					Long start = (System.currentTimeMillis() / 60000);
					
					// A kit with cooldown 0 never stores a start, so it can be taken again at
					// once.
					if(KitsManager.cfg.getInt(kit + ".info.cooldown") != 0){
						cfg.set(p.getName() + "." + kit, start);
						try {
							cfg.save(file);
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					List<ItemStack> items = KitsManager.readItems(kit + ".items");
					for(ItemStack item : items){
						p.getInventory().addItem(item);
					}
					Message.sendMessage(p, p, "messages.kits.itemsbecome", p);
				}
				
			}
		}
		return true;
	}
	private static void textComp(Player p, String text, String cmd, String hover){
		
		TextComponent txt = new TextComponent();
		
		txt.setText(text);
		
		txt.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, cmd));
		txt.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(hover).create()));
		p.spigot().sendMessage(txt);
		
	}
}
