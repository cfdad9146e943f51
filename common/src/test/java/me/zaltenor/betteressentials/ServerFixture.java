package me.zaltenor.betteressentials;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

// the plug-in of this module, loaded by its plugin.yml into a stand-in server, with operator Steve and player Alex online
public abstract class ServerFixture {
	static final List<String> logged = new ArrayList<String>();
	static {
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
		server.console("op Steve");
		steve = server.join("Steve");
		alex = server.join("Alex");
	}

	Server boot() {
		return new Server(folder.getRoot(), getClass().getClassLoader());
	}

	String config() throws IOException {
		return new String(Files.readAllBytes(new File(folder.getRoot(), "plugins/BetterEssentials/config.yml").toPath()), "UTF-8");
	}

	static boolean got(Player player, String text) {
		return player.messages.toString().contains(text);
	}
}
