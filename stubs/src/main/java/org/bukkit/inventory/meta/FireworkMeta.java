// Stand-in for Bukkit's FireworkMeta: nothing is rendered here, so effects are not kept.
package org.bukkit.inventory.meta;

import org.bukkit.FireworkEffect;

public class FireworkMeta {
	public void addEffect(FireworkEffect effect) {
	}
}
