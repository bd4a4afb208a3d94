/*
 * Crafts through console craft lines, which give the nine grid slots row by row, and checks the
 * inventories, drops, fireworks and broadcasts printed. Rewritten configs keep updateUrl first so
 * the start-up check still succeeds.
 */
package dev.brinonix.main;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class CraftTest extends PluginServerTest {
	private static final String SADDLE = "craft Steve LEATHER LEATHER LEATHER STICK STICK STICK STICK IRON_INGOT STICK";
	private static final String DRAGON_EGG = "craft Steve DIAMOND_BLOCK SKULL_ITEM:1 DIAMOND_BLOCK OBSIDIAN SKULL_ITEM:1 OBSIDIAN NETHER_STAR OBSIDIAN NETHER_STAR";
	private static final String NO_MATCH = "No recipe matches that grid.";

	@Test
	void recipesAreCraftedFromTheirShapes() throws Exception {
		start();
		String printed = run("join Steve", SADDLE, "craft Steve - - - EMERALD HAY_BLOCK NETHER_STAR - - -", "inv Steve");
		// The egg carries the data value 120, which ItemStack.toString prints after a colon.
		assertTrue(printed.contains("Steve: SADDLE x1 MONSTER_EGG:120 x1"), printed);
	}

	@Test
	void disabledRecipeIsNotAddedAndCarpetColourMustMatch() throws Exception {
		config(updateUrl + "Config:\n  Saddle:\n    Enable: 'false'\n");
		start();
		String printed = run("join Steve", SADDLE,
				"craft Steve IRON_INGOT - - IRON_INGOT CARPET:5 IRON_INGOT IRON_INGOT IRON_INGOT IRON_INGOT",
				"craft Steve IRON_INGOT - - IRON_INGOT CARPET:8 IRON_INGOT IRON_INGOT IRON_INGOT IRON_INGOT", "inv Steve");
		// The disabled saddle and the carpet with data value 5 both fail; ShapedRecipe.matches
		// needs the recipe's data value, here 8.
		assertTrue(printed.startsWith(NO_MATCH + "\n" + NO_MATCH + "\n"), printed);
		assertTrue(printed.contains("Steve: IRON_BARDING x1\n"), printed);
	}

	@Test
	void craftedItemsAreHandedOnceForOneOfEachIngredientWithAFirework() throws Exception {
		start();
		String printed = run("join Steve", "craft Steve - - - IRON_INGOT*3 GLASS_BOTTLE*2 REDSTONE - - -", "give Steve OBSIDIAN 2048", DRAGON_EGG, "inv Steve");
		// One unit of each stack is used: 3 iron leave 2, 2 bottles leave 1, and the single
		// redstone is gone.
		assertTrue(printed.contains("Steve: EXP_BOTTLE x2 IRON_INGOT x2 GLASS_BOTTLE x1 OBSIDIAN x64"), printed);
		// 2048 obsidian fills 32 slots; with the other three stacks, one of the 36 slots is left
		// for the egg.
		assertTrue(printed.endsWith(" OBSIDIAN x64 DRAGON_EGG x1\n") && !printed.contains("dropped"), printed);
		assertTrue(printed.contains("[world] FIREWORK spawned") && printed.contains("[world] FIREWORK detonated"), printed);
	}

	@Test
	void itemThatDoesNotFitIsDroppedWithFireworksOff() throws Exception {
		config(updateUrl + "Config:\n  Fireworks: 'false'\n");
		start();
		String printed = run("join Steve", "give Steve OBSIDIAN 2304", DRAGON_EGG, "inv Steve");
		// 2304 obsidian is 36 stacks of 64 and fills every slot, so the egg cannot be added and is
		// expected to be dropped.
		assertTrue(printed.contains("[world] DRAGON_EGG x1 dropped"), printed);
		assertFalse(printed.contains("FIREWORK") || printed.contains("DRAGON_EGG x1 OBSIDIAN"), printed);
	}

	@Test
	void mobSpawnerIsBroadcastWithoutFireworks() throws Exception {
		config(updateUrl + "Config:\n  Fireworks: 'false'\n");
		start();
		String printed = run("join Steve", "craft Steve IRON_FENCE IRON_FENCE IRON_FENCE DIAMOND_BLOCK NETHER_STAR DIAMOND_BLOCK IRON_FENCE IRON_FENCE IRON_FENCE");
		// Server.broadcastMessage prints the line to the console and to each player, hence Steve's
		// copy.
		assertTrue(printed.contains("[to Steve] \u00a78[\u00a7bNewRecipes\u00a78] \u00a7eSteve \u00a7acrafted a mob spawner!"), printed);
	}
}
