// Stand-in of the game server's API: an entity catches fire.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;

public class EntityCombustEvent extends EntityEvent implements Cancellable
{
	private int duration;
	private boolean cancelled;

	public EntityCombustEvent(Entity combustee, int duration)
	{
		super(combustee);
		// Unlike Bukkit, duration is stored without a getter.
		this.duration = duration;
	}

	@Override public boolean isCancelled() { return this.cancelled; }
	@Override public void setCancelled(boolean cancel) { this.cancelled = cancel; }
}
