package org.bukkit;

import org.bukkit.block.Block;

/** Stand-in for the Bukkit API's world. */
public interface World {

	String getName();

	Block getBlockAt(int x, int y, int z);

	Location getSpawnLocation();
}
