/*
 * Tests the tab-list and chat plug-in against the stubbed server. Each test builds a new Server,
 * loads the plug-in into a temporary plugins folder, then checks console output, sent
 * header-footer packets, list names, player messages and the saved config. start first clears the
 * static Tabs fields chat, isVaultActive and isGMActive, because static fields keep their values
 * from one load to the next in the same JVM. The Chat fixture puts Bob in group admin with prefix
 * &c[A] and suffix &7*, which the template tests expect back as §c[A] and §7*.
 */
package fr.dratara.src;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;
import java.util.*;

import net.milkbowl.vault.chat.*;
import net.minecraft.server.v1_8_R3.*;

import org.bukkit.*;
import org.bukkit.craftbukkit.v1_8_R3.entity.*;
import org.bukkit.plugin.java.*;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.*;

class TabsTest {
	/**
	 * The reply a player sees for each accepted update command, with the colour code already
	 * translated.
	 */
	static final String UPDATED = "§eTab has been updated successfully";
	final ByteArrayOutputStream out = new ByteArrayOutputStream();
	final Chat chat = new Chat();
	@TempDir
	File plugins;
	Server server;

	JavaPlugin start(Chat chatService, String... installed) throws Exception {
		Tabs.chat = null;
		Tabs.isVaultActive = Tabs.isGMActive = false;
		chat.setGroupAffixes("admin", "&c[A]", "&7*");
		chat.setPlayerGroup("Bob", "admin");
		server = new Server(chatService, installed);
		// Each start wraps the same out, so within one test a contains check also sees text
		// printed by earlier starts.
		System.setOut(new PrintStream(out));
		// In the stubbed manager, loading also enables the plug-in, so onEnable has already run on
		// the returned plug-in.
		return server.getPluginManager().loadPlugin(server, plugins);
	}

	static List<Object> sent(CraftPlayer player) {
		return player.getHandle().playerConnection.packets;
	}

	static PacketPlayOutPlayerListHeaderFooter last(CraftPlayer player) {
		// Assumes the newest packet is a header-footer packet; the cast fails if anything else was
		// sent last.
		return (PacketPlayOutPlayerListHeaderFooter) sent(player).get(sent(player).size() - 1);
	}

	@Test
	void enablesWithVaultAndGroupManager() throws Exception {
		start(chat, "Vault", "GroupManager");
		assertTrue(out.toString().contains("All functions are activated :)"));
		assertTrue(Bukkit.getMessenger().outgoing.contains("TabsMagazine"));
		assertEquals(1, sent(server.join("Bob")).size());
	}

	@Test
	void disablesItselfWithoutChatService() throws Exception {
		// With Vault but no Chat service registered, the plug-in is expected to end up disabled
		// and to ignore joins.
		assertFalse(start(null, "Vault").isEnabled());
		assertTrue(sent(server.join("Bob")).isEmpty());
	}

	@Test
	void writesDefaultConfigUntilResetFileIsDeleted() throws Exception {
		JavaPlugin plugin = start(chat, "Vault");
		assertEquals("TabList:\n  Header: '&4header exemple newline &enext header line'\n"
				+ "  Footer: '&bfooter exemple newline &3next footer line'\n  Player: '%prefix% %player%'\n"
				+ "Tchat:\n  Player: '%prefix% %player% &7:'\n",
				new String(Files.readAllBytes(new File(plugins, "Tabs/config.yml").toPath())));
		plugin.getConfig().set("TabList.Player", "edited");
		plugin.saveConfig();
		// The edit survives a restart while Tabs/RESET.FILE exists; after that file is deleted,
		// the next start writes the defaults again.
		assertEquals("edited", start(chat, "Vault").getConfig().getString("TabList.Player"));
		assertTrue(new File(plugins, "Tabs/RESET.FILE").delete());
		assertEquals("%prefix% %player%", start(chat, "Vault").getConfig().getString("TabList.Player"));
	}

	@Test
	void joinAndChatFillInTemplates() throws Exception {
		JavaPlugin plugin = start(chat, "Vault");
		// These in-memory edits are never saved, yet the join below is expected to use them;
		// %PLAYER% in upper case is filled too.
		plugin.getConfig().set("TabList.Player", "&a%group% %prefix%%player%%suffix%");
		plugin.getConfig().set("TabList.Header", "&4Hi %PLAYER% newline &ebye");
		CraftPlayer bob = server.join("Bob");
		assertEquals("§aadmin §c[A]Bob§7*", bob.listName);
		// The word newline, with the spaces on each side, becomes a line break: 'Hi Bob newline
		// &ebye' gives 'Hi Bob\n§ebye'.
		assertEquals("§4Hi Bob\n§ebye", last(bob).getHeader().getText());
		assertEquals("§bfooter exemple\n§3next footer line", last(bob).getFooter().getText());
		assertEquals("§c[A] Bob §7:§f hi", server.chat(bob, "hi"));
	}

	@Test
	void playerCommandUpdatesEveryOnlinePlayer() throws Exception {
		JavaPlugin plugin = start(chat, "Vault");
		CraftPlayer bob = server.join("Bob");
		CraftPlayer ann = server.join("Ann");
		plugin.getConfig().set("TabList.Player", "%player%!");
		server.dispatchCommand(bob, "updatetab");
		server.dispatchCommand(bob, "uptab");
		// An extra argument gets the usage line instead of an update.
		server.dispatchCommand(bob, "uptab x");
		assertEquals("Ann!", ann.listName);
		// Ann gets her join packet plus one for each of the two accepted updates, 3 in all.
		assertEquals(3, sent(ann).size());
		assertEquals(Arrays.asList(UPDATED, UPDATED, "§e/updatetab or /uptab"), bob.messages);
		// After a restart with no Chat service and nothing installed, /uptab is still expected to
		// answer a newly joined player once.
		start(null);
		bob = server.join("Bob");
		server.dispatchCommand(bob, "uptab");
		assertEquals(Arrays.asList(UPDATED), bob.messages);
	}

	@Test
	void consoleUpdatetabWithoutHeaderWarnsPlayers() throws Exception {
		JavaPlugin plugin = start(chat, "Vault");
		CraftPlayer bob = server.join("Bob");
		plugin.getConfig().set("TabList.Header", null);
		// The lambda sender throws its replies away, so the confirmation is looked for in the
		// captured System.out.
		server.dispatchCommand(message -> {}, "updatetab");
		assertTrue(out.toString().contains(UPDATED));
		assertEquals(Arrays.asList("§4ERREUR: §cinvalide header name"), bob.messages);
		// With no header set, the packet still carries an empty header text.
		assertEquals("", last(bob).getHeader().getText());
	}

	@Test
	void bannerNamesWhatIsMissing() throws Exception {
		// With nothing installed, the banner asks for both plug-ins; with Vault alone, it asks
		// only for GroupManager.
		start(null);
		assertTrue(out.toString().contains("install the lastest version of GroupManager and Vault"));
		start(chat, "Vault");
		assertTrue(out.toString().contains("Please install GroupManager to use this plugin :)"));
	}
}
