// Replacement of the core library: reads a number of one of the other number classes (long, double, float, short, byte).
package com.massivecraft.massivecore.command.type.primitive;

import com.massivecraft.massivecore.MassiveException;
import com.massivecraft.massivecore.command.type.TypeAbstract;

import java.util.function.Function;

import org.bukkit.command.CommandSender;

public class TypeNumber<T extends Number> extends TypeAbstract<T>
{
	public static final TypeNumber<Long> LONG = new TypeNumber<>(Long.class, "whole number", Long::valueOf);
	public static final TypeNumber<Double> DOUBLE = new TypeNumber<>(Double.class, "number", Double::valueOf);
	public static final TypeNumber<Float> FLOAT = new TypeNumber<>(Float.class, "number", Float::valueOf);
	public static final TypeNumber<Short> SHORT = new TypeNumber<>(Short.class, "whole number", Short::valueOf);
	public static final TypeNumber<Byte> BYTE = new TypeNumber<>(Byte.class, "whole number", Byte::valueOf);
	
	private final String name;
	private final Function<String, T> parser;
	
	public TypeNumber(Class<T> clazz, String name, Function<String, T> parser)
	{
		super(clazz);
		this.name = name;
		this.parser = parser;
	}
	
	@Override
	public String getName()
	{
		return this.name;
	}
	
	@Override
	public T read(String arg, CommandSender sender) throws MassiveException
	{
		try
		{
			T ret = this.parser.apply(arg.trim());
			if (ret instanceof Double && (((Double) ret).isNaN() || ((Double) ret).isInfinite())) throw new NumberFormatException();
			if (ret instanceof Float && (((Float) ret).isNaN() || ((Float) ret).isInfinite())) throw new NumberFormatException();
			return ret;
		}
		catch (NumberFormatException | NullPointerException e)
		{
			throw new MassiveException().addMsg("<b>\"<h>%s<b>\" is not a %s.", arg, this.name);
		}
	}
}
