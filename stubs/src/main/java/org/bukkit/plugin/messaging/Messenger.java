// Stand-in for Bukkit.
package org.bukkit.plugin.messaging;

import java.util.*;

import org.bukkit.plugin.*;

public class Messenger {
	public final Set<String> outgoing = new HashSet<>();

	public void registerOutgoingPluginChannel(Plugin plugin, String channel) {
		// Bukkit also checks the channel name.
		outgoing.add(channel);
	}
}
