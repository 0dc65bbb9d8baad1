// Replacement of the core library: TimeDiffUtil, splits a span of milliseconds into units and tells it in words.
package com.massivecraft.massivecore.util;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map.Entry;
import java.util.TreeSet;

public class TimeDiffUtil
{
	// How many of each unit (largest first) make up the span; units with none are left out, but a span below the smallest unit gives 0 of it.
	public static LinkedHashMap<TimeUnit, Long> unitcounts(long millis, TreeSet<TimeUnit> units)
	{
		LinkedHashMap<TimeUnit, Long> ret = new LinkedHashMap<>();
		long left = Math.max(0L, millis);
		for (TimeUnit unit : units)
		{
			long count = left / unit.getMillis();
			if (count <= 0) continue;
			left -= count * unit.getMillis();
			ret.put(unit, count);
		}
		if (ret.isEmpty() && ! units.isEmpty()) ret.put(units.last(), 0L);
		return ret;
	}

	// For example "1 minute 5 seconds".
	public static String formatedVerboose(LinkedHashMap<TimeUnit, Long> unitcounts)
	{
		List<String> parts = new ArrayList<>();
		for (Entry<TimeUnit, Long> entry : unitcounts.entrySet())
		{
			long count = entry.getValue();
			TimeUnit unit = entry.getKey();
			parts.add(count + " " + (count == 1 ? unit.getName() : unit.getNames()));
		}
		return String.join(" ", parts);
	}
}
