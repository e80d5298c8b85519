package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

/** Stand-in for the Bukkit API's base class of a plugin's main class. */
public abstract class JavaPlugin implements Plugin {

	public void onEnable() {
	}

	/** Null for a name that plugin.yml does not declare. */
	public PluginCommand getCommand(String name) {
		return Bukkit.getServer().getPluginCommand(name);
	}
}
