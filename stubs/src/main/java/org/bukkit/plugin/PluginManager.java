// Stand-in for Bukkit's PluginManager: enables plug-ins and hands events to their listeners.
package org.bukkit.plugin;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final Server server;
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final List<Map.Entry<Listener, JavaPlugin>> listeners = new ArrayList<>();

	public PluginManager(Server server) {
		this.server = server;
	}

	public List<JavaPlugin> getPlugins() {
		return plugins;
	}

	/** Loads the plug-in whose plugin.yml the class loader holds, with pluginsFolder/name as its data folder, and enables it. */
	public JavaPlugin loadPlugin(ClassLoader loader, File pluginsFolder) throws ReflectiveOperationException {
		PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
		plugin.init(server, description, new File(pluginsFolder, description.getName()), loader);
		plugins.add(plugin);
		plugin.setEnabled(true);
		plugin.onEnable();
		return plugin;
	}

	public void disablePlugin(JavaPlugin plugin) {
		// Unlike Bukkit, onDisable is not called and the listeners stay registered, though
		// callEvent skips them while the plug-in is disabled.
		plugin.setEnabled(false);
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(new SimpleEntry<>(listener, plugin));
	}

	/** Calls every @EventHandler method of an enabled plug-in's listeners whose parameter takes the event. */
	public void callEvent(Event event) {
		for (Map.Entry<Listener, JavaPlugin> entry : new ArrayList<>(listeners)) {
			for (Method method : entry.getKey().getClass().getMethods()) {
				// EventPriority and ignoreCancelled are ignored here, so handlers run in
				// registration order, unlike Bukkit.
				if (entry.getValue().isEnabled() && method.isAnnotationPresent(EventHandler.class)
						&& method.getParameterCount() == 1 && method.getParameterTypes()[0].isInstance(event)) {
					try {
						method.invoke(entry.getKey(), event);
					} catch (IllegalAccessException | InvocationTargetException e) {
						server.out.println("Could not pass " + event.getClass().getSimpleName() + " to "
								+ entry.getValue().getDescription().getName() + ": " + (e.getCause() == null ? e : e.getCause()));
					}
				}
			}
		}
	}
}
