// Replacement of the core library: reads text as it is.
package com.massivecraft.massivecore.command.type.primitive;

import com.massivecraft.massivecore.command.type.TypeAbstract;

import org.bukkit.command.CommandSender;

public class TypeString extends TypeAbstract<String>
{
	private static final TypeString i = new TypeString();
	public static TypeString get() { return i; }
	
	public TypeString()
	{
		super(String.class);
	}
	
	@Override
	public String getName()
	{
		return "text";
	}
	
	@Override
	public String read(String arg, CommandSender sender)
	{
		return arg;
	}
}
