// Stand-in of the game server's API: a projectile with its shooter.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.projectiles.ProjectileSource;

public abstract class Projectile extends Entity
{
	private ProjectileSource shooter = null;

	protected Projectile(EntityType type, Location location)
	{
		super(type, location);
	}

	public ProjectileSource getShooter() { return this.shooter; }
	public void setShooter(ProjectileSource source) { this.shooter = source; }
}
