package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;

/**
 * Stand-in for Bukkit's JavaPlugin: a plug-in's main class, created and enabled by the console server.
 */
public class JavaPlugin {

	/** A command that plugin.yml names, else null. */
	public PluginCommand getCommand(String name) {
		return Bukkit.getServer().commands.get(name);
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

}
