// Replacement of the core library: reads and shows any value as JSON (Gson), for values no other type reads.
package com.massivecraft.massivecore.command.type;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.massivecraft.massivecore.MassiveException;

import java.io.IOException;
import java.lang.reflect.Type;

import org.bukkit.command.CommandSender;

public class TypeJson<T> extends TypeAbstract<T>
{
	public static final Gson GSON = new GsonBuilder()
		.disableHtmlEscaping()
		.serializeSpecialFloatingPointValues()
		.registerTypeAdapterFactory(new StrictEnums())
		.create();
	
	// An enum name that is no constant is refused (Gson alone would read it as null).
	private static class StrictEnums implements TypeAdapterFactory
	{
		@Override
		public <X> TypeAdapter<X> create(Gson gson, TypeToken<X> token)
		{
			if ( ! token.getRawType().isEnum()) return null;
			TypeAdapter<X> inner = gson.getDelegateAdapter(this, token);
			return new TypeAdapter<X>()
			{
				@Override
				public void write(JsonWriter out, X value) throws IOException
				{
					inner.write(out, value);
				}
				
				@Override
				public X read(JsonReader in) throws IOException
				{
					if (in.peek() == JsonToken.NULL) return inner.read(in);
					String name = in.nextString();
					X ret = inner.fromJsonTree(new JsonPrimitive(name));
					if (ret == null) throw new JsonParseException("No " + token.getRawType().getSimpleName() + " named " + name);
					return ret;
				}
			};
		}
	}
	
	private final Type type;
	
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
