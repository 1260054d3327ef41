/*
 * Handles a command taking one player name: it reapplies that online player's group prefix through
 * utils.setPlayer and reports success, or else prints a usage or not-found message and returns
 * false.
 */
package de.Melsarex.Commands;

import de.Melsarex.Utils.utils;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CMDtbsetplayer implements CommandExecutor {

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(args.length == 1) {
			// getPlayer yields null when no online player matches the name.
			if(Bukkit.getPlayer(args[0]) != null) {
				utils.setPlayer(Bukkit.getPlayer(args[0]));
				sender.sendMessage(utils.prefix + "§6" + args[0] + "§7's prefix has been set!");
			} else {
				sender.sendMessage(utils.prefix + "§cPlayer not found!");
				return false;
			}
		} else {
			sender.sendMessage(utils.prefix + "§c/tbsetplayer <Player>"); 
			return false;
		}
		
		return true;
	}

}
