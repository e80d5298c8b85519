/*
 * Handles the sethome, home and delhome commands for players, keeping home names through
 * HomesManager and coordinates through Locations. sethome saves the player's current position
 * under a name. home with no argument lists the player's homes as clickable chat lines that run
 * /home with that name; with a name it schedules a delayed teleport. The teleport happens only if
 * the player is still in NoMoveListener.nomove when the task runs, so anything that takes them out
 * of that set in the meantime cancels it. Non-player senders get an error first.
 */
package de.pelrania.skypvp.homes;

import de.pelrania.skypvp.listener.NoMoveListener;
import de.pelrania.skypvp.main.Main;
import de.pelrania.skypvp.methoden.Locations;
import de.pelrania.skypvp.methoden.Message;

import java.util.List;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class HomesCMD implements CommandExecutor {

	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage(Message.getmsg("message.mustbeaplayer"));
			return true;
		}
		Player p = (Player)sender;
		if(cmd.getName().equalsIgnoreCase("sethome")){
			if(args.length == 1){
				String name = args[0];
				String set = HomesManager.addHome(p, name, p.getLocation());
				// addHome returns a message text, not a status, so success is detected by
				// comparing it with the "set" message; both branches send the same text.
				if(!set.equalsIgnoreCase(Message.getmsg("messages.home.set"))){
					p.sendMessage(Main.prefix + set);
					return true;
				}
				p.sendMessage(Main.prefix + set);
			}else{
				Message.sendMessage(p, p, "messages.home.sethomecmd", p);
			}
		}
		if(cmd.getName().equalsIgnoreCase("home")){
			if(args.length == 0){
				List<String> homes = HomesManager.getHomes(p);
				Message.sendMessage(p, p, "messages.home.list", p);
				for(String home : homes){
					textComp(p, "§8- §e" + home, "/home " + home, Message.getmsg("messages.home.click"));
				}
			}else{
				String name = args[0];
				List<String> homes = HomesManager.getHomes(p);
				if(homes.contains(name)){
					// Same key path that HomesManager uses when storing the home:
					// "home.<player>.home.<name>" in the "home" store.
					final Location loc = Locations.getLocation("home." + p.getName() + ".home." + name, "home");
					Message.sendMessage(p, p, "messages.teleport5", p);
					NoMoveListener.nomove.add(p);
					// Delay is 2 * 50 = 100 ticks, five seconds at the server's normal 20 ticks
					// per second, matching the teleport5 message.
					Bukkit.getScheduler().runTaskLater(Main.getInstance(), new Runnable() {
						
						@Override
						public void run() {
							// The player must still be in nomove, so the set entry acts as the
							// cancel flag.
							if(NoMoveListener.nomove.contains(p)){
								NoMoveListener.nomove.remove(p);
								p.teleport(loc);
							}
						}
					}, 2 * 50);
				}else{
					Message.sendMessage(p, p, "messages.home.homenotexists", p);
				}
			}
		}
		if(cmd.getName().equalsIgnoreCase("delhome")){
			if(args.length == 1){
				boolean remove = HomesManager.removeHome(p, args[0]);
				if(!remove){
					Message.sendMessage(p, p, "messages.home.homenotexists", p);
					return true;
				}else{
					Message.sendMessage(p, p, "messages.home.remove", p);
				}
			}
		}
		return true;
	}
	/**
	 * Sends one chat line that runs cmd as the player when clicked and shows hover when pointed
	 * at.
	 */
	private static void textComp(Player p, String text, String cmd, String hover){
		
		TextComponent txt = new TextComponent();
		
		txt.setText(text);
		
		txt.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, cmd));
		txt.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(hover).create()));
		p.spigot().sendMessage(txt);
		
	}
}
