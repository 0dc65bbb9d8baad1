// Stand-in of the game server's API: a mutable three-dimensional vector.
package org.bukkit.util;

/**
 * Bukkit's Vector also has add, subtract, normalize, length and more; only these members exist
 * here.
 */
public class Vector implements Cloneable
{
	private static final double EPSILON = 0.000001;

	protected double x;
	protected double y;
	protected double z;

	public Vector(double x, double y, double z)
	{
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double getX() { return this.x; }
	public double getY() { return this.y; }
	public double getZ() { return this.z; }

	public Vector multiply(double factor)
	{
		this.x *= factor;
		this.y *= factor;
		this.z *= factor;
		return this;
	}

	@Override
	public Vector clone()
	{
		try
		{
			return (Vector) super.clone();
		}
		catch (CloneNotSupportedException e)
		{
			throw new Error(e);
		}
	}

	@Override
	public boolean equals(Object object)
	{
		if (!(object instanceof Vector)) return false;
		Vector other = (Vector) object;
		return Math.abs(this.x - other.x) < EPSILON && Math.abs(this.y - other.y) < EPSILON && Math.abs(this.z - other.z) < EPSILON;
	}

	@Override
	public int hashCode()
	{
		int hash = 7;
		hash = 79 * hash + Long.hashCode(Double.doubleToLongBits(this.x));
		hash = 79 * hash + Long.hashCode(Double.doubleToLongBits(this.y));
		hash = 79 * hash + Long.hashCode(Double.doubleToLongBits(this.z));
		return hash;
	}

	@Override
	public String toString()
	{
		return this.x + "," + this.y + "," + this.z;
	}

}
