// Stand-in for Bukkit.
package org.bukkit;

import java.util.*;

import org.bukkit.entity.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.messaging.*;

public final class Bukkit {
	/**
	 * Each new Server reassigns this here; Bukkit's setServer refuses a second server.
	 */
	static Server server;

	public static Server getServer() {
		return server;
	}

	public static PluginManager getPluginManager() {
		return server.getPluginManager();
	}

	public static Messenger getMessenger() {
		return server.messenger;
	}

	public static Collection<Player> getOnlinePlayers() {
		return server.players;
	}

	public static void broadcastMessage(String message) {
		server.players.forEach(p -> p.sendMessage(message));
	}
}
