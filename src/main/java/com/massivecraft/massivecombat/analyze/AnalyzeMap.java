/*
 * Swaps the private "modifiers" map inside an EntityDamageEvent for itself through reflection, so
 * every modifier write becomes visible. inject copies the existing entries, records an Original
 * line and installs the map into the event. After that, each put that changes a value captures the
 * current stack trace. Unless the trace passes through the listed setDamage frames, put appends an
 * AnalyzeLine. Consecutive lines with the same description collapse, so the last one holds the
 * latest snapshot.
 */
package com.massivecraft.massivecombat.analyze;

import com.massivecraft.massivecore.collections.MassiveList;
import com.massivecraft.massivecore.collections.MassiveMap;
import com.massivecraft.massivecore.collections.MassiveSet;
import com.massivecraft.massivecore.util.MUtil;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageModifier;

import static com.massivecraft.massivecore.util.MUtil.equalsish;
import static com.massivecraft.massivecore.util.ReflectionUtil.getField;
import static com.massivecraft.massivecore.util.ReflectionUtil.setField;

public class AnalyzeMap extends MassiveMap<DamageModifier, Double>
{
	// -------------------------------------------- //
	// INTERNAL
	// -------------------------------------------- //
	
	private static final transient Set<StackTraceElement> INTERNAL_ELEMENTS = new MassiveSet<>(
		new StackTraceElement("org.bukkit.event.entity.EntityDamageEvent", "setDamage", "EntityDamageEvent.java", 190),
		new StackTraceElement("org.bukkit.event.entity.EntityDamageEvent", "setDamage", "EntityDamageEvent.java", 192)
	);
	
	/**
	 * StackTraceElement equality covers class, method, file and line number, so only those exact
	 * setDamage lines match.
	 */
	public static boolean isInternal(StackTraceElement stackTraceElement)
	{
		return INTERNAL_ELEMENTS.contains(stackTraceElement);
	}

	/**
	 * One matching frame anywhere marks the whole trace as internal.
	 */
	public static boolean isInternal(Iterable<StackTraceElement> stackTraceElements)
	{
		for (StackTraceElement stackTraceElement : stackTraceElements)
		{
			if (isInternal(stackTraceElement)) return true;
		}
		return false;
	}
	
	// -------------------------------------------- //
	// CONSTANTS
	// -------------------------------------------- //
	
	private static final transient long serialVersionUID = 1L;

	// -------------------------------------------- //
	// BRIDGE
	// -------------------------------------------- //
	
	private static final transient Field FIELD;
	static
	{
		// Looked up once per class load, since every get and set below goes through it.
		FIELD = getField(EntityDamageEvent.class, "modifiers");
	}
	
	@SuppressWarnings("unchecked")
	public static Map<DamageModifier, Double> getEntries(EntityDamageEvent event)
	{
		return (Map<DamageModifier, Double>)getField(FIELD, event);
	}
	
	public static void setEntries(EntityDamageEvent event, Map<DamageModifier, Double> entries)
	{
		setField(FIELD, event, entries);
	}
	
	/**
	 * Must run before the changes to be tracked, because only writes made after setEntries go
	 * through this map's put.
	 */
	public static AnalyzeMap inject(EntityDamageEvent event)
	{
		AnalyzeMap ret = new AnalyzeMap(event);
		setEntries(event, ret);
		return ret;
	}
	
	// -------------------------------------------- //
	// FIELD: event
	// -------------------------------------------- //
	
	private final EntityDamageEvent event;
	public EntityDamageEvent getEvent() { return this.event; }

	// -------------------------------------------- //
	// FIELD: lines
	// -------------------------------------------- //
	
	private final List<AnalyzeLine> lines = new MassiveList<>();
	public List<AnalyzeLine> getLines() { return this.lines; }
	/**
	 * If the new line has the same description as the last one, the last is replaced. Repeated
	 * changes from the same source then show as one line with the newest amounts.
	 */
	public void addLine(AnalyzeLine line)
	{
		int size = this.getLines().size();
		if (size > 0)
		{
			int index = size - 1;
			AnalyzeLine last = this.getLines().get(index);
			if (MUtil.equals(last.getDescription(), line.getDescription()))
			{
				this.getLines().remove(index);
			}
		}
		
		this.getLines().add(line);
	}
	public void addLine(List<StackTraceElement> trace)
	{
		AnalyzeLine line = new AnalyzeLine(this.getEvent(), trace);
		this.addLine(line);
	}
	
	// -------------------------------------------- //
	// CONSTRUCT
	// -------------------------------------------- //
	
	public AnalyzeMap(EntityDamageEvent event)
	{
		// Fill
		Map<DamageModifier, Double> before = getEntries(event);
		// Copies the event's current entries before this map replaces them, so no modifier amounts
		// are lost.
		this.putAll(before);
		
		// Fields
		this.event = event;
		
		// Line 0
		AnalyzeLine line = new AnalyzeLine(event);
		// The first line is the Original snapshot, which every later line is compared against when
		// rendered.
		this.addLine(line);
	}
	
	// -------------------------------------------- //
	// OVERRIDE
	// -------------------------------------------- //
	
	@Override
	public Double put(DamageModifier key, Double value)
	{
		Double ret = super.put(key, value);
		
		// Writes that leave the value about equal to the old one are not recorded.
		if (equalsish(value, ret)) return ret;
		
		List<StackTraceElement> trace = MUtil.getStackTrace();
		
		// Changes made through the listed setDamage frames are not recorded as lines.
		if (isInternal(trace)) return ret;
		
		this.addLine(trace);
		
		return ret;
	}

}
