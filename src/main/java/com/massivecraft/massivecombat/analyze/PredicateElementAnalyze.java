/*
 * Matches stack frames that belong to AnalyzeMap. describe and getVisualTrace in AnalyzeLine use
 * it to skip the recording machinery's own frames. One shared instance is served through get().
 */
package com.massivecraft.massivecombat.analyze;

import com.massivecraft.massivecore.predicate.PredicateElementRegexes;

import static java.util.regex.Pattern.quote;

public class PredicateElementAnalyze extends PredicateElementRegexes
{
	// -------------------------------------------- //
	// DEFAULT
	// -------------------------------------------- //
	
	private static PredicateElementAnalyze i = new PredicateElementAnalyze();
	public static PredicateElementAnalyze get() { return i; }
	
	// -------------------------------------------- //
	// EXPRESSIONS
	// -------------------------------------------- //
	
	public PredicateElementAnalyze()
	{
		// quote keeps the dots literal, and the anchored pattern also accepts anything after the
		// class name.
		super(
			"^" + quote("com.massivecraft.massivecombat.analyze.AnalyzeMap") + ".*$"
		);
	}
	
}
