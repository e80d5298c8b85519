/*
 * Stores named positions in YAML files under plugins/SkyPvP, with one file per datei value. Each
 * method reloads the file from disk, and the writing methods save it back at once, so nothing is
 * cached between calls. A position is six keys under its name: world name, x, y, z, yaw and pitch.
 */
package de.pelrania.skypvp.methoden;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Locations {
	
	public static void setLocation(Location loc, String name, String datei) {
		
		// Example: name "spawn" and datei "spawn" write spawn.world, spawn.x and the other keys
		// into plugins/SkyPvP/spawn.yml, and other keys in that file are kept.
		File file = new File("plugins/SkyPvP", datei + ".yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
			
			String str = name + ".";
			cfg.set(str + "world", loc.getWorld().getName());
			cfg.set(str + "x", loc.getX());
			cfg.set(str + "y", loc.getY());
			cfg.set(str + "z", loc.getZ());
			cfg.set(str + "yaw", loc.getYaw());
			cfg.set(str + "pitch", loc.getPitch());
			
			try
			{
				cfg.save(file);
			}catch(IOException e)
			{
				e.printStackTrace();
			}
			
	}
	
	public static Location getLocation(String name, String datei) {
		File file = new File("plugins/SkyPvP", datei + ".yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		
			String str = name + ".";
			// The world is looked up by name, so it must be loaded when this runs. Yaw and pitch
			// are read as doubles and cast back to float.
			World w = Bukkit.getWorld(cfg.getString(str + "world"));
			double x = cfg.getDouble(str + "x");
			double y = cfg.getDouble(str + "y");
			double z = cfg.getDouble(str + "z");
			double yaw = cfg.getDouble(str + "yaw");
			double pitch = cfg.getDouble(str + "pitch");
			return new Location(w, x, y, z, (float) yaw, (float) pitch);
	}
	
	public static void removeLocation(String name, String datei) {
		
		File file = new File("plugins/SkyPvP", datei + ".yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		String str = name + ".";
		cfg.set(str + "world", null);
		cfg.set(str + "x", null);
		cfg.set(str + "y", null);
		cfg.set(str + "z", null);
		cfg.set(str + "yaw", null);
		cfg.set(str + "pitch", null);
		
		// Clearing the name key itself also removes the section that is now empty.
		cfg.set(name, null);
		
		try
		{
			cfg.save(file);
		}catch(IOException e)
		{
			e.printStackTrace();
		}
	
	}
	
	public static boolean contains(String word, String datei) {
		
		File file = new File("plugins/SkyPvP", datei + ".yml");
		// A missing file loads as an empty configuration, so contains then returns false.
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		if(cfg.contains(word)) {
			return true;
		}
		
		return false;

	}

}
