/* Stand-in for Bukkit's Server: what the plug-ins ask of the running server. */
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public interface Server {
	PluginManager getPluginManager();

	Player getPlayer(String name);

	Collection<Player> getOnlinePlayers();

	PluginCommand getPluginCommand(String name);
}
