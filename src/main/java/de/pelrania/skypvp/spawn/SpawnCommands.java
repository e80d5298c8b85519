package de.pelrania.skypvp.spawn;

import de.pelrania.skypvp.listener.NoMoveListener;
import de.pelrania.skypvp.main.Main;
import de.pelrania.skypvp.methoden.Locations;
import de.pelrania.skypvp.methoden.Message;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * /setspawn stores the spawn in spawn.yml and makes it the respawn point at once; /spawn teleports
 * there after five seconds, like /warp.
 */
public class SpawnCommands implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage(Message.getmsg("message.mustbeaplayer"));
			return true;
		}
		Player p = (Player) sender;
		if (cmd.getName().equalsIgnoreCase("setspawn")) {
			if (!p.hasPermission("skypvp.setspawn")) {
				Message.sendMessage(p, p, "message.noperm", p);
			} else if (args.length == 0) {
				Locations.setLocation(p.getLocation(), "spawn", "spawn");
				Main.spawn = p.getLocation();
				Message.sendMessage(p, p, "messages.spawnset", p);
			} else {
				p.sendMessage(Message.getmsg("messages.spawn.cmd"));
			}
		}
		if (cmd.getName().equalsIgnoreCase("spawn")) {
			if (Main.spawn == null) {
				Message.sendMessage(p, p, "messages.spawn.notset", p);
				return true;
			}
			// A player already waiting for a teleport is told so, and no second one is queued.
			if (NoMoveListener.nomove.contains(p)) {
				NoMoveListener.addinnomove(p);
				return true;
			}
			Message.sendMessage(p, p, "messages.teleport5", p);
			NoMoveListener.addinnomove(p);
			Bukkit.getScheduler().runTaskLater(Main.getInstance(), new Runnable() {
				@Override
				public void run() {
					if (NoMoveListener.nomove.contains(p)) {
						NoMoveListener.nomove.remove(p);
						p.teleport(Main.spawn);
						Message.sendMessage(p, p, "message.teleport", p);
					}
				}
			}, 100);
		}
		return true;
	}
}
