// Stand-in of the game server's API: a projectile is launched.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Projectile;
import org.bukkit.event.Cancellable;

public class ProjectileLaunchEvent extends EntityEvent implements Cancellable
{
	private boolean cancelled;

	public ProjectileLaunchEvent(Entity what)
	{
		super(what);
	}

	@Override
	public Projectile getEntity()
	{
		return (Projectile) this.entity;
	}

	@Override public boolean isCancelled() { return this.cancelled; }
	@Override public void setCancelled(boolean cancel) { this.cancelled = cancel; }
}
