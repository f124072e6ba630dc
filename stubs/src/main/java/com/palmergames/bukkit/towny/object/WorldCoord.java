/* Stand-in for Towny's WorldCoord: a plot of 16x16 blocks in a world, and the claims on plots. */
package com.palmergames.bukkit.towny.object;

import com.palmergames.bukkit.towny.exceptions.NotRegisteredException;

import java.util.HashMap;
import java.util.Map;

public class WorldCoord {
	private static final Map<WorldCoord, TownBlock> claims = new HashMap<>();
	private final String world;
	private final int x;
	private final int z;

	/** The plot holding block x z of the world. */
	public WorldCoord(String world, int blockX, int blockZ) {
		this.world = world;
		this.x = Math.floorDiv(blockX, 16);
		this.z = Math.floorDiv(blockZ, 16);
	}

	public void claim(Town town) {
		claims.put(this, new TownBlock(town));
	}

	public TownBlock getTownBlock() throws NotRegisteredException {
		TownBlock block = claims.get(this);
		if (block == null)
			throw new NotRegisteredException();
		return block;
	}

	public TownyWorld getTownyWorld() throws NotRegisteredException {
		return new TownyWorld();
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof WorldCoord && other.toString().equals(toString());
	}

	@Override
	public int hashCode() {
		return toString().hashCode();
	}

	@Override
	public String toString() {
		return world + " " + x + " " + z;
	}
}
