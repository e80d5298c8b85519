package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.event.inventory.InventoryType;

/** Stand-in for the Bukkit API's inventory. */
public interface Inventory {

	HashMap<Integer, ItemStack> addItem(ItemStack... items);

	InventoryType getType();

	ItemStack[] getContents();

	String getTitle();
}
