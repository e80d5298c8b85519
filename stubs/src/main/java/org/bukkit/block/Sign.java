package org.bukkit.block;

/** Stand-in for the Bukkit API's sign state. */
public interface Sign extends BlockState {

	String getLine(int index);

	void setLine(int index, String line);
}
