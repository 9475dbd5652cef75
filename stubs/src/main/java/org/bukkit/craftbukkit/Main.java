// Stand-in for the server's start: plays players and the console.
package org.bukkit.craftbukkit;

import java.io.*;
import java.util.*;

import net.milkbowl.vault.chat.*;
import net.minecraft.server.v1_8_R3.*;

import org.bukkit.*;
import org.bukkit.craftbukkit.v1_8_R3.entity.*;
import org.bukkit.plugin.*;

/**
 * Unlike CraftBukkit's launcher, this reads input lines: group, join, chat, or else a command
 * after the first slash from the named player or the console.
 */
public class Main {
	public static void main(String[] args) throws Exception {
		Chat chat = new Chat();
		Server server = new Server(chat, args);
		Plugin plugin = server.getPluginManager().loadPlugin(server, new File("plugins"));
		Map<String, CraftPlayer> players = new LinkedHashMap<>();
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			String line = in.nextLine();
			String[] w = line.split(" ");
			if (w[0].equals("group")) {
				chat.setGroupAffixes(w[1], w[2], w.length > 3 ? w[3] : "");
			} else if (w[0].equals("join")) {
				chat.setPlayerGroup(w[1], w[2]);
				players.put(w[1], server.join(w[1]));
				show(players.get(w[1]));
			} else if (w[0].equals("chat")) {
				System.out.println(server.chat(players.get(w[1]), line.split(" ", 3)[2]));
			} else {
				CraftPlayer sender = players.get(w[0]);
				server.dispatchCommand(sender == null ? System.out::println : sender, line.substring(line.indexOf('/') + 1));
				players.values().forEach(Main::show);
			}
		}
		server.getPluginManager().disablePlugin(plugin);
	}

	static void show(CraftPlayer p) {
		List<Object> sent = p.getHandle().playerConnection.packets;
		p.messages.forEach(System.out::println);
		p.messages.clear();
		System.out.println(p.getName() + " in the tab list: " + p.listName);
		if (!sent.isEmpty()) {
			PacketPlayOutPlayerListHeaderFooter last = (PacketPlayOutPlayerListHeaderFooter) sent.get(sent.size() - 1);
			System.out.println(last.getHeader().getText() + "\n" + last.getFooter().getText());
		}
	}
}
