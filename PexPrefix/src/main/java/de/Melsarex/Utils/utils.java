/*
 * Keeps config state in static fields and applies group prefixes. AddDefaultConfig writes missing
 * keys to plugins/PexPrefix/config.yml and then calls loadConfig, which rereads the file into
 * prefix and the three flags; setPlayer reads those flags to set a player's tab-list name and a
 * per-player scoreboard team prefix.
 */
package de.Melsarex.Utils;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

import ru.tehkode.permissions.bukkit.PermissionsEx;

public class utils {

	public static File file = new File("plugins/PexPrefix", "config.yml");
	public static FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);

	public static String prefix;
	public static boolean setTab = true;
	public static boolean setNametag = true;
	public static boolean setChat = true;
	
	public static void AddDefaultConfig() {
		cfg.addDefault("prefix", "&6PexPrefix &8»&7 ");	
		cfg.addDefault("setTab", true);	
		cfg.addDefault("setNametag", true);	
		cfg.addDefault("setChat", true);	
		
		// Missing keys are copied into the saved file, while values already in the file are kept.
		cfg.options().copyDefaults(true);

		try {
			cfg.save(file);
		} catch (IOException e) {
			System.out.println("Failed to save Configuration!");
			e.printStackTrace();
		}
		
		loadConfig();
	}

	public static void loadConfig() {
		// Rereads the file from disk, so edits made while the server runs take effect when this is
		// called.
		file = new File("plugins/PexPrefix", "config.yml");
		cfg = YamlConfiguration.loadConfiguration(file);

		prefix = cfg.getString("prefix");
		setTab = cfg.getBoolean("setTab");
		setNametag = cfg.getBoolean("setNametag");
		setChat = cfg.getBoolean("setChat");

		if (prefix.equals("")) {
			prefix = "";
		} else {
			prefix = cfg.getString("prefix").replaceAll("&", "§");
		}

	}
	
	public static void setPlayer(Player p) { 
		
		
		// Only the user's first group supplies the prefix.
		String prefix = PermissionsEx.getUser(p).getGroups()[0].getPrefix().replaceAll("&", "§");
		Scoreboard board = Bukkit.getScoreboardManager().getMainScoreboard();
		Team team = null;
		 
		if(setTab) {
			p.setPlayerListName(prefix + p.getName());
		}
		
		if(setNametag) {
			// One team per player, named after the player, so each player gets an individual
			// prefix.
			if(board.getTeam(p.getName()) == null) {
				team = board.registerNewTeam(p.getName());
			} else {
				team = board.getTeam(p.getName());
			}
			
			// Nametag prefixes longer than 15 characters are dropped
			if(prefix.length() > 15) {
				p.sendMessage(utils.prefix + "§7Your Prefix is too long, to write it in your nametag!"); 
				team.setPrefix("");
			} else {
				team.setPrefix(prefix);
			}
			
			team.addEntry(p.getName());

			// Every online player is set to the main scoreboard so the team prefixes show for
			// them.
			for(Player pl : Bukkit.getOnlinePlayers()) {
				pl.setScoreboard(board);
			}
		}
		

		return;
		
	}

}
