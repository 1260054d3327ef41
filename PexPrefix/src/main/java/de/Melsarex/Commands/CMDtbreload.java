/*
 * Reloads the configuration through utils when the command runs, then confirms to the sender with
 * the shared prefix.
 */
package de.Melsarex.Commands;

import de.Melsarex.Utils.utils;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CMDtbreload implements CommandExecutor {

	/**
	 * Rereads config.yml from disk.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		utils.loadConfig();
		sender.sendMessage(utils.prefix + "§7The §6Configuration §7has been reloaded!");
		// Returning true tells Bukkit the command succeeded, so it shows no usage message.
		return true;
	}

}
