package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

/** Stand-in for the Bukkit API's damage event. */
public class EntityDamageEvent extends Event implements Cancellable {

	private final Entity entity;
	private final DamageCause cause;

	public EntityDamageEvent(Entity damagee, DamageCause cause) {
		entity = damagee;
		this.cause = cause;
	}

	public Entity getEntity() {
		return entity;
	}

	public DamageCause getCause() {
		return cause;
	}

	/** Stand-in for the Bukkit API's causes of damage. */
	public enum DamageCause {
		ENTITY_ATTACK, FALL
	}
}
