// Replacement of the core library: reads yes/no, true/false, on/off, 1/0.
package com.massivecraft.massivecore.command.type.primitive;

import com.massivecraft.massivecore.MassiveException;
import com.massivecraft.massivecore.command.type.TypeAbstract;

import java.util.Arrays;
import java.util.List;

import org.bukkit.command.CommandSender;

public class TypeBoolean extends TypeAbstract<Boolean>
{
	private static final TypeBoolean i = new TypeBoolean();
	public static TypeBoolean get() { return i; }
	
	private static final List<String> YES = Arrays.asList("true", "yes", "y", "on", "1", "enable", "enabled");
	private static final List<String> NO = Arrays.asList("false", "no", "n", "off", "0", "disable", "disabled");
	
	public TypeBoolean()
	{
		super(Boolean.class);
	}
	
	@Override
	public String getName()
	{
		return "true/false";
	}
	
	@Override
	public Boolean read(String arg, CommandSender sender) throws MassiveException
	{
		String word = arg == null ? "" : arg.trim().toLowerCase();
		if (YES.contains(word)) return true;
		if (NO.contains(word)) return false;
		throw new MassiveException().addMsg("<b>\"<h>%s<b>\" is not true or false.", arg);
	}
}
