// Stand-in for Bukkit's org.bukkit.inventory.PlayerInventory (see README.md).
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

public class PlayerInventory {
	public final List<ItemStack> items = new ArrayList<ItemStack>();
	private final Player holder;

	public PlayerInventory(Player holder) {
		this.holder = holder;
	}

	public void clear() {
		items.clear();
		holder.change("inventory cleared");
	}

	/**
	 * Appends each stack; Bukkit's returns the stacks that did not fit.
	 */
	public void addItem(ItemStack... stacks) {
		for (ItemStack stack : stacks) {
			items.add(stack);
			holder.change("got " + stack.getType());
		}
	}
}
