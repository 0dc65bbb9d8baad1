// Stand-in of the game server's API: a place in a world with a view direction.
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.util.Vector;

/**
 * A world, coordinates and view angles; add changes this object in place and returns it.
 */
public class Location implements Cloneable
{
	private World world;
	private double x;
	private double y;
	private double z;
	private float yaw;
	private float pitch;

	public Location(World world, double x, double y, double z)
	{
		this(world, x, y, z, 0, 0);
	}

	public Location(World world, double x, double y, double z, float yaw, float pitch)
	{
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
		this.yaw = yaw;
		this.pitch = pitch;
	}

	public World getWorld() { return this.world; }
	public Block getBlock() { return this.world.getBlockAt(this); }
	public double getX() { return this.x; }
	public double getY() { return this.y; }
	public double getZ() { return this.z; }
	public int getBlockX() { return (int) Math.floor(this.x); }
	public int getBlockY() { return (int) Math.floor(this.y); }
	public int getBlockZ() { return (int) Math.floor(this.z); }

	// The unit vector the yaw and pitch look along (yaw 0 looks to +z, pitch 90 straight down).
	public Vector getDirection()
	{
		double rotX = Math.toRadians(this.yaw);
		double rotY = Math.toRadians(this.pitch);
		double xz = Math.cos(rotY);
		return new Vector(-xz * Math.sin(rotX), -Math.sin(rotY), xz * Math.cos(rotX));
	}

	public Location add(double x, double y, double z)
	{
		this.x += x;
		this.y += y;
		this.z += z;
		return this;
	}

	/**
	 * Unlike Bukkit, which throws for a null or different world, this ignores worlds.
	 */
	public double distanceSquared(Location o)
	{
		double dx = this.x - o.x;
		double dy = this.y - o.y;
		double dz = this.z - o.z;
		return dx * dx + dy * dy + dz * dz;
	}

	public double distance(Location o)
	{
		return Math.sqrt(this.distanceSquared(o));
	}

	@Override
	public Location clone()
	{
		return new Location(this.world, this.x, this.y, this.z, this.yaw, this.pitch);
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof Location)) return false;
		Location o = (Location) obj;
		return this.world == o.world && this.x == o.x && this.y == o.y && this.z == o.z && this.yaw == o.yaw && this.pitch == o.pitch;
	}

	@Override
	public int hashCode()
	{
		return java.util.Objects.hash(this.world, this.x, this.y, this.z, this.yaw, this.pitch);
	}

	@Override
	public String toString()
	{
		// Unlike Bukkit's labelled form, this prints the world name then x,y,z.
		return (this.world == null ? "null" : this.world.getName()) + " " + this.x + "," + this.y + "," + this.z;
	}
}
