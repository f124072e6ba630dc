/*
 * Plugin entry point: on enable it publishes itself for Config and both command classes, writes
 * default-filled copies of the three YAML files, then binds /report and /sreport.
 */
package com.dradevik.boiling;

import com.dradevik.boiling.commands.AdminCommands;
import com.dradevik.boiling.commands.Commands;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public final class Main extends JavaPlugin {

    static Plugin plugin;

    public static Plugin getPlugin() {
        return plugin;
    }

    /**
     * Maps a reported name, as typed, to the UUID of the player who reported it; Commands adds
     * entries and AdminCommands removes them. It is only in memory, so it starts empty after every
     * restart.
     */
    public static HashMap<String, UUID> list = new HashMap<String, UUID>();

    /**
     * plugin must be set first, since Config reaches the data folder through getPlugin();
     * copyDefaults(true) followed by a save writes any keys missing on disk with their packaged
     * values.
     */
    public void onEnable() {
        plugin = this;
        Commands.plugin = this;
        AdminCommands.plugin = this;

        Config.getConfig().options().copyDefaults(true);
        Config.saveConfig();
        Config.getMessages().options().copyDefaults(true);
        Config.saveMessages();
        Config.getReports().options().copyDefaults(true);
        Config.saveReports();
        registerCommands();
    }

    private void registerCommands() {
        getCommand("report").setExecutor(new Commands(this));
        getCommand("sreport").setExecutor(new AdminCommands(this));
    }
}
