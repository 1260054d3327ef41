package ru.tehkode.permissions;

/**
 * Stand-in for a PermissionsEx group: its prefix.
 */
public class PermissionGroup {

	private final String prefix;

	public PermissionGroup(String prefix) {
		this.prefix = prefix;
	}

	public String getPrefix() {
		return prefix;
	}

}
