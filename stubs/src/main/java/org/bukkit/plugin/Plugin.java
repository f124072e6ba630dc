/* Stand-in for Bukkit's Plugin: what the plug-ins ask of one another and of themselves. */
package org.bukkit.plugin;

import java.io.File;
import java.io.InputStream;

public interface Plugin {
	File getDataFolder();

	InputStream getResource(String filename);
}
