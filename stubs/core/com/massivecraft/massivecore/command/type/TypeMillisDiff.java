// Replacement of the core library: reads and shows a time span in milliseconds, such as 2m, 15s, 1h 30m or 250ms.
package com.massivecraft.massivecore.command.type;

import com.massivecraft.massivecore.MassiveException;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.command.CommandSender;

public class TypeMillisDiff extends TypeAbstract<Long>
{
	private static final TypeMillisDiff i = new TypeMillisDiff();
	public static TypeMillisDiff get() { return i; }
	
	// Unit letters in the order shown, with their length in millis.
	private static final Map<String, Long> UNITS = new LinkedHashMap<>();
	static
	{
		UNITS.put("w", 7L * 24 * 60 * 60 * 1000);
		UNITS.put("d", 24L * 60 * 60 * 1000);
		UNITS.put("h", 60L * 60 * 1000);
		UNITS.put("m", 60L * 1000);
		UNITS.put("s", 1000L);
		UNITS.put("ms", 1L);
	}
	
	private static final Pattern PATTERN_PART = Pattern.compile("(\\d+(?:\\.\\d+)?)\\s*([a-z]*)");
	
	public TypeMillisDiff()
	{
		super(Long.class);
	}
	
	@Override
	public String getName()
	{
		return "time span";
	}
	
	private static Long getUnit(String word)
	{
		switch (word)
		{
			case "": case "ms": case "milli": case "millis": case "millisecond": case "milliseconds": return 1L;
			case "s": case "sec": case "secs": case "second": case "seconds": return UNITS.get("s");
			case "m": case "min": case "mins": case "minute": case "minutes": return UNITS.get("m");
			case "h": case "hr": case "hrs": case "hour": case "hours": return UNITS.get("h");
			case "d": case "day": case "days": return UNITS.get("d");
			case "w": case "week": case "weeks": return UNITS.get("w");
			default: return null;
		}
	}
	
	/**
	 * Parts like "1h 30m" or "1h30m" add up; a bare number counts as milliseconds.
	 */
	@Override
	public Long read(String arg, CommandSender sender) throws MassiveException
	{
		String string = arg == null ? "" : arg.trim().toLowerCase();
		Matcher matcher = PATTERN_PART.matcher(string);
		int end = 0;
		double millis = 0;
		boolean found = false;
		while (matcher.find())
		{
			if (!string.substring(end, matcher.start()).trim().isEmpty()) throw this.error(arg);
			Long unit = getUnit(matcher.group(2));
			if (unit == null) throw this.error(arg);
			millis += Double.parseDouble(matcher.group(1)) * unit;
			end = matcher.end();
			found = true;
		}
		if (!found || !string.substring(end).trim().isEmpty()) throw this.error(arg);
		return Math.round(millis);
	}
	
	private MassiveException error(String arg)
	{
		return new MassiveException()
			.addMsg("<b>\"<h>%s<b>\" is not a time span.", arg)
			.addMsg("<i>Write it like <h>2m<i>, <h>15s<i>, <h>1h 30m<i> or <h>250ms<i>.");
	}
	
	@Override
	public String getVisualInner(Long value, CommandSender sender)
	{
		long left = value;
		StringBuilder ret = new StringBuilder();
		if (left < 0)
		{
			ret.append('-');
			left = -left;
		}
		if (left == 0) return "0s";
		boolean first = true;
		for (Entry<String, Long> entry : UNITS.entrySet())
		{
			long count = left / entry.getValue();
			if (count == 0) continue;
			left -= count * entry.getValue();
			if (!first) ret.append(' ');
			first = false;
			ret.append(count).append(entry.getKey());
		}
		return ret.toString();
	}
}
