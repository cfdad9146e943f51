/*
 * Event carrying a player and the Type of action done to them (the tests catch KICK, BAN and
 * CLEAR); one static HandlerList answers both getHandlers and getHandlerList, as Bukkit requires.
 */
package me.zaltenor.betteressentials;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class MainEvent extends Event {
	private static final HandlerList handlers = new HandlerList();
	private Player player;
	private Type type;

	public MainEvent(Player player, Type type) {
		this.player = player;
		this.type = type;
	}

	public Player getPlayer() {
		return player;
	}

	public Type getType() {
		return type;
	}

	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}
}
