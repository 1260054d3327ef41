/*
 * On every join, reapplies tab-list names and nametag prefixes through utils.setPlayer for all
 * online players, including the one who just joined.
 */
package de.Melsarex.Listener;

import de.Melsarex.Utils.utils;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class playerJoinListener implements Listener {
	
	@EventHandler
	public void on(PlayerJoinEvent e) {
		for(Player pl : Bukkit.getOnlinePlayers()) {
			utils.setPlayer(pl);
		}
	}

}
