/*
 * Checks the /recipes command, the update check on join and the restoring of broken blocks by the
 * exact text that console lines print. Each test starts the plug-in on a config.yml pointing at
 * the local update server, unless it rewrites update-url.
 */
package dev.brinonix.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

class CommandJoinBlockTest extends PluginServerTest {
	@Test
	void playerWithoutPermissionIsRefused() throws Exception {
		start();
		// Alex is joined without op, so the reload is expected to be refused both as a chat line
		// and as a title.
		assertEquals("[to Alex] \u00a78[\u00a7e*\u00a78] \u00a7cNo Tienes Permisos\n"
				+ "[title to Alex] \u00a74\u00a7LERROR. | \u00a7cNo Tienes Permisos\n", run("join Alex", "as Alex recipes reload"));
	}

	@Test
	void subcommandsAnswerAndDisableTakesRecipesBack() throws Exception {
		start();
		String saddle = "craft Steve LEATHER LEATHER LEATHER STICK STICK STICK STICK IRON_INGOT STICK";
		// The unknown subcommand in 'recipes what' makes onCommand return false, so
		// Server.dispatchCommand sends the usage line, which is the last line expected.
		String printed = run("recipes", "join Steve op", "as Steve recipes reload", "recipes disable", saddle, "recipes help", "recipes what");
		assertEquals("\u00a78[\u00a7e*\u00a78] \u00a7cUse /recipes help\n"
				+ "[to Steve] Checking for updates (MyPlugin)...\n"
				+ "[to Steve] \u00a78[\u00a7e*\u00a78] \u00a7aConfig reloaded\n"
				+ "[title to Steve] \u00a7a\u00a7LRECARGADO | \u00a77v1.0.1\n"
				+ "\u00a78[\u00a7e*\u00a78] \u00a7cCrafteos Desactivados \nNo recipe matches that grid.\n"
				+ "\n       \u00a73New\u00a77Recipes \u00a7av1.4\n\n\u00a7e\u00a7lCommands:\n"
				+ "\u00a78- \u00a77/recipes help\n\u00a78- \u00a77/recipes reload\n\n"
				+ "/recipes <reload|disable|help>\n", printed);
		File saved = new File(plugins, "NewRecipes/config.yml");
		assertEquals("false", YamlConfiguration.loadConfiguration(saved).getString("Config.CraftAllItems.Enable"));
		// The second start() keeps the config.yml that disable wrote, so the saddle stays
		// uncraftable after a restart.
		start();
		assertEquals("No recipe matches that grid.\n", run("join Steve", saddle));
	}

	@Test
	void joinCheckFailureDisablesThePlugin() throws Exception {
		start();
		config("update-url: http://localhost:1/\n");
		// The console reload picks up this port before Steve, an op, joins, so his join runs the
		// failing check.
		String printed = run("join Alex", "recipes reload", "join Steve op");
		assertFalse(printed.contains("[to Alex]"), printed);
		assertTrue(printed.endsWith("[to Steve] Checking for updates (MyPlugin)...\n"
				+ "\u00a7cCould not proceed update-checking, plugin disabled!\n"), printed);
		assertFalse(plugin.isEnabled());
	}

	@Test
	void brokenBlockIsAirUntilTwentyOneTicksForSand() throws Exception {
		start();
		long started = System.nanoTime();
		assertEquals("AIR\n", run("join Steve", "place 1 2 3 SAND", "break Steve 1 2 3", "block 1 2 3"));
		// 21 ticks of 50 ms are 1,050,000,000 ns; run() waits for the scheduled restore, and that
		// restore brings the sand back.
		assertTrue(System.nanoTime() - started >= 1_050_000_000L);
		assertEquals(Material.SAND, server.getWorld().getBlockAt(1, 2, 3).getType());
	}
}
