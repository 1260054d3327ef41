/*
 * Toggles a chat mute for an online player named by exact name. When a player with
 * Chatmanager.mute names an online target, the target's name is added to the shared main.mute
 * collection if it is absent and removed if it is present, and both players are told. Before that,
 * config.yml is loaded, and created if missing, to refresh the shared utils.prefix that starts
 * every message, and then saved back. The chat listener reads main.mute to block a muted player's
 * messages.
 */
package de.Melsarex.Commnands;

import de.Melsarex.Utils.main;
import de.Melsarex.Utils.utils;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class mute implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player) {
			if(args.length==1) {
				if(Bukkit.getPlayerExact(args[0])!=null) {
					// The config is reloaded on each use, so edits to config.yml apply on the next
					// command.
					File file = new File("plugins/Chatmanager", "config.yml");
			        FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
			        // A missing file loads as an empty configuration, so the default branch below
			        // runs and the save writes the default prefix into the new file.
			        if (!file.exists()) {
			            try {
			                file.createNewFile();
			            } catch (IOException e1) {
			                e1.printStackTrace();
			            }
			        }
			        // A missing config value or an unset in-memory prefix resets both to the
			        // default; otherwise the configured text is used. Every & shows as §.
			        if(cfg.getString("config.prefix")==null || utils.prefix==null) {
			        	utils.prefix = "§6Chatmanager §8≫ §7";
			        	cfg.set("config.prefix", "&6Chatmanager &8≫ &7");
			        } else {
			        	utils.prefix = cfg.getString("config.prefix").replaceAll("&", "§");
			        }
			        try {
			            cfg.save(file);
			        } catch (IOException e1) {
			            e1.printStackTrace();
			        }
					Player z=Bukkit.getPlayerExact(args[0]);
					Player p=(Player) sender;
					if(p.hasPermission("Chatmanager.mute")) {
						// Membership is by player name, so repeated calls on the same name
						// alternate between mute and unmute.
						if(!main.mute.contains(z.getName())) {
						    p.sendMessage(utils.prefix+"§7Du hast §e"+z.getName()+" §7gemutet!");
						    // This is sent before the add, so the list shown leaves out the player
						    // just muted.
						    p.sendMessage(utils.prefix+"§7Spieler, die ebenfalls gemutet sind: §e"+main.mute);
				            main.mute.add(z.getName());
				            z.sendMessage(utils.prefix+"§7Du wurdest gemutet!");
						} else {
				        	main.mute.remove(z.getName());
				            p.sendMessage(utils.prefix+"§7Du hast §e"+z.getName()+" §7entmutet!");
				            z.sendMessage(utils.prefix+"§7Du wurdest entmutet!");
						}
					} else {
						p.sendMessage(utils.prefix+"§cDazu bist du nicht berechtigt!");
					}
				} else {
					sender.sendMessage(utils.prefix+"§7Spieler §e"+args[0]+" §7wurde nicht gefunden!");
				}
			} else {
				sender.sendMessage(utils.prefix+"§c/mute <Spieler>");
			}
		} else {
			System.out.println("Nicht fuer die Konsole!");
		}
		// Returning true in every branch stops Bukkit from also sending its usage text, since
		// usage is sent by hand above.
		return true;
	}

}
