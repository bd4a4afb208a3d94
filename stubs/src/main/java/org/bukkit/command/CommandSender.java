// Stand-in for Bukkit's CommandSender: the console, which holds every permission.
package org.bukkit.command;

import java.io.PrintStream;

public class CommandSender {
	protected final PrintStream out;
	private final String name;
	private final boolean op;

	public CommandSender(PrintStream out, String name, boolean op) {
		this.out = out;
		this.name = name;
		this.op = op;
	}

	public String getName() {
		return name;
	}

	/** An op holds every permission, anyone else none. */
	public boolean hasPermission(String name) {
		return op;
	}

	public void sendMessage(String message) {
		out.println(message);
	}
}
