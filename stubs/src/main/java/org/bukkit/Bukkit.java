/* Stand-in for Bukkit's Bukkit: the static door to the running server. */
package org.bukkit;

import java.util.logging.Logger;

public final class Bukkit {
	private static Server server;

	public static Server getServer() {
		return server;
	}

	/**
	 * Unlike Bukkit, which refuses a second server, this stub replaces it.
	 */
	public static void setServer(Server server) {
		Bukkit.server = server;
	}

	public static String getBukkitVersion() {
		return "1.12.2-R0.1-SNAPSHOT";
	}

	public static Logger getLogger() {
		return Logger.getLogger("Minecraft");
	}
}
