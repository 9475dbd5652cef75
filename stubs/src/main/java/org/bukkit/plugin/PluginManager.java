// Stand-in for Bukkit: loads and disables plug-ins and calls their event handlers.
package org.bukkit.plugin;

import java.io.*;
import java.lang.reflect.*;
import java.util.*;

import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.event.*;
import org.bukkit.plugin.java.*;

public class PluginManager {
	private final Map<String, Plugin> plugins = new HashMap<>();
	private final List<Listener> listeners = new ArrayList<>();

	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	public void addPlugin(Plugin plugin) {
		plugins.put(plugin.getName(), plugin);
	}

	public JavaPlugin loadPlugin(Server server, File pluginsFolder) throws ReflectiveOperationException {
		// Unlike Bukkit, which reads a jar, this takes plugin.yml from the class path and also
		// enables the plug-in.
		PluginDescriptionFile description = new PluginDescriptionFile(getClass().getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain()).newInstance();
		plugin.init(server, description, new File(pluginsFolder, description.getName()));
		addPlugin(plugin);
		description.getCommands().forEach((name, command) -> {
			PluginCommand pluginCommand = new PluginCommand();
			server.commands.put(name, pluginCommand);
			command.getOrDefault("aliases", new ArrayList<>()).forEach(alias -> server.commands.put(alias, pluginCommand));
		});
		plugin.setEnabled(true);
		return plugin;
	}

	public void disablePlugin(Plugin plugin) {
		((JavaPlugin) plugin).setEnabled(false);
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		listeners.add(listener);
	}

	public void callEvent(Object event) throws ReflectiveOperationException {
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				// Bukkit orders handlers by priority; here reflection order decides.
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					method.invoke(listener, event);
				}
			}
		}
	}
}
