// Stand-in for CraftBukkit.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.*;

import net.minecraft.server.v1_8_R3.*;

import org.bukkit.*;
import org.bukkit.entity.*;

public class CraftPlayer implements Player {
	public final List<String> messages = new ArrayList<>();
	public String listName;
	private final EntityPlayer handle = new EntityPlayer();
	private final String name;
	private final World world;

	public CraftPlayer(String name, World world) {
		this.name = name;
		this.world = world;
	}

	public EntityPlayer getHandle() {
		return handle;
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return name;
	}

	public World getWorld() {
		return world;
	}

	public void setPlayerListName(String name) {
		listName = name;
	}

	/**
	 * Kept in a list here; CraftBukkit sends it to the client.
	 */
	public void sendMessage(String message) {
		messages.add(message);
	}
}
