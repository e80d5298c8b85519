/*
 * Cancels player-on-player damage when the attacker's peace file lists the victim's name, reading
 * that YAML file from disk again on every hit.
 */
package de.pelrania.skypvp.listener;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

/**
 * Players who made peace (Friede.setfriede) cannot hurt each other: the attacker's
 * plugins/MestoMC/Friede/<name>.yml holds the victim's name.
 */
public class FriedeListener implements Listener {
	
	@EventHandler
	public void onDamage(EntityDamageByEntityEvent e) {
		if(e.getEntity() instanceof Player && e.getDamager() instanceof Player) {
			Player p = (Player) e.getEntity();
			Player damager = (Player) e.getDamager();
			// The file is found by the attacker's name; Bukkit's loadConfiguration gives an empty
			// configuration for a missing file, so the hit goes through.
			File file = new File("plugins/MestoMC/Friede", damager.getName() + ".yml");
			FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
			// contains looks for the victim's name as a key in the file, not as a value.
			if(cfg.contains(p.getName())) {
				e.setCancelled(true);
			}
		}
	}

}
