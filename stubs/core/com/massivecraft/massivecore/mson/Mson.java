// Replacement of the core library: rich text (text, colour, link, tooltip, parts); shown as its plain text.
package com.massivecraft.massivecore.mson;

import com.massivecraft.massivecore.util.Txt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.bukkit.ChatColor;

public final class Mson
{
	public static final Mson SPACE = mson(" ");
	
	private final String text;
	private final ChatColor color;
	private final String link;
	private final List<String> tooltip;
	private final List<Mson> extra;
	
	private Mson(String text, ChatColor color, String link, List<String> tooltip, List<Mson> extra)
	{
		this.text = text == null ? "" : text;
		this.color = color;
		this.link = link;
		this.tooltip = tooltip;
		this.extra = extra == null ? Collections.emptyList() : Collections.unmodifiableList(extra);
	}
	
	// -------------------------------------------- //
	// CREATE
	// -------------------------------------------- //
	
	public static Mson mson(Object... parts)
	{
		List<Mson> extra = new ArrayList<>();
		for (Object part : parts) add(extra, part);
		if (extra.size() == 1) return extra.get(0);
		return new Mson("", null, null, null, extra);
	}
	
	private static void add(List<Mson> extra, Object part)
	{
		if (part instanceof Mson)
		{
			extra.add((Mson) part);
		}
		else if (part instanceof Collection)
		{
			for (Object item : (Collection<?>) part) add(extra, item);
		}
		else if (part instanceof Object[])
		{
			for (Object item : (Object[]) part) add(extra, item);
		}
		else
		{
			extra.add(new Mson(String.valueOf(part), null, null, null, null));
		}
	}
	
	/**
	 * Text with <tags> or colour codes.
	 */
	public static Mson parse(String text)
	{
		return new Mson(Txt.parse(text), null, null, null, null);
	}
	
	public static Mson implode(Collection<?> parts, Mson glue)
	{
		List<Mson> extra = new ArrayList<>();
		boolean first = true;
		for (Object part : parts)
		{
			if (!first && glue != null) extra.add(glue);
			first = false;
			add(extra, part);
		}
		return new Mson("", null, null, null, extra);
	}
	
	// -------------------------------------------- //
	// WITH
	// -------------------------------------------- //
	
	public Mson color(ChatColor color)
	{
		return new Mson(this.text, color, this.link, this.tooltip, this.extra);
	}
	
	public Mson link(String link)
	{
		return new Mson(this.text, this.color, link, this.tooltip, this.extra);
	}
	
	public Mson tooltip(String... lines)
	{
		List<String> tooltip = new ArrayList<>();
		Collections.addAll(tooltip, lines);
		return new Mson(this.text, this.color, this.link, tooltip, this.extra);
	}
	
	public Mson tooltip(Collection<String> lines)
	{
		List<String> tooltip = lines == null ? null : new ArrayList<>(lines);
		return new Mson(this.text, this.color, this.link, tooltip, this.extra);
	}
	
	// -------------------------------------------- //
	// TEXT
	// -------------------------------------------- //
	
	/**
	 * The text with colour codes, as a plain chat line would carry it.
	 */
	public String toLegacy()
	{
		StringBuilder ret = new StringBuilder();
		if (this.color != null) ret.append(Txt.COLOR_CHAR).append(this.color.getChar());
		ret.append(this.text);
		for (Mson part : this.extra) ret.append(part.toLegacy());
		return ret.toString();
	}
	
	public String toPlain()
	{
		return Txt.stripColor(this.toLegacy());
	}
	
	@Override
	public String toString()
	{
		return this.toPlain();
	}
	
	@Override
	public boolean equals(Object object)
	{
		if (!(object instanceof Mson)) return false;
		Mson that = (Mson) object;
		return this.toLegacy().equals(that.toLegacy()) && java.util.Objects.equals(this.link, that.link) && java.util.Objects.equals(this.tooltip, that.tooltip);
	}
	
	@Override
	public int hashCode()
	{
		return this.toLegacy().hashCode();
	}
}
