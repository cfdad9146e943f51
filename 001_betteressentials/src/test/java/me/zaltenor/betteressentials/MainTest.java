/*
 * Tests the first version's commands by feeding console lines to the Server that PluginTest boots,
 * then checking the messages each player got, who is still online, and the MainEvents this class
 * records as a listener.
 */
package me.zaltenor.betteressentials;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.junit.Before;
import org.junit.Test;

public class MainTest extends PluginTest implements Listener {
	List<MainEvent> events = new ArrayList<MainEvent>();

	@Before
	public void listen() {
		server.getPluginManager().registerEvents(this, server.plugin);
	}

	@EventHandler
	public void onMain(MainEvent e) {
		events.add(e);
	}

	@Test
	public void commandList() {
		server.console("Alex /betteressentials");
		assertTrue(got(alex, "/SeeOnline - "));
	}

	@Test
	public void kick() {
		// Alex is no operator, so this kick fails without an event, which is why events.get(0)
		// below is Alex's kick.
		server.console("Alex /Kick Steve");
		server.console("Steve /Kick");
		server.console("Steve /Kick Bob");
		// Lower-case alex still finds Alex, as getPlayer lowercases names.
		server.console("Steve /Kick alex");
		assertNotNull(server.getPlayer("Steve"));
		assertTrue(got(steve, "Please Specify A Player!") && got(steve, "Could Not Find Player " + ChatColor.RESET + "Bob!"));
		assertNull(server.getPlayer("Alex"));
		assertTrue(got(steve, "Player Alex has been kicked by Steve!"));
		assertEquals(Type.KICK, events.get(0).getType());
		assertSame(alex, events.get(0).getPlayer());
		// A line that starts with / runs as the console, which has every permission.
		server.console("/Kick Steve");
		assertNull(server.getPlayer("Steve"));
	}

	@Test
	public void ban() {
		server.console("Alex /Ban Steve");
		assertTrue(got(alex, "You Do Not Have Permission To ban This Player!"));
		server.console("Steve /Ban Alex");
		// Null because the ban put alex in the server's banned set.
		assertNull(server.join("Alex"));
		assertTrue(got(steve, "Player Alex has been banned by Steve!"));
		assertEquals(Type.BAN, events.get(0).getType());
		assertSame(alex, events.get(0).getPlayer());
	}

	@Test
	public void clearInventory() {
		// Alex gets kit items first, so the empty inventory shows a real clear.
		server.console("Alex click [Kit]");
		server.console("Steve /ClearInventory Alex");
		assertTrue(alex.getInventory().items.isEmpty());
		assertTrue(got(alex, "Your Inventory has Been Cleared By Steve") && got(steve, "Alex's Inventory has Been Cleared!"));
		assertEquals(Type.CLEAR, events.get(0).getType());
	}

	@Test
	public void seeOnline() {
		server.console("Alex /SeeOnline");
		// Steve then Alex, in joining order, as online is a LinkedHashMap.
		assertTrue(got(alex, "Online players: " + ChatColor.RESET + "[Steve, Alex]"));
	}

	@Test
	public void broadcasts() {
		server.console("Alex /Recording");
		server.console("Alex /NotRecording");
		server.console("Alex /Twitch");
		assertTrue(got(steve, "Player AlexHas Started Recording!") && got(steve, "AlexHas Stopped Recording!") && got(steve, "AlexHas Started Streaming On Twitch.tv"));
	}

	@Test
	public void facebook() {
		server.console("Alex /SetFacebookName Bob");
		server.console("Steve /SetFacebookName");
		assertTrue(got(alex, "You are not permitted to do this!") && got(steve, "Please specify a message!"));
		server.console("Steve /SetFacebookName John Doe");
		server.console("Steve /Facebook");
		assertTrue(got(alex, "Owner Steve's Facebook Name Is John Doe"));
		// boot() starts a second server over the same folder, whose plug-in reads config.yml from
		// disk, so this checks that the name was saved and not only held in memory.
		assertEquals("John Doe ", boot().plugin.getConfig().getString("facebook"));
	}

	@Test
	public void pluginVersion() {
		server.console("Steve /PluginVersion");
		assertTrue(got(steve, "Current Plugin Version: " + ChatColor.BLUE + "1.0"));
	}
}
