/*
 * Plugin entry point: on enable it stores the instance, binds three commands to their executors,
 * and registers the chat and join listeners. It then writes default config values and loads them,
 * and applies prefixes to players already online.
 */
package de.Melsarex.Utils;

import de.Melsarex.Commands.CMDtbreload;
import de.Melsarex.Commands.CMDtbsetplayer;
import de.Melsarex.Commnands.mute;
import de.Melsarex.Listener.PlayerChatEvent;
import de.Melsarex.Listener.playerChatEvent;
import de.Melsarex.Listener.playerJoinListener;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin {

	public static main instance = null;
	public static ArrayList<String> mute = new ArrayList<String>();
	
	public void onEnable() {
		
		
		instance = this;
		
		getCommand("tbreload").setExecutor(new CMDtbreload());
		getCommand("tbsetplayer").setExecutor(new CMDtbsetplayer());
		getCommand("mute").setExecutor(new mute());
		
		Bukkit.getPluginManager().registerEvents(new playerChatEvent(), this);
		Bukkit.getPluginManager().registerEvents(new playerJoinListener(), this);
		Bukkit.getPluginManager().registerEvents(new PlayerChatEvent(), this);
		
		// The config is loaded before the loop below, so setPlayer sees the setTab and setNametag
		// values from the file.
		utils.AddDefaultConfig();
		
		for(Player pl : Bukkit.getOnlinePlayers()) {
			utils.setPlayer(pl);
		}
		
		
	}
	
	
	public void onDisable() {
		
	} 
	
}
