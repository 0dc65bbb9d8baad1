// Replacement of the core library: TimeUnit, the units a time span is told in, largest first.
package com.massivecraft.massivecore.util;

import java.util.TreeSet;

public enum TimeUnit
{
	DAY(24L * 60L * 60L * 1000L, "day", "days"),
	HOUR(60L * 60L * 1000L, "hour", "hours"),
	MINUTE(60L * 1000L, "minute", "minutes"),
	SECOND(1000L, "second", "seconds"),
	MILLISECOND(1L, "millisecond", "milliseconds"),
	;

	private final long millis;
	public long getMillis() { return this.millis; }

	private final String name;
	public String getName() { return this.name; }

	private final String names;
	public String getNames() { return this.names; }

	TimeUnit(long millis, String name, String names)
	{
		this.millis = millis;
		this.name = name;
		this.names = names;
	}

	// All units but milliseconds, largest first.
	public static TreeSet<TimeUnit> getAllButMillis()
	{
		TreeSet<TimeUnit> ret = new TreeSet<>();
		for (TimeUnit unit : values())
		{
			if (unit == MILLISECOND) continue;
			ret.add(unit);
		}
		return ret;
	}
}
