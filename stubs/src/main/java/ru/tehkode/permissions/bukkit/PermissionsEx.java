package ru.tehkode.permissions.bukkit;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

import ru.tehkode.permissions.PermissionManager;
import ru.tehkode.permissions.PermissionUser;

/** Stand-in for the PermissionsEx plugin: reads plugins/PermissionsEx/permissions.yml on each call. */
public class PermissionsEx {

	/**
	 * Unlike PermissionsEx's single loaded manager, each call sees file edits at once.
	 */
	public static PermissionManager getPermissionManager() {
		return new PermissionManager(YamlConfiguration.loadConfiguration(new File("plugins/PermissionsEx", "permissions.yml")));
	}

	public static PermissionUser getUser(Player player) {
		return getPermissionManager().getUser(player.getName());
	}
}
