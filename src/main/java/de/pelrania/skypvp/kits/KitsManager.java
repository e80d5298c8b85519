/*
 * Keeps kit settings in kits.yml: each top-level key is a kit name with info.perm, info.cooldown
 * in minutes, and items, a list of "id" or "id,amount" strings. loadDefaults writes two sample
 * kits, and the other methods read from the shared cfg, which Kits also reads directly.
 */
package de.pelrania.skypvp.kits;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class KitsManager {
	
	public static File file = new File("plugins/SkyPvP", "kits.yml");
	
	public static FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	

	public static void loadDefaults(){
		cfg.options().copyDefaults(true);
		cfg.options().header("cooldown in minutes. Items (ID)(AMOUND)");
		cfg.addDefault("spieler.info.perm", "kits.spieler");
		cfg.addDefault("spieler.info.cooldown", 2);
		cfg.addDefault("spieler.items", Arrays.asList("12", "13"));
		cfg.addDefault("vip.info.perm", "");
		cfg.addDefault("vip.info.cooldown", 0);
		cfg.addDefault("vip.items", Arrays.asList("23,2", "11,3", "12,64"));		
		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	
	public static List<String> getKits(){
		List<String> list = new ArrayList<String>();
		// getKeys(true) gives every nested path; keeping only paths without a dot leaves the kit
		// names, so "spieler" stays and "spieler.info.cooldown" is dropped.
		for(String strg : cfg.getKeys(true)){
			if(strg.contains(".")) continue;
			list.add(strg);
		}
		return list;
	}
	
	/**
	 * Gibt an, ob der Spieler die permission des Kits besitzt
	 * falls das Kit nicht gefunden wird, gibt es false zurück
	 * @param p der Spieler
	 * @param kit der Name des Kits
	 * @return true, wenn der Spieler die permission besitzt
	 */
	public static boolean hasPermission(Player p, String kit){
		List<String> kits = getKits();
		if(kits.contains(kit)){
			// The permission node is read from the kit's own info.perm entry.
			String perm = cfg.getString(kit + ".info.perm");
			if(p.hasPermission(perm)) return true;
			return false;
		}else{
			System.out.println("This kit was not found!");
			return false;
		}
	}
	
	public static List<ItemStack> readItems(String path){
		List<ItemStack> list = new ArrayList<ItemStack>();
		for(String strg : cfg.getStringList(path)){
			Integer id = 0;
			Integer menge = 1;
			// "12,64" gives id 12 and amount 64; "12" gives id 12 and the default amount 1.
			if(strg.contains(",")){
				String[] array = strg.split(",");
				id = Integer.valueOf(array[0]);
				menge = Integer.valueOf(array[1]);
			}else{
				id = Integer.valueOf(strg);
			}
			// The material is looked up by its numeric id.
			ItemStack item = new ItemStack( Material.getMaterial(id), menge);
			list.add(item);
		}
		return list;
	}
}
