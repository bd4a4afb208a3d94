// Stand-in Bukkit server: enables the jars in plugins/ and runs one console line at a time on its main thread.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;

public class Console {
	private final Server server;

	public Console(Server server) {
		this.server = server;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(System.out);
		Bukkit.setServer(server);
		File plugins = new File("plugins");
		File[] jars = plugins.listFiles((folder, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars) {
			server.getPluginManager().loadPlugin(new URLClassLoader(new URL[] { jar.toURI().toURL() }, Console.class.getClassLoader()), plugins);
		}
		new Console(server).run(new BufferedReader(new InputStreamReader(System.in)));
	}

	/** Runs each line until "stop" or the end of input, then the tasks still scheduled. */
	public void run(BufferedReader in) throws Exception {
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			if (!line.trim().isEmpty()) {
				String[] words = line.trim().split("\\s+");
				try {
					server.mainThread.submit(() -> execute(words)).get();
				} catch (ExecutionException e) {
					server.out.println("Error: " + e.getCause());
				}
			}
		}
		server.mainThread.shutdown();
		server.mainThread.awaitTermination(1, TimeUnit.HOURS);
	}

	private void execute(String[] words) {
		switch (words[0]) {
		case "join":
			Player joined = server.addPlayer(words[1], words.length > 2 && words[2].equals("op"));
			server.getPluginManager().callEvent(new PlayerJoinEvent(joined));
			break;
		case "as":
			command(player(words[1]), String.join(" ", Arrays.copyOfRange(words, 2, words.length)));
			break;
		case "give":
			player(words[1]).getInventory().addItem(new ItemStack(Material.valueOf(words[2]), Integer.parseInt(words[3])));
			break;
		case "craft":
			craft(player(words[1]), Arrays.copyOfRange(words, 2, 11));
			break;
		case "inv":
			StringBuilder items = new StringBuilder(words[1] + ":");
			for (ItemStack item : player(words[1]).getInventory().getContents()) {
				items.append(item == null ? "" : " " + item);
			}
			server.out.println(items);
			break;
		case "place":
			block(words, 1).setType(Material.valueOf(words[4]));
			break;
		case "break":
			player(words[1]);
			Block block = block(words, 2);
			// Unlike Bukkit's BlockBreakEvent, no player is passed, so handlers cannot tell who
			// broke the block.
			BlockBreakEvent broken = new BlockBreakEvent(block);
			server.getPluginManager().callEvent(broken);
			if (!broken.isCancelled()) {
				block.setType(Material.AIR);
			}
			break;
		case "block":
			server.out.println(block(words, 1).getType());
			break;
		default:
			command(server.getConsoleSender(), String.join(" ", words));
		}
	}

	private void command(CommandSender sender, String commandLine) {
		if (!server.dispatchCommand(sender, commandLine)) {
			sender.sendMessage("Unknown command.");
		}
	}

	private Player player(String name) {
		return Objects.requireNonNull(server.getPlayer(name), "no player " + name + " has joined");
	}

	private Block block(String[] words, int from) {
		return server.getWorld().getBlockAt(Integer.parseInt(words[from]), Integer.parseInt(words[from + 1]), Integer.parseInt(words[from + 2]));
	}

	/**
	 * Slot 0 of the grid holds the result; it goes to the player, for one of each ingredient, if the event leaves it
	 * there and is not cancelled. Closing the grid then hands back what is left in it.
	 */
	private void craft(Player player, String[] slots) {
		Inventory grid = new Inventory(10);
		ItemStack[] matrix = new ItemStack[9];
		for (int i = 0; i < 9; i++) {
			String[] stack = slots[i].split("\\*");
			String[] item = stack[0].split(":");
			matrix[i] = item[0].equals("-") ? null : new ItemStack(Material.valueOf(item[0]), stack.length > 1 ? Integer.parseInt(stack[1]) : 1, Short.parseShort(item.length > 1 ? item[1] : "0"));
			grid.setItem(i + 1, matrix[i]);
		}
		for (Iterator<Recipe> recipes = server.recipeIterator(); recipes.hasNext();) {
			ShapedRecipe recipe = (ShapedRecipe) recipes.next();
			if (recipe.matches(matrix)) {
				grid.setItem(0, recipe.getResult());
				CraftItemEvent event = new CraftItemEvent(recipe, grid, player);
				server.getPluginManager().callEvent(event);
				boolean taken = !event.isCancelled() && grid.getItem(0) != null;
				if (taken) {
					give(player, grid.getItem(0));
				}
				for (int i = 1; i < 10; i++) {
					ItemStack rest = grid.getItem(i);
					if (rest != null && rest.getAmount() > (taken ? 1 : 0)) {
						rest.setAmount(rest.getAmount() - (taken ? 1 : 0));
						give(player, rest);
					}
				}
				return;
			}
		}
		server.out.println("No recipe matches that grid.");
	}

	private void give(Player player, ItemStack item) {
		for (ItemStack rest : player.getInventory().addItem(item).values()) {
			player.getWorld().dropItem(player.getLocation(), rest);
		}
	}
}
