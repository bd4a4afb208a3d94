// Stand-in for Bukkit's Recipe: anything the server can craft.
package org.bukkit.inventory;

public interface Recipe {
	ItemStack getResult();
}
