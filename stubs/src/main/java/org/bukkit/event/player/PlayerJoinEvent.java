package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * Stand-in for Bukkit's PlayerJoinEvent: a player has joined.
 */
public class PlayerJoinEvent {

	public final Player player;

	public PlayerJoinEvent(Player player) {
		this.player = player;
	}

}
