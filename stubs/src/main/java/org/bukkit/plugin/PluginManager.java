// Stand-in for Bukkit's org.bukkit.plugin.PluginManager (see README.md): keeps listeners and calls their @EventHandler methods.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final Map<Listener, JavaPlugin> listeners = new LinkedHashMap<Listener, JavaPlugin>();

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.put(listener, plugin);
	}

	public void unregister(JavaPlugin plugin) {
		listeners.values().removeAll(Collections.singleton(plugin));
	}

	public void callEvent(Event event) {
		// a handler may register or drop listeners (a reload does both), so walk a copy
		for (Listener listener : new ArrayList<Listener>(listeners.keySet())) {
			// Runs in registration order, without Bukkit's EventPriority ordering.
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1 && method.getParameterTypes()[0].isInstance(event)) {
					try {
						method.setAccessible(true);
						method.invoke(listener, event);
					} catch (Exception e) {
						Logger.getLogger("Minecraft").log(Level.SEVERE, "Could not pass event " + event.getClass().getSimpleName(), e);
					}
				}
			}
		}
	}
}
