// Replacement of the core library: PredicateElementRegexes, true for stack frames whose text matches one of the regexes.
package com.massivecraft.massivecore.predicate;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class PredicateElementRegexes implements Predicate<StackTraceElement>
{
	private final List<Pattern> patterns = new ArrayList<>();

	public PredicateElementRegexes(String... regexes)
	{
		for (String regex : regexes)
		{
			this.patterns.add(Pattern.compile(regex));
		}
	}

	@Override
	public boolean apply(StackTraceElement element)
	{
		if (element == null) return false;
		String string = element.toString();
		for (Pattern pattern : this.patterns)
		{
			if (pattern.matcher(string).matches()) return true;
		}
		return false;
	}
}
