/* Stand-in for Bukkit's PluginCommand: a command of a plug-in's plugin.yml and its executor. */
package org.bukkit.command;

import org.bukkit.plugin.Plugin;

public class PluginCommand extends Command {
	private final Plugin plugin;
	private CommandExecutor executor;

	public PluginCommand(Plugin plugin) {
		this.plugin = plugin;
	}

	public Plugin getPlugin() {
		return plugin;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/**
	 * Unlike Bukkit, a false result from the executor sends no usage message.
	 */
	public boolean execute(CommandSender sender, String label, String[] args) {
		return executor.onCommand(sender, this, label, args);
	}
}
