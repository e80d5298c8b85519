package org.bukkit.inventory;

/** Stand-in for the Bukkit API's view of an open inventory. */
public abstract class InventoryView {
}
