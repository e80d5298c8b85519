package org.bukkit.block;

/** Stand-in for the Bukkit API's block state. */
public interface BlockState {
}
