/* Stand-in for Bukkit's ConfigurationSection: nested keys read and written by dotted paths. */
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection {
	private final Map<String, Object> values = new LinkedHashMap<>();
	private final String name;

	public ConfigurationSection(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * An empty path gives null here, unlike Bukkit, which returns the section itself.
	 */
	public Object get(String path) {
		int dot = path.indexOf('.');
		if (dot < 0)
			return values.get(path);
		Object child = values.get(path.substring(0, dot));
		return child instanceof ConfigurationSection ? ((ConfigurationSection) child).get(path.substring(dot + 1)) : null;
	}

	public void set(String path, Object value) {
		int dot = path.indexOf('.');
		if (dot < 0) {
			if (value == null)
				values.remove(path);
			else
				values.put(path, value);
			return;
		}
		Object child = values.get(path.substring(0, dot));
		if (child == null && value != null)
			child = createSection(path.substring(0, dot));
		if (child instanceof ConfigurationSection)
			((ConfigurationSection) child).set(path.substring(dot + 1), value);
	}

	public ConfigurationSection createSection(String path) {
		ConfigurationSection section = new ConfigurationSection(path.substring(path.lastIndexOf('.') + 1));
		set(path, section);
		return section;
	}

	public ConfigurationSection getConfigurationSection(String path) {
		Object value = get(path);
		return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		Object value = get(path);
		if (value instanceof List)
			for (Object item : (List<?>) value)
				list.add(String.valueOf(item));
		return list;
	}

	/**
	 * Ignores deep, unlike Bukkit, where true also lists nested keys as dotted paths.
	 */
	public Set<String> getKeys(boolean deep) {
		return new LinkedHashSet<>(values.keySet());
	}

	/** Fills this section from a map that SnakeYAML read. */
	protected void load(Map<?, ?> map) {
		for (Map.Entry<?, ?> entry : map.entrySet()) {
			String key = String.valueOf(entry.getKey());
			if (entry.getValue() instanceof Map)
				createSection(key).load((Map<?, ?>) entry.getValue());
			else
				values.put(key, entry.getValue());
		}
	}

	/** This section as maps for SnakeYAML, with the keys of defaults that it lacks. */
	protected Map<String, Object> toMap(ConfigurationSection defaults) {
		Map<String, Object> map = defaults == null ? new LinkedHashMap<>() : defaults.toMap(null);
		for (Map.Entry<String, Object> entry : values.entrySet()) {
			Object value = entry.getValue();
			Object def = defaults == null ? null : defaults.values.get(entry.getKey());
			if (value instanceof ConfigurationSection)
				value = ((ConfigurationSection) value).toMap(def instanceof ConfigurationSection ? (ConfigurationSection) def : null);
			map.put(entry.getKey(), value);
		}
		return map;
	}
}
