/*
 * Lets permitted players open another player's inventory or ender chest by /invsee and
 * /enderchest, or their own ender chest. The click listener then cancels clicks in any inventory
 * that is not the clicker's own, unless the clicker holds the matching edit permission. Viewing
 * and editing are therefore granted separately, by skypvp.invsee versus skypvp.invsee.other, and
 * by skypvp.enderchest plus .other versus skypvp.enderchest.other.interact.
 */
package de.pelrania.skypvp.playercommands;

import de.pelrania.skypvp.methoden.Message;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;

public class InvSee implements CommandExecutor, Listener {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage(Message.getmsg("message.mustbeaplayer"));
			return true;
		}
		Player p = (Player) sender;

		if (cmd.getName().equalsIgnoreCase("invsee")) {
			if (p.hasPermission("skypvp.invsee")) {
				if (args.length == 1) {
					Player target = Bukkit.getPlayer(args[0]);
					if (target != null) {
						// Opens the target's live inventory, so any change a permitted viewer
						// makes applies to the target at once.
						p.openInventory(target.getInventory());
					} else {
						p.sendMessage(Message.getmsg("messages.notonline"));
					}
				} else {
					p.sendMessage(Message.getmsg("messages.invsee.cmd"));
				}

			} else {
				p.sendMessage(Message.getmsg("message.noperm"));
			}
		}

		if (cmd.getName().equalsIgnoreCase("enderchest")) {
			if (p.hasPermission("skypvp.enderchest")) {
				if (args.length == 1) {
					// Naming another player requires skypvp.enderchest.other on top of
					// skypvp.enderchest.
					if (!p.hasPermission("skypvp.enderchest.other")) {
						p.sendMessage(Message.getmsg("message.noperm"));
						return true;
					}
					Player target = Bukkit.getPlayer(args[0]);
					if (target != null) {
						p.openInventory(target.getEnderChest());
					} else {
						p.sendMessage(Message.getmsg("messages.notonline"));
					}
				} else {
					// Without an argument, .own opens the sender's chest; a holder of only .other
					// gets the usage text instead.
					if (p.hasPermission("skypvp.enderchest.own")) {
						p.openInventory(p.getEnderChest());
					}else if (p.hasPermission("skypvp.enderchest.other")) {
						p.sendMessage(Message.getmsg("messages.enderchest.cmd"));
					} else {
						p.sendMessage(Message.getmsg("message.noperm"));
					}
				}

			} else {
				p.sendMessage(Message.getmsg("message.noperm"));
			}
		}

		return true;
	}

	@EventHandler
	public void onClick(InventoryClickEvent e) {
		// The clicker is cast to Player without a check.
		Player p = (Player) e.getWhoClicked();
		if (e.getInventory().getType().equals(InventoryType.PLAYER)) {
			// A PLAYER-type inventory that is not the clicker's own inventory object counts as
			// foreign; clicks there are cancelled without skypvp.invsee.other.
			if (e.getInventory() != p.getInventory()) {
				if (!p.hasPermission("skypvp.invsee.other")) {
					e.setCancelled(true);
				}
			}
		}
		if (e.getInventory().getType().equals(InventoryType.ENDER_CHEST)) {
			// Same rule for ender chests, with skypvp.enderchest.other.interact as the edit
			// permission; getEnderChest may hand out a new wrapper each call, so equals compares.
			if (!e.getInventory().equals(p.getEnderChest())) {
				if (!p.hasPermission("skypvp.enderchest.other.interact")) {
					e.setCancelled(true);
				}	
			}
		}

	}
}
