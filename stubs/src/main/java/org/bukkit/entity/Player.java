// Stand-in for Bukkit.
package org.bukkit.entity;

import org.bukkit.*;
import org.bukkit.command.*;

public interface Player extends CommandSender {
	String getName();

	String getDisplayName();

	World getWorld();

	void setPlayerListName(String name);
}
