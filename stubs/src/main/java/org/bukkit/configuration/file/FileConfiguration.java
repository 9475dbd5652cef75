// Stand-in for Bukkit.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.*;
import java.util.*;

import org.yaml.snakeyaml.*;

public class FileConfiguration {
	private final File file;
	private Map<String, Object> root = new LinkedHashMap<>();

	/**
	 * Unlike Bukkit, construction here reads the file at once.
	 */
	public FileConfiguration(File file) {
		this.file = file;
		if (file.exists()) {
			try (Reader reader = Files.newBufferedReader(file.toPath())) {
				root = new Yaml().load(reader);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	public void createSection(String path) {
		set(path, new LinkedHashMap<>());
	}

	public void set(String path, Object value) {
		Map<String, Object> section = root;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++) {
			section = (Map<String, Object>) section.computeIfAbsent(keys[i], k -> new LinkedHashMap<>());
		}
		// Setting null stores a null entry here; Bukkit removes the key instead.
		section.put(keys[keys.length - 1], value);
	}

	public String getString(String path) {
		Object value = root;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value == null ? null : value.toString();
	}

	public void save() {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer writer = Files.newBufferedWriter(file.toPath())) {
			new Yaml(options).dump(root, writer);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
