/*
 * Sends a player a title and subtitle after turning '&' colour codes into section-sign codes, with
 * fade, stay and fade-out times in ticks.
 */
package com.dradevik.boiling.title;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Title
{
	public static void sendTitle(Player player, int fadeIn, int stay, int fadeOut, String title, String subtitle)
	{
		title = ChatColor.translateAlternateColorCodes('&', title);
		subtitle = ChatColor.translateAlternateColorCodes('&', subtitle);
		player.sendTitle(title, subtitle, fadeIn, stay, fadeOut);
	}
}
