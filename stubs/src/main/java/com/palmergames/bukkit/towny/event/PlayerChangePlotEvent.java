/* Stand-in for Towny's PlayerChangePlotEvent: a player walks from one plot onto another. */
package com.palmergames.bukkit.towny.event;

import com.palmergames.bukkit.towny.object.WorldCoord;

import org.bukkit.entity.Player;

public class PlayerChangePlotEvent {
	private final Player player;
	private final WorldCoord from;
	private final WorldCoord to;

	public PlayerChangePlotEvent(Player player, WorldCoord from, WorldCoord to) {
		this.player = player;
		this.from = from;
		this.to = to;
	}

	public Player getPlayer() {
		return player;
	}

	public WorldCoord getFrom() {
		return from;
	}

	public WorldCoord getTo() {
		return to;
	}
}
