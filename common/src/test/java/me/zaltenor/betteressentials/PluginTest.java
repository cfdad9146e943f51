/*
 * Captures every log message with a handler on the root logger, and before each test boots a fresh
 * server in a temporary folder, makes Steve an operator and joins Steve then Alex; subclasses
 * drive it with console lines and check results with got().
 */
package me.zaltenor.betteressentials;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

// the plug-in of this module, loaded by its plugin.yml into a stand-in server, with operator Steve and player Alex online;
// the jobs that both versions share are tested here, in each module
public abstract class PluginTest {
	/**
	 * Static, since the handler is added once per class load; start clears it so an earlier test's
	 * messages cannot satisfy a check.
	 */
	static final List<String> logged = new ArrayList<String>();
	static {
		// Records from every named logger, the plug-in's too, reach the root logger's handlers;
		// getMessage is the text before formatting.
		Logger.getLogger("").addHandler(new Handler() {
			public void publish(LogRecord record) {
				logged.add(record.getMessage());
			}

			public void flush() {
			}

			public void close() {
			}
		});
	}

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	Server server;
	Player steve, alex;

	@Before
	public void start() {
		logged.clear();
		server = boot();
		// Player.hasPermission checks this set, so Steve has every permission and Alex none.
		server.console("op Steve");
		steve = server.join("Steve");
		alex = server.join("Alex");
	}

	/**
	 * Makes a new server over the same folder, so its plug-in rereads the saved config.yml;
	 * Bukkit.getServer() then returns it.
	 */
	Server boot() {
		return new Server(folder.getRoot(), getClass().getClassLoader());
	}

	String config() throws IOException {
		return new String(Files.readAllBytes(new File(folder.getRoot(), "plugins/BetterEssentials/config.yml").toPath()), "UTF-8");
	}

	static boolean got(Player player, String text) {
		// toString joins messages with ", ", so a match may span two of them.
		return player.messages.toString().contains(text);
	}

	@Test
	public void startAndStop() throws Exception {
		assertTrue(logged.contains("BetterEssentials Loaded"));
		// The default is on disk right after enabling, and the new value only if the plug-in saves
		// on disable.
		assertTrue(config().contains("facebook: BetterEssentials"));
		server.plugin.getConfig().set("facebook", "Zaltenor");
		server.disable();
		assertTrue(logged.contains("BetterEssentials Disabled"));
		assertTrue(config().contains("facebook: Zaltenor"));
	}

	@Test
	public void joinGreeting() {
		assertTrue(got(alex, ChatColor.GREEN + "Welcome To The Server!"));
	}

	@Test
	public void signs() {
		server.console("Steve click [kit]");
		assertEquals(7, steve.getInventory().items.size());
		server.console("Steve click [ClearInv]");
		assertTrue(steve.getInventory().items.isEmpty() && got(steve, "Cleared!"));
		steve.setHealth(3);
		server.console("Steve click [Heal]");
		assertEquals(20, steve.health, 0);
		server.console("Steve click [Facebook]");
		server.console("Steve click [Twitch]");
		assertTrue(got(alex, "Look Up BetterEssentials") && got(alex, "Player Steve Is Now Streaming On TwitchTV"));
		JavaPlugin before = server.plugin;
		server.console("Alex click [Reload]");
		// Alex is no operator, so his click must not reload, as a reload makes a new plug-in
		// instance.
		assertSame(before, server.plugin);
		server.console("Steve click [Reload]");
		assertTrue(got(alex, "Reloading Server..."));
		assertNotSame(before, server.plugin);
		server.console("Steve /BetterEssentials");
		assertTrue(got(steve, "/Recording"));
	}

	@Test
	public void mainLogger() {
		((Main) server.plugin).log.info("hello");
		assertTrue(logged.contains("[BetterEssentials Version: " + server.plugin.getDescription().getVersion() + "];hello"));
	}
}
