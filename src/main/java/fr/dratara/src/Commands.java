/*
 * Handles the updatetab command, or its uptab label. With no arguments it pushes the configured
 * header, footer and list names to every online player; with any arguments it replies with the
 * usage line instead. A player gets the reply as a chat message, and any other sender gets it on
 * standard output.
 */
package fr.dratara.src;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commands implements CommandExecutor{
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (label.equalsIgnoreCase("updatetab") || label.equalsIgnoreCase("uptab")) {

            if (sender instanceof Player) {

                Player p = (Player) sender;

                if (args.length == 0) {
                	
                	Tabs.updateAllHeadersAndFooters();
                	Tabs.setAllPlayerListName();
                	 p.sendMessage("§eTab has been updated successfully");
                } else {
                    p.sendMessage("§e/updatetab or /uptab");
                }
            } else {
                if (args.length == 0) {
                	Tabs.updateAllHeadersAndFooters();
                	Tabs.setAllPlayerListName();
                    System.out.println("§eTab has been updated successfully");
                } else {
                    System.out.println("§e/updatetab or /uptab");
                }
            }

        }
        // Returning true, even for a label that matched neither name, keeps Bukkit from printing
        // the command's usage text.
        return true;
    }

}
