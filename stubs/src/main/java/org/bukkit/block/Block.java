package org.bukkit.block;

/** Stand-in for the Bukkit API's block. */
public interface Block {

	BlockState getState();
}
