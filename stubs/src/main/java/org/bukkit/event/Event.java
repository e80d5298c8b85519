package org.bukkit.event;

/** Stand-in for the Bukkit API's event; holds the cancelled flag that Cancellable events expose. */
public abstract class Event {

	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
