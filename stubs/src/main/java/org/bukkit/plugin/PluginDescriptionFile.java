// Stand-in for Bukkit.
package org.bukkit.plugin;

import java.io.*;
import java.util.*;

import org.yaml.snakeyaml.*;

public class PluginDescriptionFile {
	private final Map<String, Object> map;

	public PluginDescriptionFile(InputStream stream) {
		// Bukkit rejects a description missing its name, version or main.
		map = new Yaml().load(stream);
	}

	public String getName() {
		return (String) map.get("name");
	}

	public String getVersion() {
		return String.valueOf(map.get("version"));
	}

	public String getMain() {
		return (String) map.get("main");
	}

	public Map<String, Map<String, List<String>>> getCommands() {
		return (Map) map.get("commands");
	}
}
