// Replacement of the core library: text helpers; <tags> become colour codes, then String.format applies.
package com.massivecraft.massivecore.util;

import com.massivecraft.massivecore.mson.Mson;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Txt
{
	public static final char COLOR_CHAR = '\u00A7';
	public static final int TITLE_WIDTH = 52;
	
	private static final Map<String, String> TAGS = new HashMap<>();
	private static void tag(String code, String... names)
	{
		for (String name : names) TAGS.put(name, code.isEmpty() ? "" : COLOR_CHAR + code);
	}
	static
	{
		// Colours
		tag("", "empty");
		tag("0", "black");
		tag("1", "navy");
		tag("2", "green");
		tag("3", "teal");
		tag("4", "red");
		tag("5", "purple");
		tag("6", "gold");
		tag("7", "silver");
		tag("8", "gray", "grey");
		tag("9", "blue");
		tag("a", "lime");
		tag("b", "aqua");
		tag("c", "rose");
		tag("d", "pink");
		tag("e", "yellow");
		tag("f", "white");
		// Styles
		tag("k", "magic", "obfuscated");
		tag("l", "bold", "strong");
		tag("m", "strike", "strikethrough");
		tag("n", "under", "underline");
		tag("o", "italic", "em");
		tag("r", "reset");
		// Roles: logo, art, notice, info, good, bad, highlight, command, parameter, key, value
		tag("2", "l");
		tag("6", "a");
		tag("7", "n");
		tag("e", "i");
		tag("a", "g");
		tag("c", "b");
		tag("d", "h");
		tag("b", "c");
		tag("3", "p");
		tag("b", "k");
		tag("d", "v");
	}
	
	private static final Pattern PATTERN_TAG = Pattern.compile("<([a-zA-Z]+)>");
	private static final Pattern PATTERN_COLOR = Pattern.compile(COLOR_CHAR + "[0-9a-fA-Fk-oK-OrR]");
	
	// -------------------------------------------- //
	// PARSE
	// -------------------------------------------- //
	
	public static String parse(String string)
	{
		if (string == null) return null;
		Matcher matcher = PATTERN_TAG.matcher(string);
		StringBuffer ret = new StringBuffer();
		while (matcher.find())
		{
			String code = TAGS.get(matcher.group(1).toLowerCase());
			matcher.appendReplacement(ret, Matcher.quoteReplacement(code != null ? code : matcher.group()));
		}
		matcher.appendTail(ret);
		return ret.toString();
	}
	
	public static String parse(String string, Object... args)
	{
		if (string == null) return null;
		string = parse(string);
		if (args == null || args.length == 0) return string;
		return String.format(string, args);
	}
	
	public static String stripColor(String string)
	{
		if (string == null) return null;
		return PATTERN_COLOR.matcher(string).replaceAll("");
	}
	
	// -------------------------------------------- //
	// TITLE
	// -------------------------------------------- //
	
	public static String titleize(Object title)
	{
		String text = (title instanceof Mson) ? ((Mson) title).toPlain() : String.valueOf(title);
		String center = ".[ " + parse("<l>") + text + parse("<a>") + " ].";
		int fill = TITLE_WIDTH - stripColor(center).length();
		int left = Math.max(fill / 2, 0);
		int right = Math.max(fill - left, 0);
		return parse("<a>") + repeat("_", left) + center + repeat("_", right);
	}
	
	public static String repeat(String string, int times)
	{
		if (times <= 0) return "";
		return string.repeat(times);
	}
	
	// -------------------------------------------- //
	// IMPLODE
	// -------------------------------------------- //
	
	public static String implode(Collection<?> list, String glue)
	{
		StringBuilder ret = new StringBuilder();
		boolean first = true;
		for (Object item : list)
		{
			if (!first) ret.append(glue);
			first = false;
			ret.append(item instanceof Mson ? ((Mson) item).toPlain() : String.valueOf(item));
		}
		return ret.toString();
	}
	
	// -------------------------------------------- //
	// CASE
	// -------------------------------------------- //
	
	public static String upperCaseFirst(String string)
	{
		if (string == null || string.isEmpty()) return string;
		return string.substring(0, 1).toUpperCase() + string.substring(1);
	}
	
	// -------------------------------------------- //
	// ENUM
	// -------------------------------------------- //
	
	public static String getNicedEnumString(String name)
	{
		if (name == null) return null;
		StringBuilder ret = new StringBuilder();
		for (String word : name.toLowerCase().split("_"))
		{
			if (word.isEmpty()) continue;
			if (ret.length() > 0) ret.append(' ');
			ret.append(upperCaseFirst(word));
		}
		return ret.toString();
	}
	
	public static String getNicedEnum(Object enumObject)
	{
		if (enumObject == null) return null;
		if (enumObject instanceof Enum) return getNicedEnumString(((Enum<?>) enumObject).name());
		return getNicedEnumString(enumObject.toString());
	}
}
