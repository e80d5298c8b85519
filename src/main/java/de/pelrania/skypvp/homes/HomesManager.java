/*
 * Stores each player's home names in homes.yml under "<player>.homes" and per-group home limits
 * under "groups.<group>.homes", while the coordinates go through Locations under
 * "home.<player>.home.<name>". Every entry is keyed by player name, and each change writes the
 * whole file straight away. loadDefaults gives each PermissionsEx group a default limit of 1.
 */
package de.pelrania.skypvp.homes;

import de.pelrania.skypvp.methoden.Locations;
import de.pelrania.skypvp.methoden.Message;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

import ru.tehkode.permissions.PermissionGroup;
import ru.tehkode.permissions.bukkit.PermissionsEx;

public class HomesManager {
	
	public static File file = new File("plugins/SkyPvP", "homes.yml");
	
	/**
	 * Loaded once when the class is first used; every method here reads and writes this one shared
	 * object.
	 */
	public static FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	

	public static String addHome(Player p, String name, Location loc){
		PermissionGroup group = getGroup(p);
		// The limit comes from the player's group; a group without an entry gets 0 from getInt.
		int max = cfg.getInt("groups." + group.getName() + ".homes");
		String f = p.getName() + ".homes";
		// Only a player who already has homes is checked for duplicates and the limit; the first
		// home is always accepted.
		if(cfg.getStringList(f).size() > 0){
			List<String> homes = getHomes(p);
			if(homes.contains(name)) return Message.getmsg("messages.home.alreadyexists");
			// Example: limit 2 and homes [a, b]; adding c gives 2 + 1 = 3 > 2, so it is refused.
			if((homes.size() + 1) > max) return Message.getmsg("messages.home.tomany");
			homes.add(name);
			Locations.setLocation(loc, "home." + p.getName() + ".home." + name, "home");
			cfg.set(f, homes);
			try {
				cfg.save(file);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}else{
			List<String> homes = new ArrayList<String>();
			homes.add(name);
			Locations.setLocation(loc, "home." + p.getName() + ".home." + name, "home");
			cfg.set(f, homes);
			try {
				cfg.save(file);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return Message.getmsg("messages.home.set");
	}
	
	/**
	 * Returns the first group PermissionsEx lists for the user, or null when the user has none.
	 */
	public static PermissionGroup getGroup(Player p) {
	    for (PermissionGroup pgroup : PermissionsEx.getUser(p).getGroups()) {
	      return pgroup;
	    }
		return null;
	}

	public static boolean removeHome(Player p, String name) {
		String f = p.getName() + ".homes";
		// Removal saves the shortened list and drops the stored location for that name.
		if(cfg.getStringList(f) != null){
			List<String> homes = cfg.getStringList(f);
			if(homes.contains(name)){
				homes.remove(name);
				Locations.removeLocation("home." + p.getName() + ".home." + name, "home");
				cfg.set(f, homes);
				try {
					cfg.save(file);
				} catch (IOException e) {
					e.printStackTrace();
				}
				return true;
			}else{
				return false;
			}	
		}else{
			return false;
		}
	}

	public static List<String> getHomes(Player p) {
		String f = p.getName() + ".homes";
		if(cfg.getStringList(f) != null){
			return cfg.getStringList(f);
		}else{
			return new ArrayList<String>();
		}
	}
	public static void loadDefaults(){
		    // copyDefaults makes the defaults get written on save; values already in the file stay
		    // as they are.
		    for (PermissionGroup group : PermissionsEx.getPermissionManager().getGroups()) {
				cfg.options().copyDefaults(true);
				cfg.options().header("Hier kannst du die Anzahl der Homes einer Gruppe setzen");
		        cfg.addDefault("groups." + group.getName() + ".homes", 1);
				try {
					cfg.save(file);
				} catch (IOException e) {
					e.printStackTrace();
				}
		    }
			
	}
}
