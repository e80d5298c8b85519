/*
 * Builds player-facing texts from Messages.cfg. Each method reads the text at the given key, turns
 * & colour codes into §, and fills placeholders such as %name%, %target%, %clan%, %owner% and
 * %dauer%. Only sendMessage delivers its result, with Main.prefix in front.
 */
package de.pelrania.skypvp.methoden;

import de.pelrania.skypvp.file.Messages;
import de.pelrania.skypvp.main.Main;

import org.bukkit.entity.Player;

public class Message {
	
	public static String getMessage(String file, Player p, Player target, String clan) {
		
		String msg = Messages.cfg.getString(file);
		// Codes are converted before placeholders are filled, so an & inside a display name stays
		// as written. For example, "&7Hi %name%" becomes "§7Hi " plus the display name.
		msg = msg.replace("&", "§");
		
		if(p != null) {
			msg = msg.replace("%name%", p.getDisplayName());
		}
		
		if(target != null) {
			msg = msg.replace("%target%", target.getDisplayName());
		}
		
		// clan is replaced in every case, so callers pass "" when there is no clan.
		msg = msg.replace("%clan%", clan);
		
		
		return msg;
	}
	
	public static void sendMessage(Player sender, Player p, String file, Player target) {
		String msg = Messages.cfg.getString(file);
		msg = msg.replace("&", "§");
		
		if(p != null) {
			msg = msg.replace("%name%", p.getDisplayName());
		}
		
		if(target != null) {
			msg = msg.replace("%target%", target.getDisplayName());
		}
		
		// The text goes to sender, while %name% comes from p. The join handler passes the same
		// player for all three arguments.
		sender.sendMessage(Main.prefix + msg);
	}
	
	public static String getInfo(String file, Player p, String clan, String owner) {
		
		String msg = Messages.cfg.getString(file);
		msg = msg.replace("&", "§");
		
		if(p != null) {
			msg = msg.replace("%name%", p.getDisplayName());
		}
		
		if(owner != null) {
			msg = msg.replace("%owner%", owner);
		}
		
		msg = msg.replace("%clan%", clan);
		
		return msg;
	}
	
	public static String getMessage(Player p, String file, Player target) {
		
		String msg = Messages.cfg.getString(file);
		msg = msg.replace("&", "§");
		
		if(p != null) {
			msg = msg.replace("%name%", p.getDisplayName());
			// %target% is filled only when p is non-null, and then target must be non-null too.
			msg = msg.replace("%target%", target.getDisplayName());
		}
		
		return msg;
	}
	
	public static String getmsg(String file) {
		
		String msg = Messages.cfg.getString(file);
		msg = msg.replace("&", "§");
		return msg;
	}
	
	public static String getKitCooldown(String file, String dauer) {
		String msg = Messages.cfg.getString(file);
		msg = msg.replace("&", "§");
		msg = msg.replace("%dauer%", dauer);
		return msg;
	}

}
