/*
 * Holds no slot, view or clicked item here, unlike Bukkit's.
 */
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;

/** Stand-in for the Bukkit API's click in an open inventory. */
public class InventoryClickEvent extends Event implements Cancellable {

	private final HumanEntity whoClicked;
	private final Inventory inventory;

	public InventoryClickEvent(HumanEntity whoClicked, Inventory inventory) {
		this.whoClicked = whoClicked;
		this.inventory = inventory;
	}

	public HumanEntity getWhoClicked() {
		return whoClicked;
	}

	public Inventory getInventory() {
		return inventory;
	}
}
