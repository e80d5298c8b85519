package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

/** Stand-in for the Bukkit API's scheduler. */
public interface BukkitScheduler {

	BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay);
}
