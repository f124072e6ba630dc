/*
 * Shows a hologram above each dropped item unless the world is listed in disable-worlds or
 * holographic-displays is false. The text-line template is filled with the player name, a readable
 * item name and the id and durability, and text-line-amount is appended for stacks of two or more.
 * A repeating task keeps the hologram one block above the item and deletes it and stops itself
 * once the item entity is dead.
 */
package com.dradevik.boiling.events;

import com.gmail.filoghost.holographicdisplays.api.Hologram;
import com.gmail.filoghost.holographicdisplays.api.HologramsAPI;
import com.dradevik.boiling.Config;
import com.dradevik.boiling.Main;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public class Events implements Listener
{
	public static Main plugin;

	public Events(Main plugin)
	{
		Events.plugin = plugin;
	}

	@EventHandler
	public void onItemDrop(final PlayerDropItemEvent e)
	{
		final Player p = e.getPlayer();
		final ItemStack item = e.getItemDrop().getItemStack();
		World world = p.getWorld();
		String wname = world.getName();
		List<String> worlds = Config.getConfig().getStringList("disable-worlds");
		// Reads the list on every drop, so a reload takes effect for the next drop.
		if (worlds.contains(wname))
		{
			return;
		}
		if (Config.getConfig().getBoolean("holographic-displays"))
		{
			final Hologram holo = HologramsAPI.createHologram(plugin, e.getItemDrop().getLocation().add(0, 1, 0));
			String text = Config.getConfig().getString("text-line");
			text = ChatColor.translateAlternateColorCodes('&', text);
			text = text.replace("%player%", p.getName());
			// For example, DIAMOND_SWORD becomes "DIAMOND SWORD" and then "Diamond Sword".
			text = text.replace("%item%", getItemName(item.getType().name().replace("_", " ")));
			text = text.replace("%id%", String.valueOf(item.getTypeId()) + ":" + item.getDurability());
			// setup for amount %
			String amount = Config.getConfig().getString("text-line-amount");
			amount = ChatColor.translateAlternateColorCodes('&', amount);
			amount = amount.replace("%player%", p.getName());
			amount = amount.replace("%item%", getItemName(item.getType().name().replace("_", " ")));
			amount = amount.replace("%amount%", String.valueOf(item.getAmount()));
			// A stack of 1 shows text only, while a stack of 5 shows text followed by a space and
			// the filled amount line.
			if (item.getAmount() <= 1)
			{
				holo.appendTextLine(text);
			} else if (item.getAmount() >= 2)
			{
				holo.appendTextLine(text + " " + amount);
			}

			BukkitRunnable r = new BukkitRunnable()
			{
				@Override
				public void run() {
					// Skips the move once the hologram is already deleted.
					if (! holo.isDeleted()) {
						holo.teleport(e.getItemDrop().getLocation().add(0, 1, 0));
					}
					if (e.getItemDrop().isDead())
					{
						holo.delete();
						cancel();
					}
				}
			};
			// Starts with no delay and repeats until the item dies and cancel() is called.
			r.runTaskTimer(plugin, 0, 0);
		}
	}

	private String getItemName(String string)
	{
		String result = "";
		string = string.toLowerCase();
		for (String s : string.split(" "))
		{
			// Each space-separated word gets an uppercase first letter and keeps the rest
			// lowercase, followed by a space.
			result += String.valueOf(s.charAt(0)).toUpperCase() + s.substring(1) + " ";
		}

		// Drops the trailing space added after the last word.
		return result.substring(0, result.length() - 1);
	}
}
