package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.scoreboard.Scoreboard;

/**
 * Stand-in for Bukkit's Player: a player of the console server, by name.
 */
public class Player extends CommandSender {

	public String listName;
	public Scoreboard scoreboard = Bukkit.getScoreboardManager().getMainScoreboard();

	public Player(String name) {
		super(name);
		listName = name;
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return name;
	}

	/** No plug-in declares a permission, so as on a server each is given to operators alone. */
	public boolean hasPermission(String permission) {
		return Bukkit.getServer().ops.contains(name.toLowerCase());
	}

	public void setPlayerListName(String name) {
		listName = name;
	}

	public void setScoreboard(Scoreboard board) {
		scoreboard = board;
	}

}
