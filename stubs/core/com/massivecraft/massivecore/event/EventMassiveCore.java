// Replacement of the core library: EventMassiveCore, a cancellable event that calls itself through the server when run.
package com.massivecraft.massivecore.event;

import org.bukkit.Bukkit;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public abstract class EventMassiveCore extends Event implements Runnable, Cancellable
{
	private boolean cancelled = false;
	@Override public boolean isCancelled() { return this.cancelled; }
	@Override public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }

	@Override
	public void run()
	{
		Bukkit.getPluginManager().callEvent(this);
	}
}
