/*
 * Does not implement Cancellable here, unlike Bukkit's.
 */
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;

/** Stand-in for the Bukkit API's interact event. */
public class PlayerInteractEvent extends PlayerEvent {

	private final Action action;
	private final Block clickedBlock;

	public PlayerInteractEvent(Player who, Action action, Block clickedBlock) {
		super(who);
		this.action = action;
		this.clickedBlock = clickedBlock;
	}

	public Action getAction() {
		return action;
	}

	public Block getClickedBlock() {
		return clickedBlock;
	}
}
