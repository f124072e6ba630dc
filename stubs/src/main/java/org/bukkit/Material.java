/* Stand-in for Bukkit's Material: item types with their numeric ids of Minecraft 1.12. */
package org.bukkit;

public enum Material {
	STONE(1), DIRT(3), COBBLESTONE(4), DIAMOND(264), IRON_INGOT(265), GOLD_INGOT(266), DIAMOND_SWORD(276);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}
}
