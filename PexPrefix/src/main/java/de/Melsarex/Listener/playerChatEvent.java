/*
 * Reformats chat when utils.setChat is on. The message's & color codes become § codes, and online
 * players whose display name appears in the message get a mention notice. The line is then
 * formatted with the sender's first PermissionsEx group prefix, and a message containing any
 * listed word is cancelled with a warning to the sender.
 */
package de.Melsarex.Listener;

import de.Melsarex.Utils.utils;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChatEvent;

import ru.tehkode.permissions.bukkit.PermissionsEx;

public class playerChatEvent implements Listener {
	
	@EventHandler
	public void on(PlayerChatEvent e) {
		
		if(utils.setChat) {
			// Case-insensitive, so &a and &A both become §a; only the hex digits a-f and 0-9 are
			// converted, so &l stays as written.
			String message = e.getMessage().replaceAll("(?i)&([a-f0-9])", "§$1");
			String prefix = PermissionsEx.getUser(e.getPlayer()).getGroups()[0].getPrefix();
			Player p = e.getPlayer();
			
			for(Player pl : Bukkit.getServer().getOnlinePlayers()) {
				if(message.contains(pl.getDisplayName())) {
					pl.sendMessage(utils.prefix + "§7You have been mentioned in the §6chat§7!");
				}
			}
			
			// setFormat treats the string as a format pattern, so each % in the message is doubled
			// to be shown literally.
			e.setFormat(prefix.replaceAll("(?i)&([a-f0-9])", "§$1") + p.getName() + " §8» §7" + message.replace("%", "%%"));
			
			if(message.toLowerCase().contains("hurensohn") 
					| message.toLowerCase().contains("fotze") 
					| message.toLowerCase().contains("schlampe")
					| message.toLowerCase().contains("slut")
					| message.toLowerCase().contains("l2p")
					| message.toLowerCase().contains("eZ")
					| message.toLowerCase().contains("spasti")
					| message.toLowerCase().contains("missgeburt")
					| message.toLowerCase().contains("arschloch")
					| message.toLowerCase().contains("nutte")
					| message.toLowerCase().contains("nuttensohn")
					| message.toLowerCase().contains("learn to play")
					| message.toLowerCase().contains("bastard")
					| message.toLowerCase().contains("ebola")
					| message.toLowerCase().contains("hure")) {
				e.setCancelled(true);
				p.sendMessage(utils.prefix + "§cBe polite!");
			}
		}
		
	}

}
