package org.bukkit.event.player;

/**
 * Stand-in for Bukkit's PlayerJoinEvent: a player has joined.
 */
public class PlayerJoinEvent {
}
