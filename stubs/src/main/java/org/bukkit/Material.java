package org.bukkit;

/** Stand-in for the Bukkit API's materials of 1.8 to 1.12: a few, with their numeric ids. */
public enum Material {
	STONE(1), WOOD(5), STATIONARY_LAVA(11), SAND(12), GRAVEL(13), DISPENSER(23), DIAMOND_SWORD(276, 1),
	ENDER_PEARL(368, 16);

	private final int id;
	private final int maxStack;

	Material(int id) {
		this(id, 64);
	}

	Material(int id, int maxStack) {
		this.id = id;
		this.maxStack = maxStack;
	}

	public static Material getMaterial(int id) {
		for (Material material : values()) {
			if (material.id == id) {
				return material;
			}
		}
		return null;
	}

	public int getMaxStackSize() {
		return maxStack;
	}
}
