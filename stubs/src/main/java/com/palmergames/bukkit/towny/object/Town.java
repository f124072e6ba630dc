/* Stand-in for Towny's Town: a town's name and board. */
package com.palmergames.bukkit.towny.object;

public class Town {
	private final String name;
	private final String townBoard;

	public Town(String name, String townBoard) {
		this.name = name;
		this.townBoard = townBoard;
	}

	public String getName() {
		return name;
	}

	public String getTownBoard() {
		return townBoard;
	}
}
