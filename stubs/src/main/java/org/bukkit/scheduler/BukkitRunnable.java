/* Stand-in for Bukkit's BukkitRunnable: a task that runs every tick (50 ms) on its own thread until cancel(). */
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
	private volatile boolean cancelled;

	public void cancel() {
		cancelled = true;
	}

	public void runTaskTimerAsynchronously(Plugin plugin, long delay, long period) {
		Thread thread = new Thread(() -> {
			try {
				Thread.sleep(delay * 50);
				while (!cancelled) {
					run();
					Thread.sleep(Math.max(period, 1) * 50);
				}
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		});
		thread.setDaemon(true);
		thread.start();
	}
}
