/*
 * Logs info messages to the logger named "Minecraft", prefixing each with "[", the plugin's name,
 * " Version: ", its version and "];" taken from the plugin description.
 */
package me.zaltenor.betteressentials;

import java.util.logging.Logger;

import org.bukkit.plugin.PluginDescriptionFile;

public class MainLogger {
	private Main plugin;
	private Logger log;
	
	public MainLogger(Main plugin){
		this.plugin = plugin;
		log = Logger.getLogger("Minecraft");
	}
	
	private String getFormattedMessage(String message){
		PluginDescriptionFile pdf = this.plugin.getDescription();
		return "[" + pdf.getName() + " Version: " + pdf.getVersion() + "];" + message;
	}
	
	public void info(String message) {
		this.log.info(this.getFormattedMessage(message));
	}
	
	
}
