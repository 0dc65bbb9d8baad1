// Stand-in of the game server's API: an arrow (critical flag, raw damage 2.0 by default, shooter, velocity).
package org.bukkit.entity;

import org.bukkit.Location;

public class Arrow extends Projectile
{
	private boolean critical = false;
	private double damage = 2.0;
	private final Spigot spigot = new Spigot();

	public Arrow(Location location)
	{
		this(EntityType.ARROW, location);
	}

	protected Arrow(EntityType type, Location location)
	{
		super(type, location);
	}

	public boolean isCritical() { return this.critical; }
	public void setCritical(boolean critical) { this.critical = critical; }

	public Spigot spigot()
	{
		return this.spigot;
	}

	public class Spigot
	{
		public double getDamage() { return Arrow.this.damage; }
		public void setDamage(double damage) { Arrow.this.damage = damage; }
	}
}
