// Replacement of the core library: a listener with an optional repeating task, started and stopped by a plug-in.
package com.massivecraft.massivecore;

import org.bukkit.Bukkit;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.scheduler.BukkitTask;

public class Engine implements Listener, Runnable
{
	// -------------------------------------------- //
	// PLUGIN
	// -------------------------------------------- //
	
	private MassivePlugin plugin = null;
	
	/**
	 * The plug-in the engine belongs to: the one that last activated it.
	 */
	public MassivePlugin getPlugin()
	{
		return this.plugin;
	}
	
	/**
	 * The plug-in that registers the listener and owns the task.
	 */
	public MassivePlugin getActivePlugin()
	{
		return this.getPlugin();
	}
	
	// -------------------------------------------- //
	// TASK
	// -------------------------------------------- //
	
	private long delay = 0L;
	public long getDelay() { return this.delay; }
	public void setDelay(long delay) { this.delay = delay; }
	
	private Long period = null;
	/**
	 * Ticks between runs; null for no task.
	 */
	public Long getPeriod() { return this.period; }
	public void setPeriod(long period) { this.period = period; }
	
	private BukkitTask task = null;
	
	@Override
	public void run()
	{
		
	}
	
	// -------------------------------------------- //
	// ACTIVE
	// -------------------------------------------- //
	
	private boolean active = false;
	public boolean isActive() { return this.active; }
	
	/**
	 * Sets the plug-in and activates.
	 */
	public void activate(MassivePlugin plugin)
	{
		this.plugin = plugin;
		this.setActive(true);
	}
	
	public void deactivate()
	{
		this.setActive(false);
	}
	
	/**
	 * Active: the listener is registered, run() repeats every getPeriod() ticks after getDelay()
	 * ticks, then setActiveInner(true). Inactive: setActiveInner(false), then the listener and the
	 * task stop.
	 */
	public void setActive(boolean active)
	{
		if (this.active == active) return;
		MassivePlugin plugin = this.getActivePlugin();
		if (active)
		{
			Bukkit.getPluginManager().registerEvents(this, plugin);
			Long period = this.getPeriod();
			if (period != null && period > 0) this.task = Bukkit.getScheduler().runTaskTimer(plugin, this, this.getDelay(), period);
			this.active = true;
			this.setActiveInner(true);
		}
		else
		{
			this.active = false;
			try
			{
				this.setActiveInner(false);
			}
			finally
			{
				HandlerList.unregisterAll(this);
				if (this.task != null) this.task.cancel();
				this.task = null;
			}
		}
	}
	
	/**
	 * For subclasses: runs after activation and before deactivation.
	 */
	public void setActiveInner(boolean active)
	{
		
	}
}
