// Stand-in for Bukkit's Player: a named sender with an inventory, standing in the one world.
package org.bukkit.entity;

import java.io.PrintStream;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player extends CommandSender {
	private final World world;
	private final Inventory inventory = new Inventory(36);

	public Player(PrintStream out, String name, boolean op, World world) {
		super(out, name, op);
		this.world = world;
	}

	@Override
	public void sendMessage(String message) {
		out.println("[to " + getName() + "] " + message);
	}

	public void sendTitle(String title, String subtitle) {
		out.println("[title to " + getName() + "] " + title + " | " + subtitle);
	}

	public Inventory getInventory() {
		return inventory;
	}

	public World getWorld() {
		return world;
	}

	/**
	 * Always the same point here; Bukkit gives the player's current position.
	 */
	public Location getLocation() {
		return new Location(0, 64, 0);
	}
}
