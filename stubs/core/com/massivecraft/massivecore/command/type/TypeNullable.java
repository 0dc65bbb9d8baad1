// Replacement of the core library: wraps a type so that a null word (null, none, off...) reads as null.
package com.massivecraft.massivecore.command.type;

import com.massivecraft.massivecore.MassiveException;

import java.util.Arrays;
import java.util.List;

import org.bukkit.command.CommandSender;

public class TypeNullable<T> extends TypeAbstract<T>
{
	public static final List<String> NULL_WORDS = Arrays.asList("null", "none", "nothing", "off", "remove", "clear", "-");
	
	private final TypeAbstract<T> inner;
	
	public static <T> TypeNullable<T> get(TypeAbstract<T> inner)
	{
		return new TypeNullable<>(inner);
	}
	
	public TypeNullable(TypeAbstract<T> inner)
	{
		super(inner.getClazz());
		this.inner = inner;
	}
	
	@Override
	public String getName()
	{
		return this.inner.getName();
	}
	
	@Override
	public T read(String arg, CommandSender sender) throws MassiveException
	{
		if (arg == null || NULL_WORDS.contains(arg.trim().toLowerCase())) return null;
		return this.inner.read(arg, sender);
	}
	
	@Override
	public String getVisualInner(T value, CommandSender sender)
	{
		return this.inner.getVisual(value, sender);
	}
}
