/*
 * Handles /townytitle. It first checks the "townytitle.cmd" permission, and then accepts only a
 * single "reload" argument, which reloads Config and replies with the configured "reload" message.
 * Players also get a title, sent through TitleManager or through the Title class depending on the
 * "title-manager" flag. Any other input gets a usage or unknown-command message. Every reply
 * starts with the configured "prefix", with its '&' codes turned into colors.
 */
package com.dradevik.boiling.commands;

import com.dradevik.boiling.Config;
import com.dradevik.boiling.Main;
import com.dradevik.boiling.title.Title;

import io.puharesource.mc.titlemanager.api.v2.TitleManagerAPI;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commands implements CommandExecutor {
	public static Main plugin;

	public Commands(Main plugin) {
		Commands.plugin = plugin;
	}

	/**
	 * Every branch returns true, so Bukkit never prints the command's usage text itself.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		String prefix = Config.getConfig().getString("prefix");
		prefix = ChatColor.translateAlternateColorCodes('&', prefix);
		if (!(sender.hasPermission("townytitle.cmd"))) {
			String s;
			s = Config.getConfig().getString("no-permissions");
			s = ChatColor.translateAlternateColorCodes('&', s);
			sender.sendMessage(prefix + s);
			return true;
		}
		// With no arguments the sender gets the usage lines.
		if (args.length < 1) {
			sender.sendMessage(prefix + ChatColor.RED + "/townytitle reload");
			sender.sendMessage(prefix + ChatColor.RED + "Lenh tat: /tt reload");
			return true;
		}
		// The match is exact and case sensitive, so "Reload" or "reload extra" fall through to the
		// unknown-command branch.
		if (args.length == 1 && args[0].equals("reload")) {
			Config.reloadConfig();

			String s;
			s = Config.getConfig().getString("reload");
			s = ChatColor.translateAlternateColorCodes('&', s);

			sender.sendMessage(prefix + s);

			if (sender instanceof Player) {
				// The flag is read after the reload, so it reflects the file as Main last saved it
				// or as edited since.
				if (!Config.getConfig().getBoolean("title-manager")) {
					// Raw '&' text goes to Title here, while the branch below translates the codes
					// itself before sending.
					Title.sendTitle((Player) sender, 20, 40, 20, "&c&lRELOADED", "&fThis plugin has been reloaded!");
				} else {
					String t1;
					String t2;

					t1 = "&c&lRELOADED";
					t2 = "&fThis plugin has been reloaded!";

					t1 = ChatColor.translateAlternateColorCodes('&', t1);
					t2 = ChatColor.translateAlternateColorCodes('&', t2);
					// The TitleManager plugin instance is cast to its API interface and uses the
					// same 20, 40, 20 timings as the Title path.
					TitleManagerAPI title = (TitleManagerAPI) Bukkit.getServer().getPluginManager().getPlugin("TitleManager");
					
					title.sendTitles((Player) sender, t1, t2, 20, 40, 20);
				}
			}
			return true;
		} else {
			sender.sendMessage(prefix + ChatColor.RED + "Không rõ lệnh, hãy thử sử dụng '/townytitle reload' nếu như muốn reload!");
			return true;
		}
	}
}
