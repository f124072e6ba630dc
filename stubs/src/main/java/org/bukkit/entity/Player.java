/* Stand-in for Bukkit's Player: an online player of the console server, who prints what reaches it, a line of chat for each line of a message. */
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_12_R1.CraftServer;

/**
 * A player whose permissions are only the given set, and whose sounds and titles arrive as chat
 * lines, unlike Bukkit, which checks defaults and attachments, plays the sound and shows the title
 * on screen.
 */
public class Player implements CommandSender {
	private final String name;
	private final UUID uniqueId = UUID.randomUUID();
	private final World world;
	private final Set<String> permissions;
	private final Set<String> metadata = new HashSet<>();
	private Location location = new Location(0, 64, 0);

	public Player(String name, World world, Set<String> permissions) {
		this.name = name;
		this.world = world;
		this.permissions = permissions;
	}

	public String getName() {
		return name;
	}

	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public void sendMessage(String message) {
		for (String line : message.split("\n"))
			((CraftServer) Bukkit.getServer()).print("[" + name + "] " + line);
	}

	public UUID getUniqueId() {
		return uniqueId;
	}

	public World getWorld() {
		return world;
	}

	public Location getLocation() {
		return location;
	}

	public void teleport(Location location) {
		this.location = location;
	}

	public boolean hasMetadata(String key) {
		return metadata.contains(key);
	}

	public void setMetadata(String key) {
		metadata.add(key);
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		sendMessage("sound: " + sound);
	}

	public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
		sendMessage("title: " + title + " | " + subtitle);
	}
}
