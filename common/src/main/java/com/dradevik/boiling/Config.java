/*
 * Holds one static copy of settings.yml from the plugin data folder, with the settings.yml bundled
 * in the plugin jar as its defaults. getConfig loads it on first use, reloadConfig replaces it
 * with a fresh load, and saveConfig writes it back only if it has been loaded.
 */
package com.dradevik.boiling;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Config
{
	private static FileConfiguration setting = null;
	private static File settingFile = null;

	public static void reloadConfig()
	{
		// The file path is resolved once and reused on later reloads.
		if (settingFile == null)
		{
			settingFile = new File(Main.getPlugin().getDataFolder(), "settings.yml");
		}
		// Replaces the cached object, so references obtained earlier keep the old values.
		setting = YamlConfiguration.loadConfiguration(settingFile);

		try
		{
			Reader defaultSettings = new InputStreamReader(Main.getPlugin().getResource("settings.yml"), "UTF8");
			if (defaultSettings != null)
			{
				YamlConfiguration defSettings = YamlConfiguration.loadConfiguration(defaultSettings);
				// Keys missing from the disk file are answered from the bundled copy.
				setting.setDefaults(defSettings);
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public static FileConfiguration getConfig()
	{
		if (setting == null)
		{
			reloadConfig();
		}
		return setting;
	}

	public static void saveConfig()
	{
		if (setting == null)
		{
			return;
		}
		try
		{
			getConfig().save(settingFile);
		} catch (IOException e)
		{
			e.printStackTrace();
		}
	}

}
