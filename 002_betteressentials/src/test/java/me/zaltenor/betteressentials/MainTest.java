/*
 * Tests the second version's commands through the Server that PluginTest boots, sending each
 * command as a console line and checking players' messages, food levels, inventories and the saved
 * configuration; Steve, an operator, may use them all, while Alex is refused the guarded ones.
 */
package me.zaltenor.betteressentials;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.bukkit.entity.Player;
import org.junit.Test;

public class MainTest extends PluginTest {
	@Test
	public void xEss() {
		server.console("Alex /xEss");
		// Alex's rank reads Member before any /setMainRank.
		assertTrue(got(alex, "Your Rank Is: ") && got(alex, "Member") && got(alex, "/Motd"));
	}

	@Test
	public void setMainRank() {
		server.console("Alex /setMainRank Owner");
		server.console("Steve /setMainRank");
		assertTrue(got(alex, "You Don't Have Permission") && got(steve, "Please specify a message!"));
		server.console("Steve /setMainRank Head Admin");
		server.console("Alex /xEss");
		// Steve names no player, yet Alex's /xEss shows the new rank with both words, so the rank
		// is not kept per player and takes every argument.
		assertTrue(got(alex, "Head Admin "));
	}

	@Test
	public void twitch() {
		server.console("Steve /Twitch");
		server.console("Alex /Twitch");
		assertTrue(got(alex, "Player Steve Is Now Streaming On TwitchTV") && got(alex, "You Dont Have Permission"));
	}

	@Test
	public void clearInventory() {
		server.console("Steve click [Kit]");
		server.console("Alex click [Kit]");
		// Lower-case alex still finds Alex, as getPlayer lowercases names; Steve's own seven kit
		// items must stay.
		server.console("Steve /ClearInventory alex");
		assertTrue(alex.getInventory().items.isEmpty() && got(alex, "Inventory Cleared") && got(steve, "Alex's Inventory Has Been Cleared"));
		assertEquals(7, steve.getInventory().items.size());
		// With no name the sender's own inventory is cleared; Bob never joined, so he is not
		// found.
		server.console("Steve /ClearInventory");
		server.console("Steve /ClearInventory Bob");
		server.console("Alex /ClearInventory");
		assertTrue(steve.getInventory().items.isEmpty() && got(steve, "Player Offline Or Not Found") && got(alex, "You Don't Have Permission"));
	}

	@Test
	public void facebook() {
		server.console("Steve /Facebook");
		server.console("Alex /Facebook");
		assertTrue(got(alex, "Look Up BetterEssentials") && got(alex, "You Don't Have Permission"));
	}

	@Test
	public void setFacebookName() {
		server.console("Alex /SetFacebookName Bob");
		// SetFacebook reaches the plug-in only because plugin.yml declares it as a command name or
		// alias; otherwise dispatch answers Unknown command.
		server.console("Steve /SetFacebook");
		assertTrue(got(alex, "You are not permitted to do this!") && got(steve, "Please specify a message!"));
		server.console("Steve /SetFacebook John Doe");
		assertEquals("John Doe ", server.plugin.getConfig().getString("facebook"));
	}

	@Test
	public void feed() {
		steve.setFoodLevel(2);
		alex.setFoodLevel(2);
		server.console("Steve /Feed Alex");
		// 20 is the full level; feeding Alex leaves Steve's own 2 unchanged.
		assertTrue(alex.foodLevel == 20 && steve.foodLevel == 2 && got(steve, "Alex has been fed!"));
		server.console("Steve /Feed");
		assertTrue(steve.foodLevel == 20 && got(steve, "You have been fed!"));
		alex.setFoodLevel(2);
		// The console, which has every permission, may feed a player too.
		server.console("/Feed Alex");
		server.console("Steve /Feed Bob");
		assertTrue(alex.foodLevel == 20 && got(steve, "Player Offline Or Not Found"));
	}

	@Test
	public void recording() {
		server.console("Alex /Recording");
		server.console("Alex /NotRecording");
		assertTrue(got(steve, "Player Alex is now Recording!") && got(steve, "Player Alex is no longer Recording!"));
	}

	@Test
	public void commandList() {
		server.console("Steve /BetterEssentials");
		assertTrue(got(steve, "/SetFacebook"));
	}

	@Test
	public void motd() {
		server.console("Alex /motd");
		assertTrue(got(alex, "MOTD: Welcome To The Server!"));
	}

	@Test
	public void setmotd() {
		server.console("Alex /setmotd Hi");
		server.console("Steve /setmotd");
		assertTrue(got(alex, "You are not permitted to do this!") && got(steve, "Please specify a message!"));
		server.console("Steve /setmotd Good day");
		// Bob joins after the change, so his join greeting shows the new message.
		Player bob = server.join("Bob");
		assertTrue(got(bob, "Good day "));
	}

	@Test
	public void pluginVersion() {
		server.console("Alex /PluginVersion");
		assertTrue(got(alex, "BetterEssentials Version: 2.0") && got(alex, "3 Days And 4 Hours"));
	}
}
