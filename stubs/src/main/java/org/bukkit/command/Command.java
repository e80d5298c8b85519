package org.bukkit.command;

/** Stand-in for the Bukkit API's command. */
public abstract class Command {

	private final String name;

	protected Command(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
