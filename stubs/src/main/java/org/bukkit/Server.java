// Stand-in for Bukkit's Server: one world, its players, recipes, plug-ins and one main thread.
package org.bukkit;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
	public final PrintStream out;
	public final ScheduledExecutorService mainThread = Executors.newSingleThreadScheduledExecutor();
	private final PluginManager pluginManager = new PluginManager(this);
	private final BukkitScheduler scheduler = new BukkitScheduler(mainThread);
	private final CommandSender console;
	private final World world;
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final List<Recipe> recipes = new ArrayList<>();

	public Server(PrintStream out) {
		this.out = out;
		console = new CommandSender(out, "CONSOLE", true);
		world = new World(out);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	public World getWorld() {
		return world;
	}

	/**
	 * Exact name only; Bukkit also accepts a unique name start, ignoring case.
	 */
	public Player getPlayer(String name) {
		return players.get(name);
	}

	public Player addPlayer(String name, boolean op) {
		Player player = new Player(out, name, op, world);
		players.put(name, player);
		return player;
	}

	public boolean addRecipe(Recipe recipe) {
		return recipes.add(recipe);
	}

	/** Its remove() unregisters the recipe last returned. */
	public Iterator<Recipe> recipeIterator() {
		return recipes.iterator();
	}

	public int broadcastMessage(String message) {
		out.println(message);
		for (Player player : players.values()) {
			player.sendMessage(message);
		}
		return players.size() + 1;
	}

	/** Runs a plug-in command; false when no enabled plug-in has it. */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		// Only plug-in commands are found, by the exact first word; Bukkit's command map also
		// knows built-in commands and aliases, and it ignores case.
		String[] words = commandLine.trim().split("\\s+");
		for (JavaPlugin plugin : pluginManager.getPlugins()) {
			Map<String, Map<String, Object>> commands = plugin.getDescription().getCommands();
			if (plugin.isEnabled() && commands.containsKey(words[0])) {
				String usage = String.valueOf(commands.get(words[0]).get("usage"));
				if (!plugin.onCommand(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length))) {
					sender.sendMessage(usage.replace("<command>", words[0]));
				}
				return true;
			}
		}
		return false;
	}
}
