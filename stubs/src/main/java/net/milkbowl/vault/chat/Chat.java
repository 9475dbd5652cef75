// Stand-in for Vault.
package net.milkbowl.vault.chat;

import java.util.*;

import org.bukkit.*;
import org.bukkit.entity.*;

/**
 * Unlike Vault's abstract Chat, this stub answers from in-memory maps and ignores the world.
 */
public class Chat {
	private final Map<String, String> groups = new HashMap<>();
	private final Map<String, String[]> affixes = new HashMap<>();

	public void setPlayerGroup(String player, String group) {
		groups.put(player, group);
	}

	public void setGroupAffixes(String group, String prefix, String suffix) {
		affixes.put(group, new String[] { prefix, suffix });
	}

	public String getPrimaryGroup(Player player) {
		return groups.get(player.getName());
	}

	public String getGroupPrefix(World world, String group) {
		return affixes.getOrDefault(group, new String[] { "", "" })[0];
	}

	public String getGroupSuffix(World world, String group) {
		return affixes.getOrDefault(group, new String[] { "", "" })[1];
	}
}
