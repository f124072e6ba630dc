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

	/** Declares Towny's exception, as the plug-ins catch it; a claimed plot here always has its town. */
	public Town getTown() throws NotRegisteredException {
		return town;
	}
}
