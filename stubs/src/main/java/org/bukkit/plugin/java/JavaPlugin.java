// Stand-in for Bukkit.
package org.bukkit.plugin.java;

import java.io.*;

import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.configuration.file.*;
import org.bukkit.plugin.*;

public abstract class JavaPlugin implements Plugin {
	private Server server;
	private PluginDescriptionFile description;
	private File dataFolder;
	private FileConfiguration config;
	private boolean enabled;

	public void init(Server server, PluginDescriptionFile description, File dataFolder) {
		this.server = server;
		this.description = description;
		this.dataFolder = dataFolder;
		// Read once here; Bukkit loads it on the first getConfig, with defaults from the jar's
		// config.yml.
		config = new FileConfiguration(new File(dataFolder, "config.yml"));
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public String getName() {
		return description.getName();
	}

	public Server getServer() {
		return server;
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public PluginCommand getCommand(String name) {
		return server.commands.get(name);
	}

	public FileConfiguration getConfig() {
		return config;
	}

	public void saveConfig() {
		dataFolder.mkdirs();
		config.save();
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		if (this.enabled != enabled) {
			this.enabled = enabled;
			if (enabled) {
				onEnable();
			} else {
				onDisable();
			}
		}
	}
}
