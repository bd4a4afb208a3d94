// Stand-in for Bukkit's Color: the colours the plug-in names.
package org.bukkit;

public enum Color {
	WHITE, RED
}
