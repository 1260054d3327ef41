package org.bukkit.scoreboard;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for Bukkit's Team: its entries and the prefix shown in their nametags, at most 16
 * characters.
 */
public class Team {

	private String prefix = "";
	final Set<String> entries = new HashSet<String>();

	public void setPrefix(String prefix) {
		if (prefix.length() > 16) {
			throw new IllegalArgumentException("Prefix '" + prefix + "' is longer than 16 characters");
		}
		this.prefix = prefix;
	}

	public String getPrefix() {
		return prefix;
	}

	public void addEntry(String entry) {
		entries.add(entry);
	}

}
