/*
 * Handles crafts that yield a mob spawner: removes the ingredients through the plugin and gives
 * the crafter one spawner, dropping it at their location if it does not fit. Two config switches
 * then act. One fires a red firework at the crafter. The other sends a server-wide message built
 * from the messages file, filled in by PlaceholderAPI for that player.
 */
package dev.brinonix.events;

import dev.brinonix.main.Main;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.FireworkMeta;

public class MobSpawner implements Listener {
	private Main plugin;

	public MobSpawner(Main plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void Craftear2(CraftItemEvent e) {
		Player p = (Player) e.getWhoClicked();
		if (e.getRecipe().getResult().getType() == Material.MOB_SPAWNER) {
			World world = p.getWorld();
			FileConfiguration config = plugin.getConfig();
			// Supplies the prefix and the broadcast text; the main config only holds the on/off
			// switches.
			FileConfiguration messages = plugin.getMessages();
			// Takes the result and one item of each ingredient stack; the rest stays in the grid.
			plugin.takeIngredients(e.getInventory());
			ItemStack item = new ItemStack(Material.MOB_SPAWNER);
			// With a single argument, the leftover map can only hold index 0, so left is null when
			// the spawner fit.
			ItemStack left = p.getInventory().addItem(item).get(0);
			if (left != null) {
				world.dropItem(p.getLocation(), left);
				// A full inventory drops the spawner at the player and cancels the event.
				e.setCancelled(true);
			}
			String path = "Config.Fireworks";
			// Only the exact string "true" enables the firework, and the key must exist.
			if (config.getString(path).equals("true")) {
				Firework firework = (Firework) p.getWorld().spawnEntity(p.getLocation(), EntityType.FIREWORK);
				firework.setFallDistance(0.0F);
				firework.setTicksLived(1);
				firework.detonate();
				FireworkMeta meta = firework.getFireworkMeta();
				meta.addEffect(FireworkEffect.builder().flicker(true).trail(true)
						.with(FireworkEffect.Type.BALL).withFade(Color.WHITE)
						.withColor(Color.RED).build());
				firework.setFireworkMeta(meta);
			}
			String path1 = "Config.BroadCast";
			// The prefix is read even when the broadcast is off; it is prepended to the message
			// below.
			String prefix = messages.getString("Prefix");
			if (config.getString(path1).equals("true")) {
				// PlaceholderAPI fills placeholders for this player before colour codes are
				// translated.
				String newmessage = PlaceholderAPI.setPlaceholders(p,
						messages.getString("Messages.BroadCast.Message"));
				// The '&' codes are translated over prefix plus message, then every %player% is
				// replaced with the player's name.
				Bukkit.getServer().broadcastMessage(ChatColor.translateAlternateColorCodes('&', prefix + newmessage).replaceAll("%player%", p.getName()));
				// With the broadcast on, the event is cancelled whether or not the spawner fit.
				e.setCancelled(true);
			}
		}
	}
}
