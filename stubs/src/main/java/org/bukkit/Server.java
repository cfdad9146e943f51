// Stand-in for a Minecraft server running Bukkit (see README.md): loads one plug-in by its plugin.yml, keeps the players and reads console lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	public final Map<String, Player> online = new LinkedHashMap<String, Player>();
	public final Set<String> ops = new HashSet<String>();
	public final Set<String> banned = new HashSet<String>();
	public JavaPlugin plugin;
	// the console has every permission
	private final CommandSender consoleSender = new CommandSender() {
		public void sendMessage(String message) {
			Player.print(message);
		}

		public String getName() {
			return "CONSOLE";
		}

		public boolean hasPermission(String name) {
			return true;
		}
	};
	private final PluginManager pluginManager = new PluginManager();
	private final File folder;
	private final ClassLoader loader;

	// folder: where the server runs; loader: the plug-in's jar, or its classes in tests
	public Server(File folder, ClassLoader loader) {
		this.folder = folder;
		this.loader = loader;
		// Replaces any earlier server, so each test's new Server becomes Bukkit.getServer();
		// Bukkit's setServer throws once one is set.
		Bukkit.server = this;
		enable();
	}

	private void enable() {
		PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
		try {
			plugin = (JavaPlugin) loader.loadClass(description.getMain()).newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Could not load " + description.getMain(), e);
		}
		plugin.init(this, description, new File(folder, "plugins/" + description.getName()));
		plugin.onEnable();
	}

	public void disable() {
		plugin.onDisable();
		pluginManager.unregister(plugin);
	}

	public void reload() {
		disable();
		enable();
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public Player getPlayer(String name) {
		// Exact name ignoring case; Bukkit's getPlayer(String) also matches a name by prefix.
		return online.get(name.toLowerCase());
	}

	public void broadcastMessage(String message) {
		// Only online players get it and nothing is returned; Bukkit's also shows it on the
		// console and returns the recipient count.
		for (Player player : online.values()) {
			player.sendMessage(message);
		}
	}

	public Player join(String name) {
		if (banned.contains(name.toLowerCase())) {
			System.out.println(name + " is banned from this server");
			return null;
		}
		Player player = new Player(name);
		online.put(name.toLowerCase(), player);
		System.out.println(name + " joined the game");
		pluginManager.callEvent(new PlayerJoinEvent(player));
		return player;
	}

	// a command reaches the plug-in only if its plugin.yml declares it, by name or alias
	public void dispatch(CommandSender sender, String line) {
		String[] words = line.trim().split(" +");
		for (Map.Entry<String, Map<String, Object>> command : plugin.getDescription().getCommands().entrySet()) {
			List<Object> names = new ArrayList<Object>(Arrays.asList(command.getKey()));
			if (command.getValue().get("aliases") != null) {
				names.addAll((List<?>) command.getValue().get("aliases"));
			}
			for (Object name : names) {
				if (name.toString().equalsIgnoreCase(words[0])) {
					try {
						// The boolean from onCommand is ignored; Bukkit sends the command's usage
						// text when it is false.
						plugin.onCommand(sender, new Command(command.getKey()), words[0], Arrays.copyOfRange(words, 1, words.length));
					} catch (RuntimeException e) {
						sender.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
						Logger.getLogger("Minecraft").log(Level.SEVERE, "Exception executing command /" + line, e);
					}
					return;
				}
			}
		}
		sender.sendMessage("Unknown command. Type \"/help\" for help.");
	}

	public void console(String line) {
		String[] words = line.trim().split(" ", 2);
		Player player = getPlayer(words[0]);
		if (words[0].startsWith("/")) {
			dispatch(consoleSender, line.trim().substring(1));
		} else if (words.length < 2) {
			System.out.println("Console lines: join NAME, op NAME, /COMMAND ARGS..., NAME /COMMAND ARGS..., NAME click TEXT, stop");
		} else if (words[0].equals("join")) {
			join(words[1]);
		} else if (words[0].equals("op")) {
			ops.add(words[1].toLowerCase());
			System.out.println("Made " + words[1] + " a server operator");
		} else if (player == null) {
			System.out.println(words[0] + " is not online");
		} else if (words[1].startsWith("/")) {
			dispatch(player, words[1].substring(1));
		} else if (words[1].startsWith("click ")) {
			Sign sign = new Sign(words[1].substring(6), "", "", "");
			pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, new Block(Material.WALL_SIGN, sign)));
		} else {
			console("");
		}
	}

	// java -cp "PLUGIN/target/dependency/*" org.bukkit.Server PLUGIN.jar, then console lines on standard input
	public static void main(String[] args) throws Exception {
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] [%3$s] %5$s%6$s%n");
		Server server = new Server(new File("."), new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
			server.console(line);
		}
		server.disable();
	}
}
