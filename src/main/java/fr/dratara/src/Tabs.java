/*
 * Styles the player list. onEnable stores the static instance, hooks Vault's chat and permission
 * services, writes the default config and registers the join and chat listener. The static helpers
 * read that shared instance and chat provider, so they only work once onEnable has run. The header
 * and footer come from the TabList.Header and TabList.Footer keys and go out as a raw packet. Each
 * list name is built from the TabList.Player template with the player's Vault group prefix and
 * suffix.
 */
package fr.dratara.src;

import java.io.File;
import java.lang.reflect.Field;
import java.util.logging.Logger;

import net.milkbowl.vault.chat.Chat;
import net.milkbowl.vault.permission.Permission;
import net.minecraft.server.v1_8_R3.IChatBaseComponent;
import net.minecraft.server.v1_8_R3.PacketPlayOutPlayerListHeaderFooter;
import net.minecraft.server.v1_8_R3.PlayerConnection;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class Tabs extends JavaPlugin implements Listener {
	/**
	 * Set at the start of onEnable; every static helper reads the config through it, so calling
	 * one any earlier fails.
	 */
	static Tabs instance;

	static String NEWLINE = System.getProperty("line.separator");

	Permission perms = null;
	/**
	 * Static so TabsListener can read group prefixes directly; it stays null when Vault offers no
	 * chat provider, and then setPlayerListName does nothing.
	 */
	static Chat chat = null;
		
	final Logger log = Logger.getLogger("Minecraft");
	Plugin vault = null;
	Plugin groupManager = null;
	static boolean isVaultActive,isGMActive;
	boolean isPLActive;


	public void onEnable() {
	instance=this;	
	this.getCommand("updatetab").setExecutor(new Commands());
	if (this.getServer().getPluginManager().getPlugin("Vault") != null) {
		vault = this.getServer().getPluginManager().getPlugin("Vault");
		isVaultActive = true; 
		// When Vault is present but no chat provider is registered, the plugin disables itself and
		// returns before the GroupManager check and the config setup.
		if (setupChat()) {
			registerPluginChannels();
			registerListeners();	
	 } else { disable(); return; }
	}
	if (this.getServer().getPluginManager().getPlugin("GroupManager") != null) {
		groupManager = this.getServer().getPluginManager().getPlugin("GroupManager");
		isGMActive = true; 
 }
	System.out.println("--------------------------------------------------------");
	System.out.println(" "); 
	if (!isGMActive && !isVaultActive) {
		System.out.println("Please install the lastest version of GroupManager and Vault to use this plugin :)");
 } else if (isGMActive && isVaultActive) {
			System.out.println("All functions are activated :)"); 
			System.out.println(" ");
			System.out.println("--------------------------------------------------------");
 } else if (!isGMActive) {
	System.out.println("Please install GroupManager to use this plugin :)");
 } else {
	System.out.println("Please install Vault to use this plugin :)");
}
	// The permission provider and the config defaults are set up only when Vault was found;
	// GroupManager only changes the console messages above.
	if (vault != null) { 
		this.setupPermissions(); 
		setupConfig();
 } } 
	  
	 public void onDisable() {
		 log.info(String.format("[%s] Disabled Version %s", getDescription().getName(), getDescription().getVersion()));
 	}
	 private boolean setupPermissions() {
	      RegisteredServiceProvider<Permission> rsp = getServer().getServicesManager().getRegistration(Permission.class);
	      if (rsp != null) perms = rsp.getProvider();
	      return perms != null;
	    }
	 public static boolean setupChat() {
			  RegisteredServiceProvider<Chat> chatProvider = Bukkit.getServer().getServicesManager().getRegistration(Chat.class);
			  if (chatProvider != null) {
			      chat = chatProvider.getProvider();
			  }
			  return (chat != null);
		}
	 public Chat getChat(){
		  return chat;
		} 
	 
	    private void registerPluginChannels() {
	        Bukkit.getMessenger().registerOutgoingPluginChannel(this, "TabsMagazine");
	    }
	   
	    private void registerListeners() {
	        getServer().getPluginManager().registerEvents(new TabsListener(this), this);
	    }
	   
	    private void disable() {
	    	Bukkit.getPluginManager().disablePlugin(this);
	    }
	    
	    
	    
	    /**
	     * Writes the TabList and Tchat templates unless RESET.FILE exists in the data folder. The
	     * marker is created after saving, so the defaults are written on the first run only and
	     * later edits survive restarts. Deleting the marker brings the defaults back on the next
	     * enable.
	     */
	    public void setupConfig() {
	        File resetFile = new File(getDataFolder(), "RESET.FILE");
	        if (resetFile.exists())
	           return;
	        FileConfiguration config = getConfig();
	        config.createSection("TabList");
	        config.set("TabList.Header", "&4header exemple newline &enext header line");
	        config.set("TabList.Footer", "&bfooter exemple newline &3next footer line");
	        config.set("TabList.Player", "%prefix% %player%");
	        
	        config.createSection("Tchat"); 
	        config.set("Tchat.Player", "%prefix% %player% &7:");   

	        
	        saveConfig();
	        try {
	            resetFile.createNewFile();
	          } catch (Exception e) {
	            e.printStackTrace();
	          } 
	      }
	    
		 public static String fixColors(String s) {
			  return ChatColor.translateAlternateColorCodes('&', s);
		}
		
		 public static void sendHeaderAndFooter(Player player) {
		    String header = "";
		    String footer = "";

		    // A missing key is announced to every player and leaves an empty string, so the packet
		    // is still sent. The token " newline ", spaces included, becomes the system line
		    // separator and carriage returns are dropped, so "&4a newline &eb" turns into the two
		    // lines "&4a" and "&eb".
		    if (instance.getConfig().getString("TabList.Header") != null) {
		      header = instance.getConfig().getString("TabList.Header");
		      header = header.replace(" newline ", NEWLINE);
		      header = header.replace("\r", "");

		    } else {
		      Bukkit.broadcastMessage("§4ERREUR: §cinvalide header name");
		    } 
		    
		    if (instance.getConfig().getString("TabList.Footer") != null) {
			      footer = instance.getConfig().getString("TabList.Footer");
			      footer = footer.replace(" newline ", NEWLINE);
			      footer = footer.replace("\r", "");

			    } else {
			      Bukkit.broadcastMessage("§4ERREUR: §cinvalide footer name");
			    } 
		    
		    header = ChatColor.translateAlternateColorCodes('&', header);
		    footer = ChatColor.translateAlternateColorCodes('&', footer);
		    // The display name is inserted after colour translation, so an & inside it is left as
		    // written.
		    header = header.replace("%PLAYER%", player.getDisplayName());
		    footer = footer.replace("%PLAYER%", player.getDisplayName());
		    PlayerConnection connection = ((CraftPlayer)player).getHandle().playerConnection;
		    IChatBaseComponent tabheader = IChatBaseComponent.ChatSerializer.a("{\"text\": \"" + header + "\"}");
		    IChatBaseComponent tabfooter = IChatBaseComponent.ChatSerializer.a("{\"text\": \"" + footer + "\"}");
		    PacketPlayOutPlayerListHeaderFooter packet = new PacketPlayOutPlayerListHeaderFooter(tabheader);
		    try {
		      // the packet has no footer constructor, so its footer field "b" is set by reflection
		      Field footerField = packet.getClass().getDeclaredField("b");
		      footerField.setAccessible(true);
		      footerField.set(packet, tabfooter);
		    } catch (Exception e) {
		      e.printStackTrace();
		    } finally {
		      // Sent in finally, so even when the footer field cannot be set, the player still
		      // receives the header.
		      connection.sendPacket(packet);
		    } 
		}
		  
		  public static void updateAllHeadersAndFooters() {
		    for (Player p : Bukkit.getOnlinePlayers()) {
		      sendHeaderAndFooter(p);
		    }
		  }

	    public static void setAllPlayerListName() {
	    	for (Player p : Bukkit.getOnlinePlayers()) {
	    		setPlayerListName(p);
		      }
		  }
	    
	    /**
	     * Builds the list name from the TabList.Player template. %group% and %player% are replaced
	     * through replaceAll and %prefix% and %suffix% literally, then & codes are translated. For
	     * player Steve with group prefix &c[Admin] and the template "%prefix% %player%", the
	     * result is §c[Admin] Steve.
	     */
	    public static void setPlayerListName(Player player){
	    	if (chat == null) return;
	    	
	    	String prefix = "";
	        String suffix = "";
	        String group = chat.getPrimaryGroup(player);
	               prefix = chat.getGroupPrefix(player.getWorld(), group);
	               suffix = chat.getGroupSuffix(player.getWorld(), group);

	        // Prefix and suffix are translated before insertion and the whole string again
	        // afterwards, so & codes typed in the template itself also become colours.
	        prefix = fixColors(prefix);
	        suffix = fixColors(suffix);
	        
	        String set = instance.getConfig().getString("TabList.Player");
	        
			set = set.replaceAll("%group%", group).replaceAll("%player%", player.getName()).replace("%prefix%",prefix).replace("%suffix%",suffix);

	        set = fixColors(set);
	        
	        player.setPlayerListName(set);

	}
}
