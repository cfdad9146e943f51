// Stand-in for Bukkit's org.bukkit.Material (see README.md): the materials the plug-in uses.
package org.bukkit;

public enum Material {
	WALL_SIGN, SIGN_POST, STONE_PICKAXE, STONE_AXE, STONE_SPADE, LEATHER_HELMET, LEATHER_CHESTPLATE, LEATHER_LEGGINGS, LEATHER_BOOTS
}
