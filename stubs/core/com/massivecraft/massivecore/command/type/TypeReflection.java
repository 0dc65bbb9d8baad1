// Replacement of the core library: reads and shows an object through its non-static, non-transient fields, and edits one field at a time.
package com.massivecraft.massivecore.command.type;

import com.massivecraft.massivecore.MassiveException;
import com.massivecraft.massivecore.util.Txt;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;

public class TypeReflection<T> extends TypeAbstract<T>
{
	private static final Map<Class<?>, TypeReflection<?>> INSTANCES = new HashMap<>();
	
	@SuppressWarnings("unchecked")
	public static <T> TypeReflection<T> get(Class<T> clazz)
	{
		return (TypeReflection<T>) INSTANCES.computeIfAbsent(clazz, c -> new TypeReflection<>(c));
	}
	
	private final List<Field> fields;
	
	private TypeReflection(Class<T> clazz)
	{
		super(clazz);
		List<Class<?>> classes = new ArrayList<>();
		for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) classes.add(c);
		Collections.reverse(classes);
		List<Field> fields = new ArrayList<>();
		for (Class<?> c : classes)
		{
			for (Field field : c.getDeclaredFields())
			{
				int modifiers = field.getModifiers();
				if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) continue;
				field.setAccessible(true);
				fields.add(field);
			}
		}
		this.fields = Collections.unmodifiableList(fields);
	}
	
	// -------------------------------------------- //
	// FIELDS
	// -------------------------------------------- //
	
	/**
	 * The edited fields, super-class fields first, in declaration order.
	 */
	public List<Field> getFields() { return this.fields; }
	
	/**
	 * The field of that name (case-insensitive), else null.
	 */
	public Field getField(String name)
	{
		if (name == null) return null;
		for (Field field : this.fields)
		{
			if (field.getName().equalsIgnoreCase(name.trim())) return field;
		}
		return null;
	}
	
	public Field getFieldOrThrow(String name) throws MassiveException
	{
		Field ret = this.getField(name);
		if (ret != null) return ret;
		List<String> names = new ArrayList<>();
		for (Field field : this.fields) names.add(Txt.parse("<h>%s", field.getName()));
		throw new MassiveException()
			.addMsg("<b>No setting \"<h>%s<b>\" in %s.", name, this.getName())
			.addMsg("<i>Choose from: %s", Txt.implode(names, Txt.parse("<i>, ")));
	}
	
	public Object getFieldValue(Object target, Field field)
	{
		try
		{
			return field.get(target);
		}
		catch (IllegalAccessException e)
		{
			throw new IllegalStateException(e);
		}
	}
	
	public String getFieldVisual(Object target, Field field, CommandSender sender)
	{
		return RegistryType.getType(field).getVisualObject(this.getFieldValue(target, field), sender);
	}
	
	/**
	 * Reads a value for the field through its type (RegistryType.getType(field)).
	 */
	public Object readField(Field field, String arg, CommandSender sender) throws MassiveException
	{
		return RegistryType.getType(field).read(arg, sender);
	}
	
	/**
	 * Reads the value first; on a wrong value nothing changes.
	 */
	public void setField(Object target, String fieldName, String arg, CommandSender sender) throws MassiveException
	{
		Field field = this.getFieldOrThrow(fieldName);
		Object value = this.readField(field, arg, sender);
		this.setFieldValue(target, field, value);
	}
	
	public void setFieldValue(Object target, Field field, Object value)
	{
		try
		{
			field.set(target, value);
		}
		catch (IllegalAccessException e)
		{
			throw new IllegalStateException(e);
		}
	}
	
	// -------------------------------------------- //
	// TYPE
	// -------------------------------------------- //
	
	/**
	 * The whole object, as JSON.
	 */
	@Override
	public T read(String arg, CommandSender sender) throws MassiveException
	{
		@SuppressWarnings("unchecked")
		TypeJson<T> json = (TypeJson<T>) TypeJson.get(this.getClazz());
		return json.read(arg, sender);
	}
	
	@Override
	public String getVisualInner(T value, CommandSender sender)
	{
		List<String> parts = new ArrayList<>();
		for (Field field : this.fields)
		{
			parts.add(Txt.parse("<k>%s<silver>: <v>%s", field.getName(), this.getFieldVisual(value, field, sender)));
		}
		return Txt.parse("<silver>{") + Txt.implode(parts, Txt.parse("<silver>, ")) + Txt.parse("<silver>}");
	}
}
