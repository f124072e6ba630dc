/*
 * Handles the bdrop command. It rejects senders without bdrop.command, and only the exact single
 * argument "reload" reloads settings.yml from disk. Every branch returns true, so the usage text
 * is never shown by the server.
 */
package com.dradevik.boiling.commands;

import com.dradevik.boiling.Config;
import com.dradevik.boiling.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Commands implements CommandExecutor
{
	public static Main plugin;

	public Commands(Main plugin)
	{
		Commands.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args)
	{
		if (!sender.hasPermission("bdrop.command"))
		{
			sender.sendMessage(ChatColor.RED + "You dont have permissions to do this!");
			return true;
		}

		// No arguments only prints a hint and changes nothing.
		if (args.length < 1)
		{
			sender.sendMessage(ChatColor.RED + "If you want to reload, please use /bdrop reload");
			return true;
		}

		// A matching first word with extra arguments also falls to the unknown-args branch.
		if (args.length == 1 && args[0].equals("reload"))
		{
			Config.reloadConfig();
			sender.sendMessage(ChatColor.GREEN + "Plugin has been reloaded!");
			return true;
		} else
		{
			sender.sendMessage(ChatColor.RED + "Unknow args!");
			sender.sendMessage(ChatColor.RED + "If you want to reload, please use /bdrop reload");
		}
		return true;
	}
}
