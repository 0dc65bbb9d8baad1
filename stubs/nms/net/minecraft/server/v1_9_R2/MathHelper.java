// Stand-in of the server internals for version v1_9_R2: math helpers.
package net.minecraft.server.v1_9_R2;

public class MathHelper
{
	public static float sqrt(double value)
	{
		return (float) Math.sqrt(value);
	}

	// The ceiling as an int.
	public static int f(double value)
	{
		int floor = (int) value;
		return value > floor ? floor + 1 : floor;
	}
}
