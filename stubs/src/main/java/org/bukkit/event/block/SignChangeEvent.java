package org.bukkit.event.block;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

/** Stand-in for the Bukkit API's event of a player writing a sign. */
public class SignChangeEvent extends Event implements Cancellable {

	private final Player player;
	private final String[] lines;

	public SignChangeEvent(Player thePlayer, String[] theLines) {
		player = thePlayer;
		lines = theLines;
	}

	public Player getPlayer() {
		return player;
	}

	public String getLine(int index) {
		return lines[index];
	}

	public void setLine(int index, String line) {
		lines[index] = line;
	}
}
