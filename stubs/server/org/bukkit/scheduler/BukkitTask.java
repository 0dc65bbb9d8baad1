// Stand-in of the game server's API: a scheduled task.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

/**
 * Bukkit's BukkitTask also offers isSync; here sync is stored but never read.
 */
public class BukkitTask
{
	private final int taskId;
	private final Plugin owner;
	private final Runnable task;
	private final boolean sync;
	final long period;
	long nextRun;
	private boolean cancelled = false;

	BukkitTask(int taskId, Plugin owner, Runnable task, boolean sync, long nextRun, long period)
	{
		this.taskId = taskId;
		this.owner = owner;
		this.task = task;
		this.sync = sync;
		this.nextRun = nextRun;
		this.period = period;
	}

	public int getTaskId() { return this.taskId; }
	public Plugin getOwner() { return this.owner; }
	public boolean isCancelled() { return this.cancelled; }

	public void cancel()
	{
		this.cancelled = true;
	}

	Runnable getTask()
	{
		return this.task;
	}
}
