// Stand-in of the game server's API: runs tasks on the server's ticks (a delay of 0 or 1 means the next tick).
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

/**
 * Unlike Bukkit, where the scheduler is an interface, this is a class whose tasks run only when
 * heartbeat is called.
 */
public class BukkitScheduler
{
	private final List<BukkitTask> tasks = new ArrayList<>();
	private int nextId = 1;
	private long currentTick = 0;

	private BukkitTask add(Plugin plugin, Runnable task, boolean sync, long delay, long period)
	{
		BukkitTask ret = new BukkitTask(this.nextId++, plugin, task, sync, this.currentTick + Math.max(1, delay), period);
		this.tasks.add(ret);
		return ret;
	}

	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task)
	{
		return this.scheduleSyncDelayedTask(plugin, task, 0L);
	}

	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay)
	{
		return this.add(plugin, task, true, delay, -1).getTaskId();
	}

	public BukkitTask runTask(Plugin plugin, Runnable task)
	{
		return this.add(plugin, task, true, 0L, -1);
	}

	public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period)
	{
		return this.add(plugin, task, true, delay, Math.max(1, period));
	}

	public void cancelTasks(Plugin plugin)
	{
		for (BukkitTask task : this.tasks)
		{
			if (task.getOwner() == plugin) task.cancel();
		}
	}

	// Stand-in only: one server tick; runs the due tasks in the order they were scheduled.
	public void heartbeat()
	{
		this.currentTick++;
		for (BukkitTask task : new ArrayList<>(this.tasks))
		{
			if (task.isCancelled() || task.nextRun > this.currentTick) continue;
			try
			{
				task.getTask().run();
			}
			catch (Throwable t)
			{
				System.err.println("Task " + task.getTaskId() + " of " + task.getOwner().getDescription().getFullName() + " failed");
				t.printStackTrace();
			}
			if (task.period > 0)
			{
				task.nextRun = this.currentTick + task.period;
			}
			else
			{
				task.cancel();
			}
		}
		this.tasks.removeIf(BukkitTask::isCancelled);
	}
}
