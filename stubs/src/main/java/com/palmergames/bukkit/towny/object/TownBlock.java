/* Stand-in for Towny's TownBlock: a claimed plot and its town. */
package com.palmergames.bukkit.towny.object;

import com.palmergames.bukkit.towny.exceptions.NotRegisteredException;

public class TownBlock {
	private final Town town;

	public TownBlock(Town town) {
		this.town = town;
	}

	public boolean hasTown() {
		return town != null;
	}

	public Town getTown() throws NotRegisteredException {
		if (town == null)
			throw new NotRegisteredException();
		return town;
	}
}
