/* Stand-in for Bukkit's ItemStack: an amount of one Material, durability 0. */
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack {
	private final Material type;
	private final int amount;

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public Material getType() {
		return type;
	}

	public int getTypeId() {
		return type.getId();
	}

	/**
	 * Fixed 0, unlike Bukkit.
	 */
	public short getDurability() {
		return 0;
	}

	public int getAmount() {
		return amount;
	}
}
