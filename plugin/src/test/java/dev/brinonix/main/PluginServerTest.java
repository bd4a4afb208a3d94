package dev.brinonix.main;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpServer;

import standin.Console;
import standin.UpdateServer;

/** Enables the plug-in from the test class path on the stand-in server, with an update stand-in serving 1.3. */
abstract class PluginServerTest {
	private static HttpServer updates;
	/** The config.yml line that points the plug-in at that update stand-in. */
	static String updateUrl;
	private final ByteArrayOutputStream output = new ByteArrayOutputStream();
	@TempDir
	File plugins;
	Server server;
	JavaPlugin plugin;

	@BeforeAll
	static void startUpdates() throws IOException {
		updates = UpdateServer.start(0, "72443=1.3");
		updateUrl = "update-url: http://localhost:" + updates.getAddress().getPort() + "/\n";
	}

	@AfterAll
	static void stopUpdates() {
		updates.stop(0);
	}

	/** Writes the plug-in's config.yml; unset keys keep the bundled defaults. */
	void config(String yaml) throws IOException {
		File file = new File(plugins, "NewRecipes/config.yml");
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), yaml.getBytes(StandardCharsets.UTF_8));
	}

	/** Starts on the config.yml written, else on one holding only updateUrl; returns what the start printed. */
	String start() throws Exception {
		if (!new File(plugins, "NewRecipes/config.yml").exists()) {
			config(updateUrl);
		}
		return enable();
	}

	/** Starts with no config.yml written before; returns what the start printed. */
	String enable() throws Exception {
		server = new Server(new PrintStream(output, true, "UTF-8"));
		Bukkit.setServer(server);
		plugin = server.getPluginManager().loadPlugin(getClass().getClassLoader(), plugins);
		return printedSince(0);
	}

	/** Feeds console lines, waits for the tasks they scheduled and returns what they printed. */
	String run(String... lines) throws Exception {
		int before = output.size();
		new Console(server).run(new BufferedReader(new StringReader(String.join("\n", lines))));
		return printedSince(before);
	}

	private String printedSince(int before) {
		return new String(output.toByteArray(), before, output.size() - before, StandardCharsets.UTF_8);
	}
}
