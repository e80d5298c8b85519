package org.bukkit.inventory;

/** Stand-in for the Bukkit API's inventory of a player. */
public interface PlayerInventory extends Inventory {
}
