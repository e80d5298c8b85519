package org.bukkit.event.inventory;

/** Stand-in for the Bukkit API's kinds of inventory. */
public enum InventoryType {
	CHEST, PLAYER, ENDER_CHEST
}
