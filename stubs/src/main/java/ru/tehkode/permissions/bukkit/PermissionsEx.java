package ru.tehkode.permissions.bukkit;

import java.io.File;
import java.util.Collections;
import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

import ru.tehkode.permissions.PermissionGroup;
import ru.tehkode.permissions.PermissionUser;

/**
 * Stand-in for the PermissionsEx plug-in: a player's groups and their prefixes, read from
 * plugins/PermissionsEx/permissions.yml ("groups: NAME: prefix: TEXT", "users: NAME: [GROUP, ...]").
 * A player not listed is in group default; a group with no prefix has "".
 */
public class PermissionsEx {

	public static PermissionUser getUser(Player player) {
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(new File("plugins/PermissionsEx", "permissions.yml"));
		Object names = cfg.get("users." + player.getName());
		List<?> groups = names instanceof List ? (List<?>) names : Collections.singletonList("default");
		PermissionGroup[] result = new PermissionGroup[groups.size()];
		for (int i = 0; i < result.length; i++) {
			String prefix = cfg.getString("groups." + groups.get(i) + ".prefix");
			result[i] = new PermissionGroup(prefix == null ? "" : prefix);
		}
		return new PermissionUser(result);
	}

}
