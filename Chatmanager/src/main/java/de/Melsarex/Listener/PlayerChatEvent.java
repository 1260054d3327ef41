/*
 * Rebuilds each chat line from the sender's first PermissionsEx group prefix, display name and
 * message, with & colour codes translated. It cancels the line if the sender is in main.mute,
 * which the mute command fills, or if the lowercased text contains a listed word. First it reloads
 * config.yml, creating it with the default prefix if missing, to refresh the shared utils.prefix.
 * It then notifies each online player whose display name appears in the message.
 */
package de.Melsarex.Listener;

import de.Melsarex.Utils.main;
import de.Melsarex.Utils.utils;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

import ru.tehkode.permissions.bukkit.PermissionsEx;

public class PlayerChatEvent implements Listener {
	
	@EventHandler
	public void on(org.bukkit.event.player.PlayerChatEvent e) {
		// Only codes 0-9 and a-f, in either case, are converted: "&cHi" becomes "§cHi", while
		// "&lHi" stays as typed.
		String message = e.getMessage().replaceAll("(?i)&([a-f0-9])", "§$1");
		// The prefix of the first group returned for the player becomes the leading text of the
		// format below.
		String prefix = PermissionsEx.getUser(e.getPlayer()).getGroups()[0].getPrefix();
		Player p = e.getPlayer();
		File file = new File("plugins/Chatmanager", "config.yml");
        FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
        if (!file.exists()) {
            try {
                file.createNewFile();
                // For a new file the default prefix is set in memory, so the save below writes it
                // out.
                cfg.set("config.prefix", "&6Chatmanager &8≫ &7");
                utils.prefix = cfg.getString("config.prefix").replaceAll("&", "§");
            } catch (IOException e1) {
                e1.printStackTrace();
            } 
        }
        try {
        	// A prefix equal to the default is not copied into utils.prefix, and a missing key
        	// throws NullPointerException, which is caught below.
        	if(!cfg.getString("config.prefix").equals("&6Chatmanager &8≫ &7")) {
        		if(!cfg.getString("config.prefix").equals(null)) {
        			// Like the mute command, this path turns every & into §.
        			utils.prefix = cfg.getString("config.prefix").replaceAll("&", "§");
        		}
        	}
        } catch(NullPointerException e1) {
        	// no prefix configured, keep the current one
        }
        try {
            cfg.save(file);
        } catch (IOException e1) {
            e1.printStackTrace();
        }
		// This is a plain substring test, so a name inside a longer word also counts, and the
		// notice goes out even if the message is cancelled afterwards.
		for (Player pl : Bukkit.getServer().getOnlinePlayers()) {
		    if (message.contains(pl.getDisplayName())) {
		        pl.sendMessage(utils.prefix+"§7Deine Name wurde im §eChat §7erwähnt!");
		    }
		}
		if(main.mute.contains(p.getName())) {
			e.setCancelled(true);
			p.sendMessage(utils.prefix+"§7Du wurdest gemutet. Du kannst also nicht schreiben, bis dich jemand entmutet!");
		} else {
			e.setCancelled(false);
		}
        // % is doubled because the chat format is a format string, so a typed "50%" still shows as
        // "50%".
        e.setFormat(prefix.replaceAll("(?i)&([a-f0-9])", "§$1") + p.getDisplayName()+" §8» §7"+message.replace("%", "%%"));
        // Single | evaluates every contains call, and a match cancels the message even for a
        // sender who is not muted.
        if(message.toLowerCase().contains("hurensohn") | message.toLowerCase().contains("fotze") | message.toLowerCase().contains("schlampe") | message.toLowerCase().contains("slut") | message.toLowerCase().contains("l2p") | message.toLowerCase().contains("eZ") | message.toLowerCase().contains("spasti") | message.toLowerCase().contains("missgeburt") | message.toLowerCase().contains("arschloch") | message.toLowerCase().contains("nutte") | message.toLowerCase().contains("nuttensohn") | message.toLowerCase().contains("learn to play") | message.toLowerCase().contains("bastard") | message.toLowerCase().contains("ebola") | message.toLowerCase().contains("hure")) {
        	e.setCancelled(true);
        	p.sendMessage(utils.prefix+"§cBenimm dich!");
        }
	}
	
}
