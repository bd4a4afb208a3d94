// Stand-in for Bukkit's BukkitScheduler: delayed tasks on the server's one main thread, 50 ms a tick.
package org.bukkit.scheduler;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	private final ScheduledExecutorService mainThread;
	private int lastTaskId;

	public BukkitScheduler(ScheduledExecutorService mainThread) {
		this.mainThread = mainThread;
	}

	public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		mainThread.schedule(task, delay * 50, TimeUnit.MILLISECONDS);
		return ++lastTaskId;
	}
}
