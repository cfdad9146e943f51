/*
 * Bukkit plugin that acts on right-clicked signs, greets joining players and handles a set of chat
 * commands for moderation and announcements. onEnable has to run first, because it writes the
 * config defaults and registers this same object as the event listener, so the two @EventHandler
 * methods only receive events after that. The sign path and the command path share the plugin
 * config: SetFacebookName writes the "facebook" key, and both the Facebook sign and the Facebook
 * command read it. After acting on their target, Kick, Ban and ClearInventory each fire a
 * MainEvent tagged with a Type.
 */
package me.zaltenor.betteressentials;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
	/**
	 * Scratch list that the SeeOnline command empties and refills on each call, so it keeps
	 * nothing between calls.
	 */
	ArrayList<String> onlinePlayers = new ArrayList<String>();
	public static Main plugin; 
	protected MainLogger log;

	/**
	 * The action is chosen from the sign's first line alone, compared ignoring case, so "[kit]"
	 * and "[KIT]" both match and the other lines are never read.
	 */
	@EventHandler 
	public  void onCLick(PlayerInteractEvent e) {
		// A right-click on a block carries the clicked block, which the next line reads.
		if (e.getAction() == Action.RIGHT_CLICK_BLOCK) {
			Block b = e.getClickedBlock();
			Material clicked = b.getType();
			Player p = e.getPlayer();

			// Both sign materials have a Sign block state, so the cast below works for either.
			if (clicked == Material.WALL_SIGN || clicked == Material.SIGN_POST) {
				Sign sign = (Sign) b.getState();

				String line0 = sign.getLine(0);

				if (line0.equalsIgnoreCase("[ClearInv]")) {
					p.getInventory().clear();
					p.sendMessage(ChatColor.GREEN + "Cleared!");
				}

				// addItem puts each tool and armour piece into free slots without equipping the
				// armour, and any items that don't fit come back in addItem's result, which is
				// ignored here.
				if (line0.equalsIgnoreCase("[Kit]")) {
					p.getInventory().addItem(new ItemStack(Material.STONE_PICKAXE));
					p.getInventory().addItem(new ItemStack(Material.STONE_AXE));
					p.getInventory().addItem(new ItemStack(Material.STONE_SPADE));
					p.getInventory().addItem(new ItemStack(Material.LEATHER_HELMET));
					p.getInventory().addItem(new ItemStack(Material.LEATHER_CHESTPLATE));
					p.getInventory().addItem(new ItemStack(Material.LEATHER_LEGGINGS));
					p.getInventory().addItem(new ItemStack(Material.LEATHER_BOOTS));
					p.sendMessage(ChatColor.YELLOW + "Added Items To Your Inventory");
				}

				// These four tags form one else-if chain, separate from the two checks above; the
				// first line can equal only one tag, so at most one action runs per click.
				if (line0.equalsIgnoreCase("[Facebook]")) {
					// The "facebook" value is read at click time, so a name stored by
					// SetFacebookName appears without a restart.
					Bukkit.getServer().broadcastMessage(ChatColor.RED + "[Facebook]" + ChatColor.WHITE + "Want To Like The Server On Facebook? Look Up " + getConfig().getString("facebook"));
				} else if (line0.equalsIgnoreCase("[Twitch]")) {
					Bukkit.getServer().broadcastMessage(ChatColor.RED + "[Twitch]" + ChatColor.WHITE + "Player " + p.getName() + " Is Now Streaming On TwitchTV");
				} else if (line0.equalsIgnoreCase("[Reload]") && p.hasPermission("betteressentials.reload")) {
					Bukkit.getServer().broadcastMessage("Reloading Server...");
					// The broadcast goes out before the reload, because reloading disables and
					// re-enables plugins, this one included.
					Bukkit.getServer().reload();
				} else if (line0.equalsIgnoreCase("[Heal]")) {
					p.setHealth(20);
					p.sendMessage(ChatColor.GREEN + "Healed!");
				}
			}
		}
	}
	
	/**
	 * Defaults missing from the config are copied in and the file is saved before the listener is
	 * registered, so the join and sign handlers find their keys from the first event on.
	 */
	public void onEnable() {
		log = new MainLogger(this);
		getLogger().info("BetterEssentials Loaded");
		getConfig().options().copyDefaults(true);
		saveConfig();
		// Registers this object as its own listener, without which neither @EventHandler method
		// would fire.
		getServer().getPluginManager().registerEvents(this, this);
	}

	public void onDisable() {
		getLogger().info("BetterEssentials Disabled");
		// Writes the in-memory config back to disk on shutdown.
		saveConfig();
	}

	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		// The greeting text comes from the "message" config key and is read again on every join.
		p.sendMessage(ChatColor.GREEN + getConfig().getString("message"));
	}

	/**
	 * Each command name is tested in its own if-block, and every path returns true, so Bukkit
	 * never prints a command's usage text.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (cmd.getName().equalsIgnoreCase("BetterEssentials")) {
			sender.sendMessage(ChatColor.DARK_BLUE + "                            [Commands]");
			sender.sendMessage(ChatColor.GOLD + "/BetterEssentials - " + ChatColor.RESET + "Main Command For BetterEssentials");
			sender.sendMessage(ChatColor.GOLD + "/Recording - " + ChatColor.RESET + "Displays That You Are Recording");
			sender.sendMessage(ChatColor.GOLD + "/NotRecording - " + ChatColor.RESET + "Displays That You're No Longer Recording");
			sender.sendMessage(ChatColor.GOLD + "/ClearInventory - " + ChatColor.RESET + "Clears A Player's Inventory");
			sender.sendMessage(ChatColor.GOLD + "/Twitch - " + ChatColor.RESET + "Displays that you are livestreaming");
			sender.sendMessage(ChatColor.GOLD + "/Facebook - " + ChatColor.RESET + "Displays Your Facebook Name");
			sender.sendMessage(ChatColor.GOLD + "/SetFacebookName - " + ChatColor.RESET + "Sets your facebook name");
			sender.sendMessage(ChatColor.GOLD + "/PluginVersion - " + ChatColor.RESET + "Shows the plugin version");
			sender.sendMessage(ChatColor.GOLD + "/Kick - " + ChatColor.RESET + "Kicks Player From Server");
			sender.sendMessage(ChatColor.GOLD + "/Ban - " + ChatColor.RESET + "Bans player from server");
			sender.sendMessage(ChatColor.GOLD + "/SeeOnline - " + ChatColor.RESET + "Shows online players");
			
		}

		if (cmd.getName().equalsIgnoreCase("Kick")) {
			if (sender.hasPermission("betteressentials.kick")) {
				// Only args[0] is used as the player name, and any further arguments are ignored.
				if (args.length == 0) {
					sender.sendMessage(ChatColor.RED + "Please Specify A Player!");
					return true;
				} else {
					// getPlayer looks only among online players and returns null when none
					// matches, which the check below handles.
					Player target = Bukkit.getServer().getPlayer(args[0]);
					if (target == null) {
						sender.sendMessage(ChatColor.RED + "Could Not Find Player " + ChatColor.RESET + args[0] + "!");
						return true;
					} else {
						target.kickPlayer(ChatColor.BLUE + "You Have Been Kicked!");
						// Listeners receive the KICK event only after kickPlayer has already run.
						getServer().getPluginManager().callEvent(new MainEvent(target, Type.KICK));
						Bukkit.getServer().broadcastMessage(ChatColor.YELLOW + "Player " + target.getName() + " has been kicked by " + sender.getName() + "!");
					}
				}
			}
		}

		if (cmd.getName().equalsIgnoreCase("Ban")) {
			// The denial message and the permitted path test the same permission separately, so
			// exactly one of them runs.
			if (!sender.hasPermission("betteressentials.ban")) {
				sender.sendMessage(ChatColor.RED + "You Do Not Have Permission To ban This Player!");
			}
			if (sender.hasPermission("betteressentials.ban")) {
				if (args.length == 0) {
					sender.sendMessage(ChatColor.RED + "Please Specify A Player!");
					return true;
				} else {
					Player target = Bukkit.getServer().getPlayer(args[0]);
					if (target == null) {
						sender.sendMessage(ChatColor.RED + "Could Not Find Player " + ChatColor.RESET + args[0] + "!");
						return true;
					} else {
						// The kick message names the sender, and setBanned is applied after the
						// kick.
						target.kickPlayer(ChatColor.BLUE + "You Have Been Banned By: " + ChatColor.RED + sender.getName());
						target.setBanned(true);
						getServer().getPluginManager().callEvent(new MainEvent(target, Type.BAN));
						Bukkit.getServer().broadcastMessage(ChatColor.YELLOW + "Player " + target.getName() + " has been banned by " + sender.getName() + "!");
					}
				}
			}
		}

		if (cmd.getName().equalsIgnoreCase("ClearInventory")) {
			if (sender.hasPermission("betteressentials.clearinv")) {
				if (args.length == 0) {
					sender.sendMessage(ChatColor.RED + "Please Specify A Player!");
					return true;
				} else {
					Player target = Bukkit.getServer().getPlayer(args[0]);
					if (target == null) {
						sender.sendMessage(ChatColor.RED + "Could Not Find Player " + ChatColor.RESET + args[0] + "!");
						return true;
					} else {
						// The target is notified first, then the inventory is cleared and the
						// sender gets confirmation, and only after that does the CLEAR event fire.
						target.sendMessage(ChatColor.YELLOW + "Your Inventory has Been Cleared By " + sender.getName());
						target.getInventory().clear();
						sender.sendMessage(ChatColor.GREEN + target.getName() + "'s Inventory has Been Cleared!");
						getServer().getPluginManager().callEvent(new MainEvent(target, Type.CLEAR));
					}
				}
			}
		}
		if(cmd.getName().equalsIgnoreCase("SeeOnline")) {
			// Emptying the list first keeps names from piling up across calls; ArrayList.toString
			// prints the result as "[a, b]".
			onlinePlayers.clear();
			for(Player p : Bukkit.getOnlinePlayers()) {
				onlinePlayers.add(p.getName());
			}
			sender.sendMessage(ChatColor.GREEN +"Online players: " + ChatColor.RESET + onlinePlayers.toString());
		}
		if (cmd.getName().equalsIgnoreCase("Recording")) {
			// This and the next two broadcasts use sender.getName(), so a command run from the
			// console announces the console's name.
			Bukkit.getServer().broadcastMessage(ChatColor.RED + "[" + ChatColor.RESET + "BetterEssentials" + ChatColor.RED + "]" + ChatColor.RESET + "Player " + sender.getName() + "Has Started Recording!");
		}
		if (cmd.getName().equalsIgnoreCase("NotRecording")) {
			Bukkit.getServer().broadcastMessage(ChatColor.RED + "[" + ChatColor.RESET + "BetterEssentials" + ChatColor.RED + "]" + ChatColor.RESET + "Player " + sender.getName() + "Has Stopped Recording!");
		}
		if(cmd.getName().equalsIgnoreCase("Twitch")) {
			Bukkit.getServer().broadcastMessage(ChatColor.RED + "[" + ChatColor.RESET + "BetterEssentials" + ChatColor.RED + "]" + ChatColor.RESET + "Player " + sender.getName() + "Has Started Streaming On Twitch.tv");
		}

		if (cmd.getName().equalsIgnoreCase("Facebook")) {
			Bukkit.getServer().broadcastMessage(ChatColor.YELLOW + "Owner " + sender.getName() + "'s Facebook Name Is " + getConfig().getString("facebook"));
		}

		StringBuilder builder = new StringBuilder();
		if (cmd.getName().equalsIgnoreCase("SetFacebookName")) {

			// A permitted sender with no arguments is turned away first, and an unpermitted sender
			// is refused next whatever the arguments.
			if (sender.hasPermission("betteressentials.setfacebook") && args.length == 0) {
				sender.sendMessage(ChatColor.RED + "Please specify a message!");
				return true;
			}
			if (!sender.hasPermission("betteressentials.setfacebook")) {
				sender.sendMessage(ChatColor.RED + "You are not permitted to do this!");
				return true;
			}

			// Appends every argument followed by a space, so args {"My","Page"} become "My Page "
			// with a trailing space, and that exact string is stored.
			for (int i = 0; i < args.length; i++) {
				builder.append(args[i]  + " ");
			}

			String face = builder.toString();

			getConfig().set("facebook", face);
			sender.sendMessage(ChatColor.RED + "[Facebook]" + ChatColor.WHITE + " Facebook Name Set To " + face);
			// Saved immediately so the new name survives a restart.
			saveConfig();
			return true;
		}

		if (cmd.getName().equalsIgnoreCase("PluginVersion")) {

			// The version string comes from the plugin description loaded from plugin.yml.
			sender.sendMessage(ChatColor.AQUA + "Current Plugin Version: " + ChatColor.BLUE + this.getDescription().getVersion());
		}


		return true;
	}
}
