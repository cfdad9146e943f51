/*
 * Bukkit plugin that reacts to right-clicked signs by their first line, greets joining players and
 * handles a set of chat commands. onEnable stores the instance in the static field, writes config
 * defaults to disk and registers this same object as the event listener, so the sign and join
 * handlers only fire once it is enabled. Handlers share the config keys "message", "rank" and
 * "facebook"; each set command joins its arguments into one string, stores it under its key and
 * saves the file at once. onCommand tests the command name against each branch in turn and returns
 * true on every path.
 */
package me.zaltenor.betteressentials;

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

public class Main extends JavaPlugin implements Listener{

	/**
	 * Assigned in onEnable, so it is null until the plugin is enabled.
	 */
	public static Main plugin;
	/**
	 * Created in onEnable; prefixes messages with the plugin name and version.
	 */
	protected MainLogger log;
	
	/**
	 * Registered in onEnable; only right-clicks on a block are handled, so clicks in the air never
	 * reach the block lookup.
	 */
	@EventHandler
	public void onCLick(PlayerInteractEvent e){
		if(e.getAction() == Action.RIGHT_CLICK_BLOCK){
			Block b = e.getClickedBlock();
			Material clicked = b.getType();
			Player p = e.getPlayer();
			
			// Both wall and standing signs pass; the cast to Sign on the next line relies on this
			// check.
			if(clicked == Material.WALL_SIGN || clicked == Material.SIGN_POST){
				Sign sign = (Sign) b.getState();
				String line0 = sign.getLine(0);
				
				// Matching ignores case, so "[clearinv]" also works. The first two tags use
				// separate ifs and the rest an else-if chain, but one line can equal only one tag,
				// so at most one branch runs.
				if(line0.equalsIgnoreCase("[ClearInv]")){
					p.getInventory().clear();
					p.sendMessage(ChatColor.GREEN + "Cleared!");
				}
				
				if(line0.equalsIgnoreCase("[Kit]")){
					// Seven single items in all: three stone tools and four leather armour pieces.
					p.getInventory().addItem(new ItemStack(Material.STONE_PICKAXE));
					
					p.getInventory().addItem(new ItemStack(Material.STONE_AXE));
					
					p.getInventory().addItem(new ItemStack(Material.STONE_SPADE));
					
					p.getInventory().addItem(new ItemStack(Material.LEATHER_HELMET));
					
					p.getInventory().addItem(new ItemStack(Material.LEATHER_CHESTPLATE));
					
					p.getInventory().addItem(new ItemStack(Material.LEATHER_LEGGINGS));
					
					p.getInventory().addItem(new ItemStack(Material.LEATHER_BOOTS));
					
					p.sendMessage(ChatColor.YELLOW + "Added Items To Your Inventory");
				}
				
				if(line0.equalsIgnoreCase("[Facebook]")){
					// Sent to every online player, with whatever SetFacebookName last stored,
					// including its trailing space.
					Bukkit.getServer().broadcastMessage(ChatColor.RED + "[Facebook]" + ChatColor.WHITE + 
							"Want To Like The Server On Facebook? Look Up " + this.getConfig().getString("facebook"));
				}else if(line0.equalsIgnoreCase("[Twitch]")){
					Bukkit.getServer().broadcastMessage(ChatColor.RED + "[Twitch]" + ChatColor.WHITE + "Player " + p.getName() + " Is Now Streaming On TwitchTV");
				}else if(line0.equalsIgnoreCase("[Reload]") && p.hasPermission("betteressentials.reload")){
					Bukkit.getServer().broadcastMessage("Reloading Server...");
					// A server reload disables this plugin too, so onDisable runs and saves the
					// config.
					Bukkit.getServer().reload();
				}else if(line0.equalsIgnoreCase("[Heal]")){
					// 20 health points is ten hearts, the default maximum.
					p.setHealth(20);
					p.sendMessage(ChatColor.GREEN + "Healed!");
				}
			}
			
			
			
		}
	}
	
	
	@Override
	public void onEnable(){
		plugin = this;
		log = new MainLogger(this);
		getLogger().info("BetterEssentials Loaded");
		// Merges the defaults from the plugin's bundled config.yml into the loaded config; saving
		// right after writes them to disk, so keys such as "message" exist on first run.
		getConfig().options().copyDefaults(true);
		saveConfig();
		getServer().getPluginManager().registerEvents(this, this);
	}
	
	@Override
	public void onDisable(){
		getLogger().info("BetterEssentials Disabled");
		// Writes the in-memory config so values set by commands survive a restart.
		saveConfig();
	}
	
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e){
		Player p = e.getPlayer();
		
		// Same "message" value that /motd shows and /setmotd changes.
		p.sendMessage(ChatColor.GREEN + getConfig().getString("message"));
	}
	
	@SuppressWarnings("deprecation")
	public boolean onCommand(CommandSender sender,Command cmd,String label, String[] args){
		// the first argument names the target player
		Player target = args.length > 0 ? getServer().getPlayer(args[0]) : null;
		// Null when the sender is the console or any other non-player.
		Player player = sender instanceof Player ? (Player)sender : null;
		
		if(cmd.getName().equalsIgnoreCase("xEss")){
			// The rank is a single server-wide value, not looked up per sender.
			sender.sendMessage(ChatColor.YELLOW + "Your Rank Is: " + ChatColor.AQUA + this.getConfig().getString("rank"));
			sender.sendMessage(ChatColor.DARK_AQUA + "Commands For Rank " + ChatColor.AQUA + this.getConfig().getString("rank") + ":");
			sender.sendMessage("/xEss");
			sender.sendMessage("/Motd");
			return true;
		}
		
		if(cmd.getName().equalsIgnoreCase("setMainRank")){
	         if(!sender.hasPermission("betteressentials.setmain")){
	            sender.sendMessage(ChatColor.DARK_RED + "You Don't Have Permission");
	            return true;
	         }
	
	         if(args.length == 0){
	            sender.sendMessage(ChatColor.DARK_RED + "Please specify a message!");
	            return true;
	         }
				
	         // Each argument is followed by a space, e.g. ["Head","Admin"] becomes "Head Admin "
	         // with a trailing space.
	         StringBuilder rankBuilder = new StringBuilder();
	         for(int i = 0; i < args.length; i++){
	            rankBuilder.append(args[i]+" ");
	         }
	         String rank = rankBuilder.toString();
	         
	         this.getConfig().set("rank", rank);
	         this.saveConfig();
	
				sender.sendMessage(ChatColor.GREEN + "Main Rank Set To: " + rank);
	         return true;
	    }
		
		
		
		if(cmd.getName().equalsIgnoreCase("Twitch")){
			// With the permission but with arguments nothing is broadcast; both cases fall through
			// to the final return true.
			if(sender.hasPermission("betteressentials.twitch") && args.length == 0){
				Bukkit.getServer().broadcastMessage(ChatColor.RED + "[Twitch]" + ChatColor.WHITE + "Player " + sender.getName() + " Is Now Streaming On TwitchTV");
			}
			
			if(!sender.hasPermission("betteressentials.twitch")){
				sender.sendMessage(ChatColor.DARK_RED + "You Dont Have Permission");
			}
		}
		
		if(cmd.getName().equalsIgnoreCase("ClearInventory")){
			// Self-clear needs a player sender and no arguments; the console, or any call with
			// arguments, goes on to the target checks.
			if(player != null && player.hasPermission("betteressentials.clearinv") && args.length == 0){
				player.sendMessage(ChatColor.GREEN + "Clearing Inventory");
				player.getInventory().clear();
				return true;
			}
			
			if(!sender.hasPermission("betteressentials.clearinv")){
				sender.sendMessage(ChatColor.DARK_RED + "You Don't Have Permission");
				return true;
			}
			// target is null when no argument was given or no online player matched args[0].
			if(target == null){
				sender.sendMessage(ChatColor.DARK_RED + "Player Offline Or Not Found");
				return true;
			}
			// Reached only with a matched target; more than one argument ends here, so the next
			// branch runs only for exactly one.
			if(args.length != 1){
				sender.sendMessage(ChatColor.DARK_RED + "Please Specify More Chracters");
				return true;
			}
			
			if(args.length == 1){
				target.getInventory().clear();
				target.sendMessage(ChatColor.GREEN + "Inventory Cleared");
				sender.sendMessage(ChatColor.GREEN + target.getName() + "'s Inventory Has Been Cleared");
			}
		}
		if(cmd.getName().equalsIgnoreCase("Facebook")){
			if(sender.hasPermission("betteressentials.facebook") && args.length == 0){
				Bukkit.getServer().broadcastMessage(ChatColor.RED + "[Facebook]" + ChatColor.WHITE + 
						"Want To Like The Server On Facebook? Look Up " + this.getConfig().getString("facebook"));
			}
			if(!sender.hasPermission("betteressentials.facebook")){
				sender.sendMessage(ChatColor.DARK_RED + "You Don't Have Permission");
			}
		}
		StringBuilder faceBuilder = new StringBuilder();
		if(cmd.getName().equalsIgnoreCase("SetFacebookName")){
			// The empty-argument message is shown only to senders who hold the permission; others
			// get the refusal below.
			if(sender.hasPermission("betteressentials.setfacebook") && args.length == 0){
				sender.sendMessage(ChatColor.RED + "Please specify a message!");
	            return true;
			}
			else if(!sender.hasPermission("betteressentials.setfacebook")){
				sender.sendMessage(ChatColor.RED + "You are not permitted to do this!");
	            return true;
			}
			
			for(int i = 0; i < args.length; i++){
				faceBuilder.append(args[i]+" ");
			}
	         String face = faceBuilder.toString();
			 this.getConfig().set("facebook", face);
			 sender.sendMessage(ChatColor.RED + "[Facebook]" + ChatColor.WHITE + " Facebook Name Set To " + face);
			 this.saveConfig();
			 return true;
		}
		
		if(cmd.getName().equalsIgnoreCase("Feed")){
			// A console call without arguments falls through to the target check, where target is
			// null.
			if(args.length == 0 && player != null){
				player.setFoodLevel(20);
				player.sendMessage(ChatColor.GREEN + "You have been fed!");
				return true;
			}
			
			if(target == null){
				sender.sendMessage(ChatColor.DARK_RED + "Player Offline Or Not Found");
				return true;
			}
			target.setFoodLevel(20);
			target.sendMessage(ChatColor.GREEN + "You have been fed!");
			sender.sendMessage(ChatColor.GREEN + target.getName() + " has been fed!");
			return true;
		}
		// Neither recording command checks a permission; the broadcast uses the sender's name.
		if(cmd.getName().equalsIgnoreCase("NotRecording")){
			Bukkit.getServer().broadcastMessage(ChatColor.GOLD + "Player " + sender.getName() + " is no longer Recording!");
		}
		
		if(cmd.getName().equalsIgnoreCase("Recording")){	
			Bukkit.getServer().broadcastMessage(ChatColor.GOLD + "Player " + sender.getName() + " is now Recording!");
		}
		if(cmd.getName().equalsIgnoreCase("BetterEssentials")){
			// Senders without the permission get no reply at all.
			if(sender.hasPermission("betteressentials.betteressentials")){
			sender.sendMessage(ChatColor.GOLD + "Commands: ");
			sender.sendMessage("/Recording");
			sender.sendMessage("/NotRecording");
			sender.sendMessage("/Feed");
			sender.sendMessage("/ClearInventory");
			sender.sendMessage("/Motd");
			sender.sendMessage("/SetMotd");
			sender.sendMessage("/kick");
			sender.sendMessage("/Twitch");
			sender.sendMessage("/Facebook");
			sender.sendMessage("/SetFacebook");
			}
		}
			if(cmd.getName().equalsIgnoreCase("motd")){
				sender.sendMessage(ChatColor.GREEN + "MOTD: " + this.getConfig().getString("message"));
				return true;
			}
			
			if(cmd.getName().equalsIgnoreCase("setmotd")){
				// The permission node here uses "motd.set", not the "betteressentials." prefix
				// used elsewhere.
				if(!sender.hasPermission("motd.set")){
	               sender.sendMessage(ChatColor.RED + "You are not permitted to do this!");
	               return true;
				}
		
				if(args.length == 0){
	            sender.sendMessage(ChatColor.RED + "Please specify a message!");
	               return true;
				}
					
				StringBuilder motdBuilder = new StringBuilder();
				for(int i = 0; i < args.length; i++){
					motdBuilder.append(args[i] +" ");
	         	}
				String motd = motdBuilder.toString();
				this.getConfig().set("message", motd);
				this.saveConfig();
		
	         	sender.sendMessage(ChatColor.GREEN + "MOTD set to: " + motd);
				return true;
		
			
			}
			
			if(cmd.getName().equalsIgnoreCase("PluginVersion")){
				// Reads the version through the static field, which holds this same instance after
				// onEnable.
				sender.sendMessage(ChatColor.DARK_AQUA + "BetterEssentials Version: " + this.plugin.getDescription().getVersion());
				sender.sendMessage("Thank You For Downloading Ths Plugin :)");
				sender.sendMessage("In This Version, The Plugin Features A Whopping 350 Lines Of Code");
				sender.sendMessage("This Plugin Took 3 Days And 4 Hours To Complete");
			}
		// Commands with no return of their own end here; returning true keeps Bukkit from printing
		// the command's usage text.
		return true;
	}
}
