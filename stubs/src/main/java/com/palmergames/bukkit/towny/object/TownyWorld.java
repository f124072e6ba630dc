/* Stand-in for Towny's TownyWorld: a world in which plots may be claimed. */
package com.palmergames.bukkit.towny.object;

public class TownyWorld {
	public boolean isClaimable() {
		return true;
	}
}
