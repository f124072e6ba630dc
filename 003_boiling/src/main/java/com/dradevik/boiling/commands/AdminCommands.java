/*
 * Handles /sreport, the staff side of the report system, after checking the sreport.admin
 * permission and the enable setting. The first argument picks the action: list stored reports,
 * show one, close one by approval or by removal, or reload the files. A report is a top-level
 * section of reports.yml named after the reported player and holding reporter and reason. Closing
 * a report tells the reporter if they are online, deletes the section, saves the file and drops
 * the name from Main.list.
 */
package com.dradevik.boiling.commands;

import com.dradevik.boiling.Config;
import com.dradevik.boiling.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

public class AdminCommands implements CommandExecutor {

    /**
     * Static, and assigned both here and in Main.onEnable; both assignments store the same plugin
     * instance.
     */
    public static Main plugin;

    public AdminCommands(Main plugin) {
        this.plugin = plugin;
    }

    /**
     * Every path returns true, so Bukkit never adds the usage text from plugin.yml.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        // Messages are read on every call, so edits take effect on the next command after a
        // reload; translateAlternateColorCodes turns & codes into chat colours.
        String prefix = Config.getMessages().getString("main-prefix");
        prefix = ChatColor.translateAlternateColorCodes('&', prefix);
        if (!sender.hasPermission("sreport.admin")) {
            String noperm = Config.getMessages().getString("no-permissions");
            noperm = ChatColor.translateAlternateColorCodes('&', noperm);
            sender.sendMessage(prefix + noperm);
            return true;
        }
        // getBoolean gives false for a missing key, so the jar default for enable decides when
        // settings.yml lacks it.
        if (Config.getConfig().getBoolean("enable") == false) {
            sender.sendMessage(ChatColor.RED + "This feature has been disabled!");
            return true;
        }
        // Subcommand names are case-sensitive and each needs an exact argument count; for example
        // "/sreport check" with no name falls through to the unknown-args message.
        if (args.length < 1) {
            sender.sendMessage(ChatColor.RED + "Usage: /sreport help");
        }else {
            if (args.length == 1 && args[0].equals("help")) {
                sender.sendMessage(ChatColor.RED + "/sreport reports");
                sender.sendMessage(ChatColor.RED + "/sreport check <report>");
                sender.sendMessage(ChatColor.RED + "/sreport approval <report>");
                sender.sendMessage(ChatColor.RED + "/sreport remove <report>");
                sender.sendMessage(ChatColor.RED + "/sreport reload");
            }else if (args.length == 1 && args[0].equals("reports")) {
                sender.sendMessage(ChatColor.GREEN + "Reports:");
                // getKeys(false) lists only top-level keys, giving one line per reported name
                // without its reporter or reason.
                for (String reportName : Config.getReports().getKeys(false)) {
                    sender.sendMessage(" " + ChatColor.GRAY  + reportName);
                }
            }else if (args.length == 2 && args[0].equals("check")) {
                // A report exists only as a section; a top-level key that holds a plain value
                // counts as missing.
                if (Config.getReports().getConfigurationSection(args[1]) == null) {
                    String message = Config.getMessages().getString("report-doesnt-exist");
                    message = ChatColor.translateAlternateColorCodes('&', message);
                    // The name is inserted after colour translation, so & codes typed in the
                    // argument show as literal text.
                    message = message.replace("{report}", args[1]);
                    sender.sendMessage(prefix + message);
                    return true;
                }
                ConfigurationSection cs =  Config.getReports().getConfigurationSection(args[1]);
                sender.sendMessage(ChatColor.RED + cs.getName() + ":" );
                sender.sendMessage(ChatColor.GRAY + " Reporter: " + ChatColor.WHITE + cs.getString("reporter"));
                sender.sendMessage(ChatColor.GRAY + " Reason: " + ChatColor.WHITE + cs.getString("reason"));
            }else if (args.length == 2 && args[0].equals("approval")) {
                if (Config.getReports().getConfigurationSection(args[1]) == null) {
                    String message = Config.getMessages().getString("report-doesnt-exist");
                    message = ChatColor.translateAlternateColorCodes('&', message);
                    message = message.replace("{report}", args[1]);
                    sender.sendMessage(prefix + message);
                    return true;
                }
                // The reporter is stored by name and looked up among online players; if they are
                // offline, the notification is skipped and the report is still closed.
                Player player = Bukkit.getServer().getPlayer(Config.getReports().getString(args[1] + ".reporter"));
                String notify = Config.getMessages().getString("approval-notify");
                notify = ChatColor.translateAlternateColorCodes('&', notify);
                notify = notify.replace("{report}", args[1]);
                notify = notify.replace("{name}", sender.getName());
                String reportPrefix = Config.getMessages().getString("report-prefix");
                reportPrefix = ChatColor.translateAlternateColorCodes('&', reportPrefix);
                if (player != null) {
                    player.sendMessage(reportPrefix + notify);
                }
                // Setting the section path to null removes the whole section along with its keys
                // in memory; saveReports then writes the change to disk.
                Config.getReports().set(args[1], null);
                Config.getReports().set(args[1] + ".reporter", null);
                Config.getReports().set(args[1] + ".reason", null);
                Config.saveReports();
                String done = Config.getMessages().getString("approval");
                done = ChatColor.translateAlternateColorCodes('&', done);
                done = done.replace("{report}", args[1]);
                sender.sendMessage(prefix + done);
                // Reached through the static field; once the entry is gone, the map check in
                // Commands no longer blocks the original reporter from naming this player again.
                plugin.list.remove(args[1]);
            }else if (args.length == 2 && args[0].equals("remove")) {
                if (Config.getReports().getConfigurationSection(args[1]) == null) {
                    String message = Config.getMessages().getString("report-doesnt-exist");
                    message = ChatColor.translateAlternateColorCodes('&', message);
                    message = message.replace("{report}", args[1]);
                    sender.sendMessage(prefix + message);
                    return true;
                }
                Player player = Bukkit.getServer().getPlayer(Config.getReports().getString(args[1] + ".reporter"));
                String notify = Config.getMessages().getString("remove-notify");
                notify = ChatColor.translateAlternateColorCodes('&', notify);
                notify = notify.replace("{report}", args[1]);
                notify = notify.replace("{name}", sender.getName());
                String reportPrefix = Config.getMessages().getString("report-prefix");
                reportPrefix = ChatColor.translateAlternateColorCodes('&', reportPrefix);
                if (player != null) {
                    player.sendMessage(reportPrefix + notify);
                }
                Config.getReports().set(args[1], null);
                Config.getReports().set(args[1] + ".reporter", null);
                Config.getReports().set(args[1] + ".reason", null);
                Config.saveReports();
                String done = Config.getMessages().getString("remove");
                done = ChatColor.translateAlternateColorCodes('&', done);
                done = done.replace("{report}", args[1]);
                sender.sendMessage(prefix + done);
                plugin.list.remove(args[1]);
            }else if (args.length == 1 && args[0].equals("reload")) {
                // The confirmation is sent before the reload, so it uses the prefix and text
                // loaded before it.
                String message = Config.getMessages().getString("reload");
                message = ChatColor.translateAlternateColorCodes('&', message);
                sender.sendMessage(prefix + message);
                // Replaces all three configurations from disk; every branch that edits reports
                // saves right away, so no report changes are lost here.
                Config.reloadConfig();
            }else {
                sender.sendMessage(ChatColor.RED + "Unknow args! Usage: /sreport help");
            }
        }
        return true;
    }
}
