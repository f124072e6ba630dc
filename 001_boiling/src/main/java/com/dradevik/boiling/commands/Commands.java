/*
 * Handles the townytitle command. A sender with townytitle.cmd gets a usage message when no
 * arguments are given, and a config reload for exactly "reload". Any other arguments get an
 * unknown-argument message, and senders without the permission get the configured no-permissions
 * text. Every message starts with the configured prefix, with & colour codes translated. onCommand
 * always returns true, so Bukkit never prints the command's usage line.
 */
package com.dradevik.boiling.commands;

import com.dradevik.boiling.Config;
import com.dradevik.boiling.Main;
import com.dradevik.boiling.title.Title;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commands implements CommandExecutor {
    public static Main plugin;
    public Commands(Main plugin){Commands.plugin = plugin;}
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        String prefix = Config.getConfig().getString("prefix");
        prefix = ChatColor.translateAlternateColorCodes('&', prefix);
        if(sender.hasPermission("townytitle.cmd")) {
            if(args.length< 1){
                sender.sendMessage(prefix+ ChatColor.RED+"/townytitle reload");
                sender.sendMessage(prefix+ ChatColor.RED+"Aliases: /tt reload");
                return true;
            }
            // Extra arguments such as "reload x", or another case such as "Reload", fall to the
            // unknown-args branch.
            if (args.length == 1 && args[0].equals("reload")) {
                Config.reloadConfig();
                String s = Config.getConfig().getString("reload");
                s = ChatColor.translateAlternateColorCodes('&', s);
                sender.sendMessage(prefix+s);
                // Only players can be shown a title, so a console sender gets just the chat
                // message.
                if(sender instanceof Player){
                    Title.sendTitle((Player)sender, 20, 40, 20, "&c&lRELOAD", "&fThis plugin has been reload!");
                }
            }else {
                sender.sendMessage(prefix+ChatColor.RED+"Unknow args, please use /townytitle for help!");
            }
        }else {String s = Config.getConfig().getString("no-permissions");
            s = ChatColor.translateAlternateColorCodes('&', s);
            sender.sendMessage(prefix+s);
        }
        return true;
    }

}
