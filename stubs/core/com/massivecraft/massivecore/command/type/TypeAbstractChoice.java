// Replacement of the core library: reads one of a set of choices by id, case-insensitively; lists the choices when none fits.
package com.massivecraft.massivecore.command.type;

import com.massivecraft.massivecore.Identified;
import com.massivecraft.massivecore.MassiveException;
import com.massivecraft.massivecore.util.Txt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.bukkit.command.CommandSender;

public abstract class TypeAbstractChoice<T> extends TypeAbstract<T>
{
	public TypeAbstractChoice(Class<?> clazz)
	{
		super(clazz);
	}
	
	/**
	 * The choices; enum constants when the class is an enum.
	 */
	@SuppressWarnings("unchecked")
	public Collection<T> getAll()
	{
		Object[] constants = this.getClazz().getEnumConstants();
		if (constants == null) return Collections.emptyList();
		return (Collection<T>) Arrays.asList(constants);
	}
	
	/**
	 * The id a choice is read by.
	 */
	public String getId(T value)
	{
		if (value instanceof Identified) return ((Identified) value).getId();
		if (value instanceof Enum) return ((Enum<?>) value).name();
		return String.valueOf(value);
	}
	
	private static String normalize(String string)
	{
		return string.trim().toLowerCase().replace(' ', '_').replace('-', '_');
	}
	
	@Override
	public T read(String arg, CommandSender sender) throws MassiveException
	{
		if (arg != null)
		{
			String wanted = normalize(arg);
			for (T value : this.getAll())
			{
				if (normalize(this.getId(value)).equals(wanted)) return value;
			}
		}
		List<String> ids = new ArrayList<>();
		for (T value : this.getAll()) ids.add(Txt.parse("<h>%s", this.getId(value)));
		throw new MassiveException()
			.addMsg("<b>No %s matches \"<h>%s<b>\".", this.getName(), arg)
			.addMsg("<i>Choose from: %s", Txt.implode(ids, Txt.parse("<i>, ")));
	}
	
	@Override
	public String getVisualInner(T value, CommandSender sender)
	{
		return this.getId(value);
	}
}
