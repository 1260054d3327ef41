package org.bukkit.command;

/**
 * Stand-in for Bukkit's CommandSender: what it is sent is printed as "[name] message".
 */
public class CommandSender {

	protected final String name;

	public CommandSender(String name) {
		this.name = name;
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

}
