/*
 * Checks what enabling prints and leaves behind: the default config on a fresh start, and the
 * three outcomes of the update check against local update servers.
 */
package dev.brinonix.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

import standin.UpdateServer;

class StartTest extends PluginServerTest {
	@Test
	void freshStartWritesDefaultsAndPrintsBanner() throws Exception {
		assertTrue(enable().contains("\u00a7aNew Recipes \u00a77v1.3"));
		FileConfiguration written = YamlConfiguration.loadConfiguration(new File(plugins, "NewRecipes/config.yml"));
		assertEquals("true", written.getString("Config.Saddle.Enable"));
		// enable() writes no config first, so both values here are the bundled defaults copied to
		// disk.
		assertEquals("http://localhost:8765/", written.getString("update-url"));
	}

	@Test
	void sameVersionIsNoUpdate() throws Exception {
		assertTrue(start().contains("No Found More Updates"));
		assertTrue(plugin.isEnabled());
	}

	@Test
	void newerVersionNumberIsFoundPartByPart() throws Exception {
		HttpServer newer = UpdateServer.start(0, "72443=1.10");
		try {
			config("update-url: http://localhost:" + newer.getAddress().getPort() + "/\n");
			// Compared part by part, 1.10 beats the 1.3 the banner shows: 1 equals 1, then 10
			// exceeds 3.
			assertTrue(start().contains("Update Found"));
		} finally {
			// Stopped even when the assertion fails, which frees its port.
			newer.stop(0);
		}
	}

	@Test
	void failedCheckDisablesThePlugin() throws Exception {
		config("update-url: http://localhost:1/\n");
		assertTrue(start().contains("Could not proceed update-checking, plugin disabled!"));
		assertFalse(plugin.isEnabled());
	}
}
