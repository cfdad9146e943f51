// Stand-in for Bukkit's org.bukkit.block.Block (see README.md).
package org.bukkit.block;

import org.bukkit.Material;

public class Block {
	private final Material type;
	private final Object state;

	public Block(Material type, Object state) {
		this.type = type;
		this.state = state;
	}

	public Material getType() {
		return type;
	}

	/**
	 * Bukkit's getState returns a BlockState, not Object.
	 */
	public Object getState() {
		return state;
	}
}
