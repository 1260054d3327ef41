package ru.tehkode.permissions;

/**
 * Stand-in for a PermissionsEx user: its groups.
 */
public class PermissionUser {

	private final PermissionGroup[] groups;

	public PermissionUser(PermissionGroup[] groups) {
		this.groups = groups;
	}

	public PermissionGroup[] getGroups() {
		return groups;
	}

}
