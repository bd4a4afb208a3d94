// Stand-in for Bukkit's Inventory: numbered slots holding stacks of up to 64.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.HashMap;

public class Inventory {
	private final ItemStack[] slots;

	public Inventory(int size) {
		slots = new ItemStack[size];
	}

	public int getSize() {
		return slots.length;
	}

	public ItemStack getItem(int index) {
		return slots[index];
	}

	public void setItem(int index, ItemStack item) {
		slots[index] = item;
	}

	public ItemStack[] getContents() {
		return slots.clone();
	}

	public void clear() {
		Arrays.fill(slots, null);
	}

	/** Fills matching stacks first, then empty slots; returns what did not fit, by the index of the item given. */
	public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
		HashMap<Integer, ItemStack> leftOver = new HashMap<>();
		for (int i = 0; i < items.length; i++) {
			ItemStack rest = items[i].clone();
			for (int pass = 0; pass < 2; pass++) {
				for (int slot = 0; slot < slots.length && rest.getAmount() > 0; slot++) {
					if (pass == 1 && slots[slot] == null) {
						slots[slot] = new ItemStack(rest.getType(), 0, rest.getDurability());
					}
					if (slots[slot] != null && slots[slot].isSimilar(rest)) {
						int moved = Math.min(rest.getAmount(), 64 - slots[slot].getAmount());
						slots[slot].setAmount(slots[slot].getAmount() + moved);
						rest.setAmount(rest.getAmount() - moved);
					}
				}
			}
			if (rest.getAmount() > 0) {
				leftOver.put(i, rest);
			}
		}
		return leftOver;
	}
}
