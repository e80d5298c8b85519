/*
 * Applies the plugin's settings to player join, quit, death and respawn events. Join, quit and
 * death texts come from Message lookups when their setting is on and are cleared when it is off. A
 * death forces an immediate respawn, and the respawn handler then moves the player to Main.spawn
 * and adds the configured kit's items.
 */
package de.pelrania.skypvp.listener;

import de.pelrania.skypvp.file.Settings;
import de.pelrania.skypvp.kits.KitsManager;
import de.pelrania.skypvp.main.Main;
import de.pelrania.skypvp.methoden.Message;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;

public class JoinLeaveListener implements Listener {
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		
		Player p = e.getPlayer();
		
		if(Settings.cfg.getBoolean("settings.joinleavemessage")) {
			String m = Message.getMessage("settings.joinmessage", p, p, "");
			e.setJoinMessage(m);
		} else {
			// Setting a null join message makes the server broadcast nothing.
			e.setJoinMessage(null);
		}
		
		// hasPlayedBefore is false only on a player's first join, so this greeting goes out once,
		// to the joining player alone.
		if(!p.hasPlayedBefore() && Settings.cfg.getBoolean("settings.firstjoin")) {
			Message.sendMessage(p, p, "settings.firstjoinmessage", p);
		}
		
	}
	
	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		
		Player p = e.getPlayer();
		
		if(Settings.cfg.getBoolean("settings.joinleavemessage")) {
			String m = Message.getMessage("settings.quitmessage", p, p, "");
			e.setQuitMessage(m);
		} else {
			e.setQuitMessage(null);
		}
		
	}
	
	@EventHandler
	public void onDeath(PlayerDeathEvent e) {
		
		if(Settings.cfg.getBoolean("settings.deathmsg")) {
			// getKiller is null when no player caused the death.
			if(e.getEntity().getKiller() != null) {
				e.setDeathMessage(Message.getMessage(e.getEntity(), "settings.deathmessage", e.getEntity().getKiller()));
			} else {
				// Without a killer, the victim fills both %name% and %target%.
				e.setDeathMessage(Message.getMessage(e.getEntity(), "settings.deathmessage2", e.getEntity()));
			}
		} else {
			e.setDeathMessage(null);
		}
		
		// Respawns the player at once instead of leaving the death screen open, which fires the
		// PlayerRespawnEvent handled below.
		e.getEntity().spigot().respawn();
		
	}
	
	@EventHandler
	public void onRespawn(PlayerRespawnEvent e) {
		
		Player p = e.getPlayer();
		
		// Without a spawn set the server's own respawn location stays.
		if(Main.spawn != null) {
			e.setRespawnLocation(Main.spawn);
		}
		
		if(Settings.cfg.getBoolean("settings.respawnkit")) {
			String kit = Settings.cfg.getString("settings.kitonrespawn");
			
			if(KitsManager.getKits().contains(kit)) {
				// Items are read from the key made of the kit name plus ".items". The leftovers
				// that addItem returns are not used, so items that do not fit are not given.
				List<ItemStack> items = KitsManager.readItems(kit + ".items");
				for(ItemStack item : items) {
					p.getInventory().addItem(item);
				}
			} else {
				System.out.println("[SkyPvP] Respawn Kit don't exists.");
			}
			
		}
		
	}
	
}
