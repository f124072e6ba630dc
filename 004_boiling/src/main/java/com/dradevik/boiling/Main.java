/*
 * Starts the plugin only when HolographicDisplays is enabled, and disables itself otherwise. On
 * success it stores this instance in the static fields that Config, Events and Commands read,
 * registers the item-drop listener and the bdrop command, then marks holographic-displays as true
 * in settings.yml and saves it. The instance must be stored before Config is touched, because
 * Config locates its files through getPlugin().
 */
package com.dradevik.boiling;

import com.dradevik.boiling.commands.Commands;
import com.dradevik.boiling.events.Events;

import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin
{
	static Plugin plugin;

	public static Plugin getPlugin()
	{
		return plugin;
	}

	public void onEnable()
	{
		if (setupHolograms())
		{
			String packageName = Bukkit.getServer().getClass().getPackage().getName();
			// Keeps the last dot-separated segment of the server's package name, so a package
			// "a.b.c" gives "c".
			String version = packageName.substring(packageName.lastIndexOf(".") + 1);

			// Set before the Config calls below, since Config.reloadConfig resolves its data
			// folder and resource through Main.getPlugin().
			plugin = this;
			Events.plugin = this;
			Commands.plugin = this;

			registerListeners();
			registerCommands();

			// copyDefaults lets keys that exist only in the bundled defaults be written out by the
			// save that follows.
			Config.getConfig().options().copyDefaults(true);
			Config.getConfig().set("holographic-displays", true);
			Config.saveConfig();

			getLogger().log(Level.INFO, "Hooked into HolographicDisplays");
			getLogger().log(Level.INFO, "Version detected: " + version);
		} else
		{
			Bukkit.getLogger().log(Level.WARNING, "HolographicDisplays wasn't found!");
			Bukkit.getServer().getPluginManager().disablePlugin(this);
		}
	}

	private void registerListeners()
	{
		Bukkit.getServer().getPluginManager().registerEvents(new Events(this), this);
	}

	private void registerCommands()
	{
		getCommand("bdrop").setExecutor(new Commands(this));
	}

	private boolean setupHolograms()
	{
		return Bukkit.getServer().getPluginManager().isPluginEnabled("HolographicDisplays");
	}
}
