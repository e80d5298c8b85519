package ru.tehkode.permissions;

/** Stand-in for PermissionsEx's group. */
public class PermissionGroup {

	private final String name;

	public PermissionGroup(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
