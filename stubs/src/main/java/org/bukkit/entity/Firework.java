// Stand-in for Bukkit's Firework: nothing flies here; a detonation is reported on the console.
package org.bukkit.entity;

import java.io.PrintStream;

import org.bukkit.inventory.meta.FireworkMeta;

public class Firework {
	private final PrintStream out;
	private FireworkMeta meta = new FireworkMeta();

	public Firework(PrintStream out) {
		this.out = out;
	}

	public void setFallDistance(float distance) {
	}

	public void setTicksLived(int ticks) {
	}

	public void detonate() {
		out.println("[world] FIREWORK detonated");
	}

	public FireworkMeta getFireworkMeta() {
		return meta;
	}

	public void setFireworkMeta(FireworkMeta meta) {
		this.meta = meta;
	}
}
