// Stand-in for Bukkit's World: blocks by position, fireworks and dropped items reported on the console.
package org.bukkit;

import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;
import org.bukkit.inventory.ItemStack;

public class World {
	private final PrintStream out;
	private final Map<String, Block> blocks = new HashMap<>();

	public World(PrintStream out) {
		this.out = out;
	}

	public Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(x + "," + y + "," + z, key -> new Block());
	}

	public Firework spawnEntity(Location location, EntityType type) {
		out.println("[world] " + type + " spawned at " + location);
		return new Firework(out);
	}

	/**
	 * Returns nothing here; Bukkit's dropItem returns the spawned Item entity.
	 */
	public void dropItem(Location location, ItemStack item) {
		out.println("[world] " + item + " dropped at " + location);
	}
}
