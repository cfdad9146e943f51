// Stand-in for Bukkit's org.bukkit.event.HandlerList (see README.md): the stand-in's PluginManager finds handlers itself.
package org.bukkit.event;

public class HandlerList {
}
