package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Server;

/** Stand-in for the Bukkit API's entity. */
public interface Entity {

	Location getLocation();

	boolean teleport(Location location);

	Server getServer();
}
