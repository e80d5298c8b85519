package ru.tehkode.permissions;

/** Stand-in for PermissionsEx's user. */
public class PermissionUser {

	private final PermissionGroup[] groups;

	public PermissionUser(PermissionGroup[] groups) {
		this.groups = groups;
	}

	public PermissionGroup[] getGroups() {
		return groups;
	}
}
