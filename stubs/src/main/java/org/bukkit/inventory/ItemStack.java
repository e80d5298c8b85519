/*
 * equals is not overridden here, so stacks compare by identity, unlike Bukkit's.
 */
package org.bukkit.inventory;

import org.bukkit.Material;

/** Stand-in for the Bukkit API's item stack. */
public class ItemStack implements Cloneable {

	private final Material type;
	private int amount;
	private short durability;

	public ItemStack(Material type, int amount) {
		this(type, amount, (short) 0);
	}

	public ItemStack(Material type, int amount, short damage) {
		this.type = type;
		this.amount = amount;
		durability = damage;
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public short getDurability() {
		return durability;
	}

	public int getMaxStackSize() {
		return type.getMaxStackSize();
	}

	@Override
	public ItemStack clone() {
		return new ItemStack(type, amount, durability);
	}

	@Override
	public String toString() {
		return type + ":" + durability + " x" + amount;
	}
}
