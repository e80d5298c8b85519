package org.bukkit.entity;

/** Stand-in for the Bukkit API's human entity. */
public interface HumanEntity extends Entity {
}
