/*
 * Records how the modifiers of an EntityDamageEvent change and turns each step into chat text with
 * tooltips. Each AnalyzeLine is a snapshot of every applicable modifier's amount, plus the stack
 * trace that caused the change and a short description taken from that trace. The first line of an
 * analysis holds original damages and no trace. Later lines hold current damages and the trace of
 * the change. getVisual renders a line as a chain of modifier codes with running damage totals,
 * then the description, whose tooltip shows the filtered, reversed trace.
 */
package com.massivecraft.massivecombat.analyze;

import com.massivecraft.massivecombat.engine.EngineAnalyze;
import com.massivecraft.massivecombat.entity.MConf;
import com.massivecraft.massivecore.collections.MassiveList;
import com.massivecraft.massivecore.collections.MassiveMap;
import com.massivecraft.massivecore.mson.Mson;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageModifier;

import static com.massivecraft.massivecore.mson.Mson.mson;
import static com.massivecraft.massivecore.util.MUtil.cutStackTrace;
import static com.massivecraft.massivecore.util.MUtil.equalsish;
import static com.massivecraft.massivecore.util.MUtil.getStackTraceStrings;
import static com.massivecraft.massivecore.util.Txt.parse;

/**
 * One recorded step: modifier amounts, the trace that produced them, and a description, which the
 * constructor fills in from the trace when none is given.
 */
public class AnalyzeLine
{
	// -------------------------------------------- //
	// FIELD: entries
	// -------------------------------------------- //
	
	private Map<DamageModifier, Double> entries = null;
	public Map<DamageModifier, Double> getEntries() { return this.entries; }
	public void setEntries(Map<DamageModifier, Double> entries) { this.entries = entries; }
	
	// -------------------------------------------- //
	// FIELD: trace
	// -------------------------------------------- //
	
	private List<StackTraceElement> trace = null;
	public List<StackTraceElement> getTrace() { return this.trace; }
	public void setTrace(List<StackTraceElement> trace) { this.trace = trace; }
	
	// -------------------------------------------- //
	// FIELD: description
	// -------------------------------------------- //
	
	private String description = null;
	public String getDescription() { return this.description; }
	public void setDescription(String description) { this.description = description; }
	
	/**
	 * Built once in the static block below; ORIGINAL marks the trace-less first line, UNKNOWN
	 * marks a trace where no prefix matched.
	 */
	public static final transient String DESCRIPTION_ORIGINAL;
	public static final transient String DESCRIPTION_UNKNOWN;
	static
	{
		DESCRIPTION_ORIGINAL = parse("<silver><em>Original");
		DESCRIPTION_UNKNOWN = parse("<silver><em>Unknown");
	}
	
	// -------------------------------------------- //
	// CONSTRUCT
	// -------------------------------------------- //
	
	public AnalyzeLine(Map<DamageModifier, Double> entries, List<StackTraceElement> trace, String description)
	{
		// Fields
		this.entries = entries;
		this.trace = trace;
		
		// Description
		if (description == null)
		{
			// A null trace always yields DESCRIPTION_ORIGINAL here, so only traced lines search
			// the prefix table.
			description = describe(trace);
		}
		this.description = description;
	}
	
	public AnalyzeLine(EntityDamageEvent event)
	{
		// The starting line: original damages, no trace, so the description becomes Original and
		// getVisual adds no trace tooltip.
		this(getEntriesOriginal(event), null, null);
	}
	
	public AnalyzeLine(EntityDamageEvent event, List<StackTraceElement> trace)
	{
		// A line after a change: reads current damages and keeps the trace that led to them.
		this(getEntriesCurrent(event), trace, null);
	}
	
	// -------------------------------------------- //
	// HELPER: entries
	// -------------------------------------------- //
	
	public static Map<DamageModifier, Double> getEntriesOriginal(EntityDamageEvent event)
	{
		Map<DamageModifier, Double> ret = new MassiveMap<>();
		
		for (DamageModifier modifier : DamageModifier.values())
		{
			// Modifiers that do not apply to this event are left out entirely, so they never show
			// in the rendered chain.
			if ( ! event.isApplicable(modifier)) continue;
			
			// Uses original damage, unlike getEntriesCurrent below, which reads the possibly
			// altered value.
			double amount = event.getOriginalDamage(modifier);
			ret.put(modifier, amount);
		}
		
		return ret;
	}
	
	public static Map<DamageModifier, Double> getEntriesCurrent(EntityDamageEvent event)
	{
		Map<DamageModifier, Double> ret = new MassiveMap<>();
		
		for (DamageModifier modifier : DamageModifier.values())
		{
			if ( ! event.isApplicable(modifier)) continue;
			
			double amount = event.getDamage(modifier);
			ret.put(modifier, amount);
		}
		
		return ret;
	}
	
	// -------------------------------------------- //
	// HELPER: describe
	// -------------------------------------------- //
	
	public static String describe(List<StackTraceElement> trace)
	{
		if (trace == null) return DESCRIPTION_ORIGINAL;
		
		// Try all elements
		for (StackTraceElement element : trace)
		{
			// The first frame with a description wins, so the frames nearest the top of the trace
			// take priority.
			String ret = describe(element);
			if (ret != null) return ret;
		}
		
		// Nothing
		return DESCRIPTION_UNKNOWN;
	}
	
	public static String describe(StackTraceElement element)
	{
		// Ignore internal
		if (PredicateElementAnalyze.get().apply(element)) return null;
		
		// Prep
		String string = element.toString();
		
		// Try each prefix
		for (Entry<String, String> entry : EngineAnalyze.get().getPrefixToDescription().entrySet())
		{
			// Prep
			String prefix = entry.getKey();
			// If several prefixes match one frame, the first in the map's iteration order decides.
			String description = entry.getValue();
			
			// Does it match?
			if (string.startsWith(prefix)) return description;
		}
		
		// Null tells the caller to try the next frame rather than stop.
		return null;
	}
	
	// -------------------------------------------- //
	// VISUAL
	// -------------------------------------------- //
	
	public Mson getVisual()
	{
		Mson visualEntries = getVisualEntries(getEntries());
		Mson visualDescription = Mson.parse(getDescription());
		List<StackTraceElement> trace = this.getTrace();
		List<String> visualTrace = getVisualTrace(trace);
		// Null only when the line has no trace, so the original line shows its description without
		// a tooltip.
		if (visualTrace != null)
		{
			visualDescription = visualDescription.tooltip(visualTrace);
		}
		return mson(visualEntries, " ", visualDescription);
	}
	
	// -------------------------------------------- //
	// VISUAL: trace
	// -------------------------------------------- //
	
	public static List<String> getVisualTrace(List<StackTraceElement> trace)
	{
		// Trace
		if (trace == null) return null;
		
		// Prepare
		trace = new MassiveList<>(trace);
		Iterator<StackTraceElement> iterator = trace.iterator();
		while (iterator.hasNext())
		{
			StackTraceElement element = iterator.next();
			if (PredicateElementAnalyze.get().apply(element))
			{
				// Removing through the iterator avoids a ConcurrentModificationException during
				// the loop.
				iterator.remove();
			}
		}
		
		// The trace is a lot of internal links at the bottom and then some "meaningful content" at the top.
		// Therefore we reverse it so the meaningful content ends up at the bottom near where the mouse cursor is.
		if (MConf.get().analyzeCut) cutStackTrace(trace);
		Collections.reverse(trace);
		return getStackTraceStrings(trace, true);
	}
	
	// -------------------------------------------- //
	// VISUAL: entries
	// -------------------------------------------- //
	
	public static Mson getVisualEntries(Map<DamageModifier, Double> entries)
	{
		// Builds one part per nonzero modifier, each showing the running total after that
		// modifier, then a closing F part. Example: BASE 10, ARMOR -4 gives "O 10.00 A 6.00 F
		// 6.00".
		List<Mson> parts = new MassiveList<>();
		
		String beforeId = null;
		double beforeValue = 0;
		String afterId = null;
		double afterValue = 0;
		
		for (Entry<DamageModifier, Double> entry : entries.entrySet())
		{
			// Moves the previous step into before*, so each part can compare the total before and
			// after its own modifier.
			beforeId = afterId;
			beforeValue = afterValue;
			
			DamageModifier afterEnum = entry.getKey();
			double term = entry.getValue();
			afterId = KEY_TO_ID.get(afterEnum.name());
			// Modifiers missing from KEY_TO_ID render as "?" rather than failing.
			if (afterId == null) afterId = ID_UNKNOWN;
			afterValue += term;
			// A zero term still counts toward the total and becomes the next part's "before" id,
			// but gets no part of its own.
			if (equalsish(term, 0)) continue;
			Mson part = getVisualEntry(beforeId, beforeValue, afterId, afterValue);
			parts.add(part);
		}
		
		// Always added, even for an empty map, where it reads F 0.00; it repeats the last running
		// total labelled Final.
		Mson part = getVisualEntry(beforeId, beforeValue, ID_FINAL, afterValue);
		parts.add(part);
		
		return Mson.implode(parts, Mson.SPACE);
	}
	
	// -------------------------------------------- //
	// VISUAL: entry
	// -------------------------------------------- //
	
	public static final String ID_ORIGINAL = "O";
	public static final String ID_HAT = "H";
	public static final String ID_BLOCKING = "B";
	public static final String ID_ARMOR = "A";
	public static final String ID_RESISTANCE = "R";
	public static final String ID_ENCHANTMENTS = "E";
	public static final String ID_ABSORPTION = "P";
	public static final String ID_UNKNOWN = "?";
	public static final String ID_FINAL = "F";
	
	/**
	 * Display name per one-letter id, used as the first tooltip line.
	 */
	private static final transient Map<String, String> ID_TO_NAME = new MassiveMap<String, String>(
		ID_ORIGINAL, "Original",
		ID_HAT, "Hat",
		ID_BLOCKING, "Blocking",
		ID_ARMOR, "Armor",
		ID_RESISTANCE, "Resistance",
		ID_ENCHANTMENTS, "Enchantments",
		ID_ABSORPTION, "Absorption",
		ID_UNKNOWN, "Unknown",
		ID_FINAL, "Final"
	);
	
	/**
	 * Explanation per id, used as the second tooltip line.
	 */
	private static final transient Map<String, String> ID_TO_INFORMATION = new MassiveMap<String, String>(
		ID_ORIGINAL, "The original raw base damage.",
		ID_HAT, "Reduction from wearing helmet when hit by falling block.",
		ID_BLOCKING, "Reduction from player blocking.",
		ID_ARMOR, "Reduction from wearing armor.",
		ID_RESISTANCE, "Reduction from resistance potion.",
		ID_ENCHANTMENTS, "Reduction from armor enchantments and witch potion resistance.",
		ID_ABSORPTION, "Reduction from absorption potion.",
		ID_UNKNOWN, "MassiveCombat is not updated to understand this modifier.",
		ID_FINAL, "The final end damage."
	);
	
	/**
	 * Keyed by DamageModifier.name() strings, so a constant not listed here falls back to
	 * ID_UNKNOWN in getVisualEntries.
	 */
	private static final transient Map<String, String> KEY_TO_ID = new MassiveMap<String, String>(
		"BASE", ID_ORIGINAL,
		"HARD_HAT", ID_HAT,
		"BLOCKING", ID_BLOCKING,
		"ARMOR", ID_ARMOR,
		"RESISTANCE", ID_RESISTANCE,
		"MAGIC", ID_ENCHANTMENTS,
		"ABSORPTION", ID_ABSORPTION
	);
	
	/**
	 * The visible text is the id and a two-decimal value; the tooltip holds the name, the
	 * explanation and full-precision values.
	 */
	public static Mson getVisualEntry(String previousId, double previousValue, String currentId, double currentValue)
	{
		// Main
		String currentIdVisual = parse("<aqua>%s", currentId);
		String currentName = ID_TO_NAME.get(currentId);
		String currentNameVisual = parse("<aqua>%s", currentName);
		String currentInformation = ID_TO_INFORMATION.get(currentId);
		String currentInformationVisual = parse("<i>%s", currentInformation);
		String currentValueVisualShort = getVisualShort(currentValue);
		String currentValueVisualLong = getVisualLong(currentValue);
		
		// Tooltip
		List<String> tooltip = new MassiveList<>();
		
		// * Name
		tooltip.add(currentNameVisual);
		
		// * Information
		tooltip.add(currentInformationVisual);
		
		// * Levels
		String line;
		// O and F show a single value; every other id gets the before/after comparison below.
		if (ID_ORIGINAL.equals(currentId))
		{
			line = parse("<i>Damage started at %s<i>.", currentValueVisualLong);
			tooltip.add(line);
		}
		else if (ID_FINAL.equals(currentId))
		{
			line = parse("<i>Damage ended up at %s<i>.", currentValueVisualLong);
			tooltip.add(line);
		}
		else
		{
			String previousValueVisualLong = getVisualLong(previousValue);
			line = parse("<i>Damage changed from %s<i> to %s<i>.", previousValueVisualLong, currentValueVisualLong);
			tooltip.add(line);
			
			// Example: previous 10, current 6 gives term -4, factor 0.6 and alteration -0.4.
			double term = currentValue - previousValue;
			String termVisual = getVisualLong(term);
			line = parse("<i>Interpreted as addition term: %s", termVisual);
			tooltip.add(line);
			
			double factor = currentValue / previousValue;
			String factorVisual = getVisualLong(factor);
			line = parse("<i>Interpreted as multiplication factor: %s", factorVisual);
			tooltip.add(line);
			
			double alteration = factor - 1;
			String alterationVisual = getVisualLong(alteration);
			line = parse("<i>Interpreted as alteration quotient: %s", alterationVisual);
			tooltip.add(line);
		}
		
		// Ret
		return Mson.parse(currentIdVisual + " " + currentValueVisualShort).tooltip(tooltip);
	}
	
	// -------------------------------------------- //
	// VISUAL: helpers
	// -------------------------------------------- //
	
	public static String getVisualShort(double d)
	{
		// Two decimals for the compact inline text.
		return parse("<rose>%.2f", d);
	}
	
	public static String getVisualLong(double d)
	{
		// Default %f precision, six decimals, for tooltip detail.
		return parse("<rose>%f", d);
	}
	
}
