// Replacement of the core library: reads and shows any value as JSON (Gson), for values no other type reads.
package com.massivecraft.massivecore.command.type;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.massivecraft.massivecore.MassiveException;

import java.lang.reflect.Type;

import org.bukkit.command.CommandSender;

public class TypeJson<T> extends TypeAbstract<T>
{
	public static final Gson GSON = new GsonBuilder()
		.disableHtmlEscaping()
		.serializeSpecialFloatingPointValues()
		.create();
	
	private final Type type;
	public Type getType() { return this.type; }
	
	public static TypeJson<?> get(Type type)
	{
		return new TypeJson<>(type);
	}
	
	public TypeJson(Type type)
	{
		super(TypeToken.get(type).getRawType());
		this.type = type;
	}
	
	@Override
	public String getName()
	{
		return super.getName() + " as JSON";
	}
	
	@Override
	public T read(String arg, CommandSender sender) throws MassiveException
	{
		try
		{
			T ret = GSON.fromJson(arg, this.type);
			if (ret == null) throw new JsonParseException("empty");
			return ret;
		}
		catch (JsonParseException | IllegalStateException | ClassCastException e)
		{
			throw new MassiveException()
				.addMsg("<b>\"<h>%s<b>\" is not a %s.", arg, this.getName())
				.addMsg("<i>%s", String.valueOf(e.getMessage()).split("\n")[0]);
		}
	}
	
	@Override
	public String getVisualInner(T value, CommandSender sender)
	{
		return GSON.toJson(value, this.type);
	}
}
