// Stand-in for Bukkit's org.bukkit.entity.Player (see README.md): prints what the player sees and each change made to the player.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender {
	public final List<String> messages = new ArrayList<String>();
	public double health = 20;
	public int foodLevel = 20;
	private final String name;
	private final PlayerInventory inventory = new PlayerInventory(this);

	public Player(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		messages.add(message);
		print("[" + name + "] " + message);
	}

	// operators have every permission, as Bukkit gives an undeclared permission to operators only
	public boolean hasPermission(String permission) {
		return Bukkit.getServer().ops.contains(name.toLowerCase());
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	/**
	 * Accepts any value; Bukkit throws IllegalArgumentException outside zero to maximum health.
	 */
	public void setHealth(double health) {
		this.health = health;
		change("health set to " + health);
	}

	public void setFoodLevel(int foodLevel) {
		this.foodLevel = foodLevel;
		change("food level set to " + foodLevel);
	}

	public void kickPlayer(String message) {
		// Only drops the player from the online map; Bukkit also calls the quit event.
		Bukkit.getServer().online.remove(name.toLowerCase());
		change("kicked: " + message);
	}

	public void setBanned(boolean banned) {
		if (banned) {
			Bukkit.getServer().banned.add(name.toLowerCase());
		} else {
			Bukkit.getServer().banned.remove(name.toLowerCase());
		}
		change(banned ? "banned" : "unbanned");
	}

	public void change(String what) {
		print("* " + name + " " + what);
	}

	public static void print(String line) {
		System.out.println(line.replaceAll("\u00a7.", ""));
	}
}
