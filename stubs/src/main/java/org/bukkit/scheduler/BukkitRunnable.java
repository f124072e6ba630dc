/* Stand-in for Bukkit's BukkitRunnable: a task that the server runs on its main thread, every tick, until cancel(). */
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_12_R1.CraftServer;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
	private boolean cancelled;
	private long wait;
	private long period;

	public void cancel() {
		cancelled = true;
	}

	/**
	 * Unlike Bukkit, scheduling twice does not throw.
	 */
	public void runTaskTimer(Plugin plugin, long delay, long period) {
		this.wait = delay;
		this.period = Math.max(period, 1);
		((CraftServer) Bukkit.getServer()).schedule(this);
	}

	/** One server tick: runs the task when it is due; false once it is cancelled. */
	public boolean tick() {
		if (!cancelled && --wait < 0) {
			wait = period - 1;
			run();
		}
		return !cancelled;
	}
}
