// Stand-in for Bukkit's ShapedRecipe: a result, rows of letters and the ingredient of each letter.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;

public class ShapedRecipe implements Recipe {
	private final ItemStack result;
	private String[] rows;
	private final Map<Character, ItemStack> ingredients = new HashMap<>();

	public ShapedRecipe(ItemStack result) {
		this.result = result.clone();
	}

	public ShapedRecipe shape(String... shape) {
		rows = shape.clone();
		return this;
	}

	/** Matches the material with any data value. */
	public ShapedRecipe setIngredient(char key, Material ingredient) {
		return setIngredient(key, ingredient, -1);
	}

	public ShapedRecipe setIngredient(char key, Material ingredient, int raw) {
		ingredients.put(key, new ItemStack(ingredient, 1, (short) raw));
		return this;
	}

	@Override
	public ItemStack getResult() {
		return result.clone();
	}

	/** True when the nine grid slots, row by row, hold this shape; a letter with no ingredient wants an empty slot. */
	public boolean matches(ItemStack[] grid) {
		for (int i = 0; i < 9; i++) {
			String row = i / 3 < rows.length ? rows[i / 3] : "";
			ItemStack wanted = i % 3 < row.length() ? ingredients.get(row.charAt(i % 3)) : null;
			ItemStack held = grid[i];
			if (wanted == null ? held != null
					: held == null || held.getType() != wanted.getType() || wanted.getDurability() != -1 && held.getDurability() != wanted.getDurability()) {
				return false;
			}
		}
		return true;
	}
}
