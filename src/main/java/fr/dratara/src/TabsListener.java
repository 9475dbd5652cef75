/*
 * Listens for joins and chat. A joining player gets a list name plus the current header and
 * footer. Each chat message is reformatted from the Tchat.Player template with the sender's Vault
 * group prefix and suffix.
 */
package fr.dratara.src;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;

public class TabsListener implements Listener {
	
	Tabs plugin;
	  
    public TabsListener(Tabs plugin) {
      this.plugin = plugin;
    }
    
    @EventHandler
    public void onJoin (PlayerJoinEvent e) {
    	Player player = e.getPlayer();
    	Tabs.setPlayerListName(player);
    	Tabs.sendHeaderAndFooter(player);
    } 
    
	@EventHandler  
    	public void onSpeak (AsyncPlayerChatEvent e) {
    	Player player = e.getPlayer();
    	
    	String prefix = "";
        String suffix = "";
        // Tabs.chat is read without a null check. The handler relies on onEnable having found a
        // Vault chat provider, which is also the only case in which this listener is registered.
        String group = Tabs.chat.getPrimaryGroup(player);
               prefix = Tabs.chat.getGroupPrefix(player.getWorld(), group);
               suffix = Tabs.chat.getGroupSuffix(player.getWorld(), group);

        prefix = Tabs.fixColors(prefix);
        suffix = Tabs.fixColors(suffix);
        
        String set = Tabs.instance.getConfig().getString("Tchat.Player");
        
		set = set.replaceAll("%group%", group).replaceAll("%player%", player.getName()).replace("%prefix%",prefix).replace("%suffix%",suffix);
		
		set = Tabs.fixColors(set);
		
		// %2$s is filled with the chat message by the event's format
		e.setFormat(set + "§f %2$s");
    }  
}
