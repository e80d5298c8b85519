/*
 * Declares seven methods, far fewer than Bukkit's real Server interface.
 */
package org.bukkit;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/** Stand-in for the Bukkit API's server interface; standin.StandInServer implements it. */
public interface Server {

	Player getPlayer(String name);

	World getWorld(String name);

	BukkitScheduler getScheduler();

	PluginManager getPluginManager();

	ConsoleCommandSender getConsoleSender();

	PluginCommand getPluginCommand(String name);

	Inventory createInventory(InventoryHolder owner, int size, String title);
}
