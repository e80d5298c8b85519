package org.bukkit.command;

import org.bukkit.Server;

/** Stand-in for the Bukkit API's command sender. */
public interface CommandSender {

	void sendMessage(String message);

	String getName();

	boolean hasPermission(String name);

	Server getServer();
}
