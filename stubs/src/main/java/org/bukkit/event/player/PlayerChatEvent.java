package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * Stand-in for Bukkit's PlayerChatEvent: a player's chat message, the format of its chat line
 * (filled with display name and message; a format that can't be filled is refused) and whether it
 * is cancelled.
 */
public class PlayerChatEvent {

	private final Player player;
	private final String message;
	private String format = "<%1$s> %2$s";
	private boolean cancelled;

	public PlayerChatEvent(Player player, String message) {
		this.player = player;
		this.message = message;
	}

	public Player getPlayer() {
		return player;
	}

	public String getMessage() {
		return message;
	}

	public String getFormat() {
		return format;
	}

	public void setFormat(String format) {
		String.format(format, player.getDisplayName(), message);
		this.format = format;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}

}
