/*
 * Loads three YAML files from the plugin's data folder into static configurations: settings,
 * messages and reports. Each file gets the copy packaged in the plugin jar as its defaults.
 * Callers use the lazy getters, and the first call to any getter loads all three files at once.
 * The save methods write one file each back to disk and do nothing if that file was never loaded.
 */
package com.dradevik.boiling;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Config {

    /**
     * st holds settings.yml, msgs holds messages.yml and rp holds reports.yml; every reload
     * replaces them with new objects, so a reference kept by a caller across a reload keeps
     * reading the old data.
     */
    private static FileConfiguration st;
    private static FileConfiguration msgs;
    private static FileConfiguration rp;

    /**
     * File handles set on the first reload and reused afterwards, so later reloads read the same
     * paths.
     */
    private static File stFile;
    private static File msgFile;
    private static File rpFile;

    /**
     * Requires Main.getPlugin() to be set, because both the data folder and the jar resources are
     * reached through it; Main.onEnable sets it before its first Config call.
     */
    public static void reloadConfig() {
        if (stFile == null && msgFile == null && rpFile == null) {
            stFile = new File(Main.getPlugin().getDataFolder(), "settings.yml");
        }

        if (msgFile == null) {
            msgFile = new File(Main.getPlugin().getDataFolder(), "messages.yml");
        }

        if (rpFile == null) {
            rpFile = new File(Main.getPlugin().getDataFolder(), "reports.yml");
        }

        // In Bukkit a missing file loads as an empty configuration, so on a fresh install every
        // value comes from the defaults attached below.
        st = YamlConfiguration.loadConfiguration(stFile);
        msgs = YamlConfiguration.loadConfiguration(msgFile);
        rp = YamlConfiguration.loadConfiguration(rpFile);

        // An exception here, such as a resource absent from the jar, is only printed; files
        // handled before it keep their defaults and the rest get none.
        try {
            Reader defaultSt = new InputStreamReader(Main.getPlugin().getResource("settings.yml"),"UTF-8");
            Reader defaultMsg = new InputStreamReader(Main.getPlugin().getResource("messages.yml"),"UTF-8");
            Reader defaultRp = new InputStreamReader(Main.getPlugin().getResource("reports.yml"),"UTF-8");
            if (defaultSt != null) {
                YamlConfiguration defSt = YamlConfiguration.loadConfiguration(defaultSt);
                st.setDefaults(defSt);
            }
            if (defaultMsg != null) {
                YamlConfiguration defMsg = YamlConfiguration.loadConfiguration(defaultMsg);
                msgs.setDefaults(defMsg);
            }
            if (defaultRp != null) {
                YamlConfiguration defRp = YamlConfiguration.loadConfiguration(defaultRp);
                rp.setDefaults(defRp);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks only its own field, but the reload it triggers reloads the other two files as well.
     */
    public static FileConfiguration getConfig() {
        if (st == null) {
            reloadConfig();
        }
        return st;
    }

    public static FileConfiguration getMessages() {
        if (msgs == null) {
            reloadConfig();
        }
        return msgs;
    }

    public static FileConfiguration getReports() {
        if (rp == null) {
            reloadConfig();
        }
        return rp;
    }

    /**
     * Skips the write before the first load; an IOException is printed rather than thrown, so the
     * caller cannot tell that the write failed.
     */
    public static void saveConfig() {
        if (st == null) return;
        try {
            getConfig().save(stFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void saveMessages() {
        if (msgs == null) return;
        try {
            getMessages().save(msgFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void saveReports() {
        if (rp == null) return;
        try {
            getReports().save(rpFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
