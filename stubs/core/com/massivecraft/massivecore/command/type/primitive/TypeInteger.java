// Replacement of the core library: reads a whole number.
package com.massivecraft.massivecore.command.type.primitive;

import com.massivecraft.massivecore.MassiveException;
import com.massivecraft.massivecore.command.type.TypeAbstract;

import org.bukkit.command.CommandSender;

public class TypeInteger extends TypeAbstract<Integer>
{
	private static final TypeInteger i = new TypeInteger();
	public static TypeInteger get() { return i; }
	
	public TypeInteger()
	{
		super(Integer.class);
	}
	
	@Override
	public String getName()
	{
		return "number";
	}
	
	@Override
	public Integer read(String arg, CommandSender sender) throws MassiveException
	{
		try
		{
			return Integer.valueOf(arg.trim());
		}
		catch (NumberFormatException | NullPointerException e)
		{
			throw new MassiveException().addMsg("<b>\"<h>%s<b>\" is not a whole number.", arg);
		}
	}
}
