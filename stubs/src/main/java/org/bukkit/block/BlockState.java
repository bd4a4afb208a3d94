// Stand-in for Bukkit's BlockState: a block's type as it was when the state was taken.
package org.bukkit.block;

import org.bukkit.Material;

public class BlockState {
	private final Block block;
	private final Material type;

	BlockState(Block block, Material type) {
		this.block = block;
		this.type = type;
	}

	public Material getType() {
		return type;
	}

	/** Puts the saved type back, whatever the block holds now; there are no physics here. */
	public boolean update(boolean force, boolean applyPhysics) {
		block.setType(type);
		return true;
	}
}
