// Stand-in for Bukkit's Listener: the type of the objects whose handlers get events.
package org.bukkit.event;

public interface Listener {
}
