/*
 * Sends private messages between online players for /msg and /r. /msg takes the recipient from its
 * first argument, and /r takes it from the static reply map. Both paths build their text through
 * getMsg from templates in Messages.cfg, one for the sender's copy and one for the recipient's.
 * Each delivery records the sender as the recipient's reply target, so /r only works after someone
 * has written to the player. The map lives in memory only.
 */
package de.pelrania.skypvp.msg;

import de.pelrania.skypvp.file.Messages;
import de.pelrania.skypvp.main.Main;
import de.pelrania.skypvp.methoden.Message;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class MsgCommand implements CommandExecutor {

	/**
	 * Maps a recipient to the player who last wrote to them, so /r always answers the latest
	 * sender; a newer /msg or /r to the same player replaces the entry.
	 */
	public static HashMap<Player, Player> reply = new HashMap<>();

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage(Message.getmsg("message.mustbeaplayer"));
			return true;
		}
		Player p = (Player) sender;
		if (cmd.getName().equalsIgnoreCase("msg")) {
			if (args.length < 2) {
				sender.sendMessage(Message.getmsg("messages.msg.cmd"));
			} else {
				// The text is the arguments after the name, each followed by a space: "/msg Bob hi
				// there" gives "hi there ".
				String message = "";
				Player target = Bukkit.getPlayer(args[0]);
				if (target != null) {
					for (int i = 1; i < args.length; i++) {
						message += args[i] + " ";
					}
					sender.sendMessage(getMsg(p, target, "messages.msg.format.fromplayer", message));
					if (sender instanceof Player) {
						target.sendMessage(getMsg(p, target, "messages.msg.format.toplayer", message));
						// Makes the recipient's next /r go back to this sender.
						reply.put(target, p);
					}
					message = "";
				} else {
					p.sendMessage(Message.getmsg("messages.notonline"));
				}
			}
		}

		if (cmd.getName().equalsIgnoreCase("r")) {
			if (sender instanceof Player) {
				if (args.length == 0) {
					p.sendMessage(Main.prefix + Message.getmsg("messages.msg.reply.cmd"));
				} else {
					String message = "";
					// An entry exists only once someone has written to this player, either by /msg
					// or by /r.
					if (reply.containsKey(p)) {
						Player target = reply.get(p);
						if (target != null) {
							// /r has no name argument, so every argument from index 0 is part of
							// the text.
							for (int i = 0; i < args.length; i++) {
								message += args[i] + " ";
							}
							p.sendMessage(getMsg(p, target, "messages.msg.format.fromplayer", message));
							target.sendMessage(getMsg(p, target, "messages.msg.format.toplayer", message));
							// The partner's reply target becomes this player, so two players can
							// keep answering each other with /r alone.
							reply.put(target, p);
							message = "";
						} else {
							p.sendMessage(Message.getmsg("messages.notonline"));
						}
					} else {
						p.sendMessage(
								Main.prefix + Message.getmsg("messages.msg.reply.nowrite"));
					}
				}
			}
		}
		return true;

	}

	/**
	 * Reads the template under the given key, turns & colour codes into §, and fills %name% with
	 * the sender's display name, %target% with the recipient's and %message% with the joined text.
	 * The result is prefixed with Main.prefix. The template must exist, because getString's result
	 * is used directly.
	 */
	private static String getMsg(Player p, Player target, String file, String message) {
		String msg = Messages.cfg.getString(file);
		msg = msg.replace("&", "§");
		msg = msg.replace("%name%", p.getDisplayName());
		msg = msg.replace("%target%", target.getDisplayName());
		msg = msg.replace("%message%", message);
		return Main.prefix + msg;
	}
}
