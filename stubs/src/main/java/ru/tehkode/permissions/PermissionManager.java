package ru.tehkode.permissions;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * Stand-in for PermissionsEx's manager, over the data of its permissions.yml: the keys under
 * "groups" (the one with "default: true" is the default, else "default") and "users.NAME.group".
 */
public class PermissionManager {

	private final FileConfiguration data;

	public PermissionManager(FileConfiguration data) {
		this.data = data;
	}

	public PermissionGroup[] getGroups() {
		List<PermissionGroup> groups = new ArrayList<>();
		for (String name : groupNames()) {
			groups.add(new PermissionGroup(name));
		}
		return groups.toArray(new PermissionGroup[0]);
	}

	/** A user in no group is in the default group. */
	public PermissionUser getUser(String name) {
		List<PermissionGroup> groups = new ArrayList<>();
		for (String group : data.getStringList("users." + name + ".group")) {
			groups.add(new PermissionGroup(group));
		}
		if (groups.isEmpty()) {
			String def = "default";
			for (String group : groupNames()) {
				if (data.getBoolean("groups." + group + ".default")) {
					def = group;
				}
			}
			groups.add(new PermissionGroup(def));
		}
		return new PermissionUser(groups.toArray(new PermissionGroup[0]));
	}

	private List<String> groupNames() {
		List<String> names = new ArrayList<>();
		for (String key : data.getKeys(true)) {
			if (key.startsWith("groups.") && key.indexOf('.', "groups.".length()) < 0) {
				names.add(key.substring("groups.".length()));
			}
		}
		if (names.isEmpty()) {
			names.add("default");
		}
		return names;
	}
}
