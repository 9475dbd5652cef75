// Stand-in for the Minecraft server.
package org.bukkit;

import java.util.*;

import net.milkbowl.vault.chat.*;
import net.milkbowl.vault.permission.*;

import org.bukkit.command.*;
import org.bukkit.craftbukkit.v1_8_R3.entity.*;
import org.bukkit.entity.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.messaging.*;

public class Server {
	final Messenger messenger = new Messenger();
	final List<Player> players = new ArrayList<>();
	public final Map<String, PluginCommand> commands = new HashMap<>();
	private final PluginManager pluginManager = new PluginManager();
	private final ServicesManager servicesManager = new ServicesManager();
	private final World world = new World();

	/**
	 * Bukkit's Server is an interface; here each installed name becomes a bare plug-in, and Vault
	 * registers Permission, plus Chat only when one is given.
	 */
	public Server(Chat chat, String... installed) {
		Bukkit.server = this;
		for (String name : installed) {
			pluginManager.addPlugin(() -> name);
			if (name.equals("Vault")) {
				servicesManager.register(Permission.class, new Permission());
				if (chat != null) {
					servicesManager.register(Chat.class, chat);
				}
			}
		}
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public ServicesManager getServicesManager() {
		return servicesManager;
	}

	public CraftPlayer join(String name) throws ReflectiveOperationException {
		CraftPlayer player = new CraftPlayer(name, world);
		players.add(player);
		pluginManager.callEvent(new PlayerJoinEvent(player));
		return player;
	}

	public String chat(Player player, String message) throws ReflectiveOperationException {
		AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player);
		pluginManager.callEvent(event);
		return String.format(event.getFormat(), player.getDisplayName(), message);
	}

	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		PluginCommand command = commands.get(words[0].toLowerCase());
		return command != null && command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}
}
