package org.bukkit.command;

/**
 * Stand-in for Bukkit's Command, handed to an executor.
 */
public class Command {
}
