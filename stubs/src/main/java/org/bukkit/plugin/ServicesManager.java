// Stand-in for Bukkit.
package org.bukkit.plugin;

import java.util.*;

public class ServicesManager {
	private final Map<Class<?>, RegisteredServiceProvider<?>> registrations = new HashMap<>();

	public <T> void register(Class<T> service, T provider) {
		// Here a new provider replaces the old; Bukkit keeps both.
		registrations.put(service, new RegisteredServiceProvider<>(provider));
	}

	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
		return (RegisteredServiceProvider<T>) registrations.get(service);
	}
}
