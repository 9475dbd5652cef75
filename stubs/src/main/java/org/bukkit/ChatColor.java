// Stand-in for Bukkit.
package org.bukkit;

import java.util.regex.*;

public final class ChatColor {
	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		// Bukkit also lowercases the code letter.
		return textToTranslate.replaceAll(Pattern.quote("" + altColorChar) + "(?=[0-9a-fk-orA-FK-OR])", "\u00a7");
	}
}
