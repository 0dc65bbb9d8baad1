// Replacement of the core library: IntervalUtil, a random number between two bounds.
package com.massivecraft.massivecore.util;

import com.massivecraft.massivecore.MassiveCore;

public class IntervalUtil
{
	// Uniform in [min, max); the bounds may come in either order, equal bounds give that value.
	public static double random(double min, double max)
	{
		if (min == max) return min;
		double low = Math.min(min, max);
		double high = Math.max(min, max);
		return low + MassiveCore.random.nextDouble() * (high - low);
	}
}
