/* Stand-in for HolographicDisplays' Hologram: text lines at a place, printed by the console server. */
package com.gmail.filoghost.holographicdisplays.api;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_12_R1.CraftServer;

public class Hologram {
	private Location location;
	private boolean deleted;

	Hologram(Location location) {
		this.location = location;
	}

	/**
	 * Prints the text; HolographicDisplays instead adds a line in the world and returns it.
	 */
	public void appendTextLine(String text) {
		((CraftServer) Bukkit.getServer()).print("[hologram " + location + "] " + text);
	}

	public void teleport(Location location) {
		this.location = location;
	}

	public void delete() {
		deleted = true;
		((CraftServer) Bukkit.getServer()).print("[hologram " + location + "] deleted");
	}

	public boolean isDeleted() {
		return deleted;
	}
}
