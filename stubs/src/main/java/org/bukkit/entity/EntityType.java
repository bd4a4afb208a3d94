// Stand-in for Bukkit's EntityType: the entities the plug-in spawns.
package org.bukkit.entity;

public enum EntityType {
	FIREWORK
}
