/* Stand-in for Bukkit's CommandExecutor: what runs a plug-in's command. */
package org.bukkit.command;

public interface CommandExecutor {
	boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args);
}
