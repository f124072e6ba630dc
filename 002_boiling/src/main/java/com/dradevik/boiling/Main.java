/*
 * Runs the plugin only while Towny is enabled: it registers the command executor and the event
 * listener, keeps this instance in three static fields, and writes default config values. It also
 * stores in the "title-manager" config key whether TitleManager is enabled, so later code chooses
 * between that API and the Title class. Without Towny the plugin disables itself.
 */
package com.dradevik.boiling;

import com.dradevik.boiling.commands.Commands;
import com.dradevik.boiling.events.Events;

import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public final class Main extends JavaPlugin {
	/**
	 * Shared static handle, assigned in onEnable after registration; it stays null when Towny is
	 * missing.
	 */
	static Plugin plugin;

	public static Plugin getPlugin() {
		return plugin;
	}

	@Override
	public void onEnable() {
		if (setupTowny()) {
			getLogger().log(Level.INFO, "Towny was found!");
			getLogger().log(Level.INFO, "Version detected: " + Bukkit.getBukkitVersion());
			registerCommands();
			registerListeners();
			plugin = this;
			Events.plugin = this;
			Commands.plugin = this;
			// Copying defaults before saving fills any keys the file on disk lacks.
			Config.getConfig().options().copyDefaults(true);
			Config.saveConfig();
			if (setupTitleManager()) {
				getLogger().log(Level.INFO, "Using TitleManager's API!");

				// The flag is rewritten on every enable, so a value edited by hand in the file is
				// replaced at the next start.
				Config.getConfig().set("title-manager", true);
				Config.saveConfig();
			} else {
				getLogger().log(Level.INFO, "Using reflection (1.9-1.12)!");

				Config.getConfig().set("title-manager", false);
				Config.saveConfig();
			}

		} else {
			getLogger().log(Level.OFF, "Towny wasn't found!");
			Bukkit.getServer().getPluginManager().disablePlugin(this);
		}
	}

	private void registerListeners() {
		Bukkit.getServer().getPluginManager().registerEvents(new Events(this), this);
	}

	private void registerCommands() {
		getCommand("townytitle").setExecutor(new Commands(this));
	}

	private boolean setupTowny() {
		return Bukkit.getServer().getPluginManager().isPluginEnabled("Towny");
	}
	
	private boolean setupTitleManager() {
		return Bukkit.getServer().getPluginManager().isPluginEnabled("TitleManager");
	}
}
