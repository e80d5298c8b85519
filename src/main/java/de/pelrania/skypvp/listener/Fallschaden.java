/*
 * Cancels damage events caused by falling when the damaged entity is a player; other causes and
 * other entities pass through untouched.
 */
package de.pelrania.skypvp.listener;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;

/**
 * Players take no fall damage.
 */
public class Fallschaden implements Listener {
	
	@EventHandler
	public void onDamage(EntityDamageEvent e) {
		if(e.getEntity() instanceof Player && e.getCause() == DamageCause.FALL) {
			e.setCancelled(true);
		}
	}

}
