/*
 * Declares only a few of the Bukkit player's methods.
 */
package org.bukkit.entity;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

/** Stand-in for the Bukkit API's player. */
public interface Player extends HumanEntity, CommandSender {

	String getDisplayName();

	boolean hasPlayedBefore();

	Player getKiller();

	PlayerInventory getInventory();

	Inventory getEnderChest();

	InventoryView openInventory(Inventory inventory);

	Player.Spigot spigot();

	/** Spigot's additions; the server's player overrides them. */
	class Spigot {

		public void sendMessage(BaseComponent component) {
			throw new UnsupportedOperationException("Not supported yet.");
		}

		public void respawn() {
			throw new UnsupportedOperationException("Not supported yet.");
		}
	}
}
