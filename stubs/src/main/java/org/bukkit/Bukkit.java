package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scoreboard.ScoreboardManager;

/**
 * Stand-in for Bukkit's static access to the running server, here the console server in Server.
 */
public final class Bukkit {

	static Server server;

	public static Server getServer() {
		return server;
	}

	public static Collection<Player> getOnlinePlayers() {
		return server.getOnlinePlayers();
	}

	/** The online player with this name, ignoring case. */
	public static Player getPlayerExact(String name) {
		return server.players.get(name.toLowerCase());
	}

	public static Player getPlayer(String name) {
		return getPlayerExact(name);
	}

	public static PluginManager getPluginManager() {
		return server.pluginManager;
	}

	public static ScoreboardManager getScoreboardManager() {
		return server.scoreboardManager;
	}

}
