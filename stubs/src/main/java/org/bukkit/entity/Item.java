/* Stand-in for Bukkit's Item: a dropped item stack lying at a place until it is picked up. */
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

public class Item {
	private final ItemStack itemStack;
	private final Location location;
	private volatile boolean dead;

	public Item(ItemStack itemStack, Location location) {
		this.itemStack = itemStack;
		this.location = location;
	}

	public ItemStack getItemStack() {
		return itemStack;
	}

	public Location getLocation() {
		return location;
	}

	public boolean isDead() {
		return dead;
	}

	public void remove() {
		dead = true;
	}
}
