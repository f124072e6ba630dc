/*
 * Shows a title when a player crosses Towny plot borders. The handler skips disabled worlds,
 * players with "NPC" metadata, and destination worlds that are unclaimable or unregistered. It
 * then finds the town of the source and destination plots, treating a failed lookup as no town.
 * Leaving a town for unclaimed land sends the wilderness title, and entering a different town
 * sends that town's title with {town_name} and {town_board} filled in. Titles go through
 * TitleManager or Title depending on the "title-manager" flag.
 */
package com.dradevik.boiling.events;

import com.dradevik.boiling.Config;
import com.dradevik.boiling.Main;
import com.dradevik.boiling.title.Title;
import com.palmergames.bukkit.towny.event.PlayerChangePlotEvent;
import com.palmergames.bukkit.towny.exceptions.NotRegisteredException;
import com.palmergames.bukkit.towny.object.Town;
import com.palmergames.bukkit.towny.object.TownBlock;
import com.palmergames.bukkit.towny.object.WorldCoord;

import io.puharesource.mc.titlemanager.api.v2.TitleManagerAPI;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class Events implements Listener {
	/**
	 * Static handle, overwritten by each construction; Main creates a single instance.
	 */
	public static Main plugin;

	public Events(Main plugin) {
		Events.plugin = plugin;
	}

	@EventHandler
	public void onChangeTown(PlayerChangePlotEvent e) {
		Player p = e.getPlayer();
		WorldCoord from = e.getFrom();

		World w = p.getWorld();
		List<String> list = Config.getConfig().getStringList("disable-worlds");
		if (list.contains(w.getName()))
			return;

		// Players tagged with "NPC" metadata are ignored, so no title is sent to them.
		boolean isNPC = p.hasMetadata("NPC");
		if (isNPC)
			return;

		TownBlock bf;

		// A failed lookup becomes null, which the checks below treat as no town.
		try {
			bf = from.getTownBlock();
		} catch (NotRegisteredException ex) {
			bf = null;
		}

		WorldCoord to = e.getTo();

		TownBlock bt;

		try {
			bt = to.getTownBlock();
		} catch (NotRegisteredException ex) {
			bt = null;
		}

		// This runs after both lookups and before any title, so an unclaimable or unregistered
		// destination world shows nothing.
		try {
			if (!to.getTownyWorld().isClaimable()) {
				return;
			}
		} catch (NotRegisteredException ex) {
			return;
		}

		// Moves between two plots without a town skip everything; only moves where at least one
		// side has a town go on.
		if ((bf != null && bf.hasTown()) || (bt != null && bt.hasTown())) {

			// Leaving a town: for example, walking from a town plot into an unclaimed chunk gives
			// bf a town and bt null, so the wilderness title is sent and the tt check below then
			// returns.
			if (bt == null || !bt.hasTown()) {
				if (!Config.getConfig().getBoolean("title-manager")) {
					Title.sendTitle(p, 20, 40, 20, Config.getConfig().getString("object.title.wilderness"),
							Config.getConfig().getString("object.subtitle.wilderness"));
				} else {
					String title;
					String subtitle;
					
					title = Config.getConfig().getString("object.title.wilderness");
					title = ChatColor.translateAlternateColorCodes('&', title);
					
					subtitle = Config.getConfig().getString("object.subtitle.wilderness");
					subtitle = ChatColor.translateAlternateColorCodes('&', subtitle);
					
					TitleManagerAPI t = (TitleManagerAPI) Bukkit.getServer().getPluginManager().getPlugin("TitleManager");
					
					t.sendTitles(p, title, subtitle, 20, 40, 20);
				}
			}

			// A NotRegisteredException from getTown is also mapped to null, so the move is handled
			// as if that side had no town.
			Town tf;
			try {
				if (bf != null && bf.hasTown()) {
					tf = bf.getTown();
				} else {
					tf = null;
				}
			} catch (NotRegisteredException ex) {
				tf = null;
			}

			Town tt;
			try {
				if (bt != null && bt.hasTown()) {
					tt = bt.getTown();
				} else {
					tt = null;
				}
			} catch (NotRegisteredException ex) {
				tt = null;
			}

			// With no destination town, only the wilderness title above has been sent.
			if (tt == null)
				return;

			// In the same town
			if (tf != null && tt.equals(tf))
				return;
			
			// Reached when entering a town from the wilderness or from another town, for example
			// moving from town A into town B shows B's title.
			if (!Config.getConfig().getBoolean("title-manager")) {
				Title.sendTitle(p, 20, 40, 20,
						Config.getConfig().getString("object.title.town").replace("{town_name}", tt.getName()),
						Config.getConfig().getString("object.subtitle.town").replace("{town_board}", tt.getTownBoard()));
			} else {
				String title;
				String subtitle;
				
				// Placeholders are replaced before color translation, so '&' codes inside a town
				// name or board also become colors.
				title = Config.getConfig().getString("object.title.town").replace("{town_name}", tt.getName());
				title = ChatColor.translateAlternateColorCodes('&', title);
				
				subtitle = Config.getConfig().getString("object.subtitle.town").replace("{town_board}", tt.getTownBoard());
				subtitle = ChatColor.translateAlternateColorCodes('&', subtitle);
				
				TitleManagerAPI t = (TitleManagerAPI) Bukkit.getServer().getPluginManager().getPlugin("TitleManager");
				
				t.sendTitles(p, title, subtitle, 20, 40, 20);
			}

		}

	}

}
