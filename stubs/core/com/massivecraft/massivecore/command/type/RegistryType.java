// Replacement of the core library: finds the command type for a class or a field (registered types, @EditorType, primitives, enums, else JSON).
package com.massivecraft.massivecore.command.type;

import com.massivecraft.massivecore.command.editor.annotation.EditorType;
import com.massivecraft.massivecore.command.type.primitive.TypeBoolean;
import com.massivecraft.massivecore.command.type.primitive.TypeInteger;
import com.massivecraft.massivecore.command.type.primitive.TypeNumber;
import com.massivecraft.massivecore.command.type.primitive.TypeString;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class RegistryType
{
	private static final Map<Class<?>, TypeAbstract<?>> REGISTERED = new LinkedHashMap<>();
	private static final Map<Class<?>, TypeAbstract<?>> BASIC = new HashMap<>();
	static
	{
		basic(TypeInteger.get(), int.class, Integer.class);
		basic(TypeNumber.LONG, long.class, Long.class);
		basic(TypeNumber.DOUBLE, double.class, Double.class);
		basic(TypeNumber.FLOAT, float.class, Float.class);
		basic(TypeNumber.SHORT, short.class, Short.class);
		basic(TypeNumber.BYTE, byte.class, Byte.class);
		basic(TypeBoolean.get(), boolean.class, Boolean.class);
		basic(TypeString.get(), String.class);
	}
	private static void basic(TypeAbstract<?> type, Class<?>... classes)
	{
		for (Class<?> clazz : classes) BASIC.put(clazz, type);
	}
	
	/**
	 * Makes the type the one for its class (type.getClazz()).
	 */
	public static void register(TypeAbstract<?> type)
	{
		REGISTERED.put(type.getClazz(), type);
	}
	
	/**
	 * Registered, then the primitives, their boxes and String, then enums; else null.
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public static <T> TypeAbstract<T> getTypeOrNull(Class<T> clazz)
	{
		TypeAbstract<?> ret = REGISTERED.get(clazz);
		if (ret == null) ret = BASIC.get(clazz);
		if (ret == null && clazz.isEnum()) ret = TypeEnum.get((Class) clazz);
		return (TypeAbstract<T>) ret;
	}
	
	/**
	 * As getTypeOrNull, else JSON.
	 */
	@SuppressWarnings("unchecked")
	public static <T> TypeAbstract<T> getType(Class<T> clazz)
	{
		TypeAbstract<T> ret = getTypeOrNull(clazz);
		if (ret != null) return ret;
		return (TypeAbstract<T>) TypeJson.get(clazz);
	}
	
	/**
	 * A generic type such as List<String> is read as JSON of that type.
	 */
	public static TypeAbstract<?> getType(Type type)
	{
		if (type instanceof Class) return getType((Class<?>) type);
		return TypeJson.get(type);
	}
	
	/**
	 * The field's @EditorType if it has one, else by the field's (generic) type.
	 */
	public static TypeAbstract<?> getType(Field field)
	{
		EditorType annotation = field.getAnnotation(EditorType.class);
		if (annotation != null) return getInstance(annotation.value());
		return getType(field.getGenericType());
	}
	
	/**
	 * The instance of a type class: its static get(), else a new one.
	 */
	public static TypeAbstract<?> getInstance(Class<?> typeClass)
	{
		try
		{
			try
			{
				Method get = typeClass.getMethod("get");
				if (Modifier.isStatic(get.getModifiers()) && get.getParameterCount() == 0) return (TypeAbstract<?>) get.invoke(null);
			}
			catch (NoSuchMethodException e)
			{
				// Use the constructor.
			}
			java.lang.reflect.Constructor<?> constructor = typeClass.getDeclaredConstructor();
			constructor.setAccessible(true);
			return (TypeAbstract<?>) constructor.newInstance();
		}
		catch (ReflectiveOperationException | ClassCastException e)
		{
			throw new IllegalArgumentException("No type instance from " + typeClass.getName(), e);
		}
	}
}
