/* Stand-in for Bukkit's PluginManager: enables and disables plug-ins and hands events to their listeners. */
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final Map<String, Plugin> plugins = new LinkedHashMap<>();
	private final Set<Plugin> enabled = new HashSet<>();
	private final Map<Listener, Plugin> listeners = new LinkedHashMap<>();

	public void enablePlugin(String name, JavaPlugin plugin) {
		plugins.put(name, plugin);
		enabled.add(plugin);
		plugin.onEnable();
	}

	public boolean isPluginEnabled(String name) {
		return enabled.contains(plugins.get(name));
	}

	public boolean isPluginEnabled(Plugin plugin) {
		return enabled.contains(plugin);
	}

	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	public void disablePlugin(Plugin plugin) {
		// Unlike Bukkit, calls no onDisable and leaves the plug-in's listeners registered.
		enabled.remove(plugin);
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		listeners.put(listener, plugin);
	}

	public void callEvent(Object event) {
		// Runs handlers in registration order and ignores the EventHandler priority and
		// ignoreCancelled settings, which Bukkit honours.
		for (Map.Entry<Listener, Plugin> entry : listeners.entrySet()) {
			if (!enabled.contains(entry.getValue()))
				continue;
			for (Method method : entry.getKey().getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					try {
						method.invoke(entry.getKey(), event);
					} catch (ReflectiveOperationException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
}
