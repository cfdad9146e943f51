// Stand-in for Bukkit's org.bukkit.event.player.PlayerJoinEvent (see README.md).
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class PlayerJoinEvent extends Event {
	private static final HandlerList handlers = new HandlerList();
	private final Player player;

	/**
	 * Has no join message, unlike Bukkit's event.
	 */
	public PlayerJoinEvent(Player player) {
		this.player = player;
	}

	public Player getPlayer() {
		return player;
	}

	public HandlerList getHandlers() {
		return handlers;
	}
}
