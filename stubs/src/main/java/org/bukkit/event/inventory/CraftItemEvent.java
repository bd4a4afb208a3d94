// Stand-in for Bukkit's CraftItemEvent: a player takes the result of a recipe from a crafting grid.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ShapedRecipe;

public class CraftItemEvent extends Event {
	private final ShapedRecipe recipe;
	private final Inventory inventory;
	private final Player whoClicked;

	public CraftItemEvent(ShapedRecipe recipe, Inventory inventory, Player whoClicked) {
		this.recipe = recipe;
		this.inventory = inventory;
		this.whoClicked = whoClicked;
	}

	public ShapedRecipe getRecipe() {
		return recipe;
	}

	/** Slot 0 holds the result, slots 1 to 9 the grid. */
	public Inventory getInventory() {
		return inventory;
	}

	public Player getWhoClicked() {
		return whoClicked;
	}
}
