/*
 * Handles /report <player> <reason>, letting a player with sreport.report file a report against
 * another online player. It first rejects a console sender, a missing permission, a disabled
 * feature, too few arguments, a duplicate report, an offline target and a self-report. It then
 * records the reporter in Main.list and sends the messages.yml form, with a sound, to each online
 * player holding sreport.notify. Finally it stores reporter and reason in reports.yml under a
 * section named after the target as typed, and saves the file.
 */
package com.dradevik.boiling.commands;

import com.dradevik.boiling.Config;
import com.dradevik.boiling.Main;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

public class Commands implements CommandExecutor{

    public static Main plugin;

    public Commands(Main plugin) {
        this.plugin = plugin;
    }

    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        // The cast below needs a Player, so the console is turned away here.
        if (!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.RED + "Please use this command ingame!");
            return true;
        }
        Player p = (Player) sender;
        String prefix = Config.getMessages().getString("report-prefix");
        prefix = ChatColor.translateAlternateColorCodes('&',prefix);
        if (!p.hasPermission("sreport.report")) {
            String noperm = Config.getMessages().getString("no-permissions");
            noperm = ChatColor.translateAlternateColorCodes('&',noperm);
            p.sendMessage(prefix + noperm);
            return true;
        }
        if (Config.getConfig().getBoolean("enable") == false) {
            sender.sendMessage(ChatColor.RED + "This feature has been disabled!");
            return true;
        }
        // A reason is required, so zero or one argument both print the usage.
        if (args.length < 1) {
            p.sendMessage(ChatColor.RED + "Usage: /report <player> [<reason>]");
        }else{
            if (args.length == 1) {
                p.sendMessage(ChatColor.RED + "Usage: /report <player> [<reason>]");
            }else if (args.length >= 2) {
                // The lookup happens before the duplicate check but is tested after it, so a
                // second report against an offline name gets report-exist rather than
                // player-not-found.
                Player target = Bukkit.getServer().getPlayer(args[0]);
                // Blocks if Main.list maps this name to the sender or if any report section exists
                // for it. Names are compared exactly as typed, so "Steve" and "steve" are separate
                // keys. For example, once A reports Steve, B's /report Steve is refused until
                // staff close the report.
                if (p.getUniqueId().equals(plugin.list.get(args[0])) || Config.getReports().getConfigurationSection(args[0]) != null) {
                    String message = Config.getMessages().getString("report-exist");
                    message = ChatColor.translateAlternateColorCodes('&',message);
                    message = message.replace("{report}", args[0]);
                    p.sendMessage(prefix + message);
                    return true;
                }
                if (target == null) {
                    String message = Config.getMessages().getString("player-not-found");
                    message = ChatColor.translateAlternateColorCodes('&',message);
                    message = message.replace("{name}", args[0]);
                    p.sendMessage(prefix + message);
                    return true;
                }
                // Compares object identity, which catches the lookup returning the sender's own
                // Player.
                if (target == p) {
                    String message = Config.getMessages().getString("report-self");
                    message = ChatColor.translateAlternateColorCodes('&',message);
                    p.sendMessage(prefix + message);
                    return true;
                }
                // Keyed by the name as typed; a later report under the same name overwrites the
                // stored UUID.
                plugin.list.put(args[0], p.getUniqueId());
                StringBuilder reasonBuilder = new StringBuilder();
                // Each word is followed by a space, so args ["Steve","x","ray"] give the reason "x
                // ray " with a trailing space.
                for (int i = 1; i < args.length; i++) {
                    reasonBuilder.append(args[i] + " ");
                }
                String reason = reasonBuilder.toString();
                // The form lines are joined with newlines, and placeholders are filled after
                // colour translation, so & codes in the reason are not coloured.
                List<String> formLines = Config.getMessages().getStringList("form");
                String form = String.join("\n", formLines);
                form = ChatColor.translateAlternateColorCodes('&',form);
                form = form.replace("{target}", target.getName());
                form = form.replace("{reason}", reason);
                form = form.replace("{name}", p.getName());

                for (Player ops : Bukkit.getServer().getOnlinePlayers()) {
                    if (ops.hasPermission("sreport.notify")) {
                        ops.sendMessage(form);
                        // Played at each recipient's own location with volume 4 and pitch 1.
                        ops.playSound(ops.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 4, 1);
                    }
                }
                // The section is written only after the notifications are sent; it stores the
                // reporter's name, not their UUID, which is what AdminCommands looks up.
                Config.getReports().createSection(args[0]);
                ConfigurationSection cs = Config.getReports().getConfigurationSection(args[0]);
                cs.set("reporter" , p.getName());
                cs.set("reason" , reason);
                Config.saveReports();
                String success = Config.getMessages().getString("report-successfully");
                success = ChatColor.translateAlternateColorCodes('&',success);
                p.sendMessage(prefix + success);
            }else{
                p.sendMessage(ChatColor.RED + "Usage: /report <player> [<reason>]");
            }
        }
        return true;
    }

}
