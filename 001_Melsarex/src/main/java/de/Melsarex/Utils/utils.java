package de.Melsarex.Utils;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class utils {
	
	public static File file = new File("plugins/Varo", "config.yml");
	public static FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	/**
	 * Read once at class load from the Varo config; null when the key is absent.
	 */
	public static String prefix = cfg.getString("config.prefix");

}
