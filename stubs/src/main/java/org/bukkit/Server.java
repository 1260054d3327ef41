package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.ScoreboardManager;
import org.bukkit.scoreboard.Team;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the Minecraft server: a console server, run from the server folder. It loads each
 * jar in plugins/ by its plugin.yml and enables it, then reads lines from standard input, in which
 * a person plays the players. What a player or the console is sent is printed as "[NAME] message".
 */
public class Server {

	final Map<String, Player> players = new LinkedHashMap<String, Player>();
	public final Set<String> ops = new HashSet<String>();
	public final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	final PluginManager pluginManager = new PluginManager();
	final ScoreboardManager scoreboardManager = new ScoreboardManager();
	private final CommandSender console = new CommandSender("console");

	public Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	@SuppressWarnings("unchecked")
	public static void main(String[] args) throws Exception {
		Server server = Bukkit.server = new Server();
		List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
		new File("plugins").mkdirs();
		for (File jar : new File("plugins").listFiles()) {
			// Jars load in the order listFiles gives, with no onLoad call and none of the depend
			// and softdepend ordering that Bukkit applies from plugin.yml.
			if (jar.getName().endsWith(".jar")) {
				URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, Server.class.getClassLoader());
				Map<String, Object> description = new Yaml().load(loader.findResource("plugin.yml").openStream());
				Map<String, Map<String, String>> commands = (Map<String, Map<String, String>>) description.get("commands");
				for (String name : commands.keySet()) {
					server.commands.put(name, new PluginCommand(commands.get(name).get("usage")));
				}
				JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).newInstance();
				plugin.onEnable();
				plugins.add(plugin);
			}
		}
		System.out.println("Lines: join NAME, op NAME, chat NAME TEXT, /COMMAND ARGS, list, stop");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null && !line.equals("stop"); line = in.readLine()) {
			try {
				server.handle(line);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		for (JavaPlugin plugin : plugins) {
			plugin.onDisable();
		}
	}

	private void handle(String line) throws Exception {
		String[] words = line.split(" ", 3);
		if (line.startsWith("/")) {
			dispatch(console, line.substring(1));
		} else if (words[0].equals("join")) {
			players.put(words[1].toLowerCase(), new Player(words[1]));
			// The join event carries no player, unlike Bukkit's PlayerJoinEvent, which holds the
			// player who joined.
			pluginManager.callEvent(new PlayerJoinEvent());
		} else if (words[0].equals("op")) {
			ops.add(words[1].toLowerCase());
		} else if (words[0].equals("chat") && words[2].startsWith("/")) {
			dispatch(Bukkit.getPlayerExact(words[1]), words[2].substring(1));
		} else if (words[0].equals("chat")) {
			PlayerChatEvent event = new PlayerChatEvent(Bukkit.getPlayerExact(words[1]), words[2]);
			pluginManager.callEvent(event);
			if (!event.isCancelled()) {
				System.out.println("[chat] " + String.format(event.getFormat(), event.getPlayer().getDisplayName(), event.getMessage()));
			}
		} else if (line.equals("list")) {
			for (Player player : players.values()) {
				Team team = player.scoreboard.getEntryTeam(player.getName());
				System.out.println("[list] " + player.getName() + ": tab '" + player.listName + "', nametag '" + (team == null ? "" : team.getPrefix()) + "'");
			}
		} else {
			System.out.println("Unknown line.");
		}
	}

	/** Runs a command line; when its executor returns false, the sender gets the usage from plugin.yml. */
	private void dispatch(CommandSender sender, String line) {
		String[] words = line.split(" ");
		// Aliases from plugin.yml are not registered, unlike in Bukkit, so only a command's own
		// name is found.
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command.");
		} else if (!command.executor.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
			// The usage is sent unchanged as one message, whereas Bukkit replaces <command> with
			// the label and sends each line separately.
			sender.sendMessage(command.usage);
		}
	}

}
