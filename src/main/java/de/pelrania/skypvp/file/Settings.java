/*
 * Keeps general settings in settings.yml using the same pattern as the message texts. The static
 * cfg is loaded at class initialisation, and loadSettings registers the defaults, sets the header
 * and saves, which adds only the keys the file lacks.
 */
package de.pelrania.skypvp.file;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Settings {
	
	public static void loadSettings() {
		cfg.options().copyDefaults(true);
		// The header is written above the YAML content on every save.
		cfg.options().header("SkyPvP 1.0");
		cfg.addDefault("settings.prefix", "&8[&cSkyPvP&8]");
		cfg.addDefault("settings.clan_chat_layout", "&8[&fClanchat&8] &e%name% &c: &7%message%");
		cfg.addDefault("settings.chat_layout", "&8[&f%clan%&8] &e%name% &c: &7%message%");
		cfg.addDefault("settings.joinleavemessage", true);
		cfg.addDefault("settings.firstjoin", true);
		cfg.addDefault("settings.deathmsg", true);
		cfg.addDefault("settings.respawnkit", false);
		cfg.addDefault("settings.kitonrespawn", "kitname");
		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public static File file = new File("plugins/SkyPvP", "settings.yml");
	
	public static FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);

}
