// Stand-in for Bukkit's ItemStack: a type, an amount and a durability (data value).
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack implements Cloneable {
	private final Material type;
	private int amount;
	private final short durability;

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this(type, amount, (short) 0);
	}

	public ItemStack(Material type, int amount, short damage) {
		this.type = type;
		this.amount = amount;
		this.durability = damage;
	}

	/** Of the legacy numeric ids only the one the plug-in uses, 383, is known. */
	public ItemStack(int type, int amount, short damage) {
		this(type == 383 ? Material.MONSTER_EGG : null, amount, damage);
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public short getDurability() {
		return durability;
	}

	public boolean isSimilar(ItemStack other) {
		return other.type == type && other.durability == durability;
	}

	@Override
	public ItemStack clone() {
		return new ItemStack(type, amount, durability);
	}

	@Override
	public String toString() {
		return type + (durability == 0 ? "" : ":" + durability) + " x" + amount;
	}
}
