// Replacement of the core library: ReflectionUtil, reads and writes members (private ones too) through reflection.
package com.massivecraft.massivecore.util;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectionUtil
{
	// A field declared by the class (or else by a super class), made accessible.
	public static Field getField(Class<?> clazz, String name)
	{
		for (Class<?> current = clazz; current != null; current = current.getSuperclass())
		{
			try
			{
				Field field = current.getDeclaredField(name);
				field.setAccessible(true);
				return field;
			}
			catch (NoSuchFieldException e)
			{
				// Try the super class.
			}
		}
		return null;
	}

	public static Object getField(Field field, Object object)
	{
		try
		{
			return field.get(object);
		}
		catch (IllegalAccessException e)
		{
			throw new IllegalStateException(e);
		}
	}

	public static void setField(Field field, Object object, Object value)
	{
		try
		{
			field.set(object, value);
		}
		catch (IllegalAccessException e)
		{
			throw new IllegalStateException(e);
		}
	}

	// A method declared by the class (or else by a super class) with that name, the one without parameters first.
	public static Method getMethod(Class<?> clazz, String name)
	{
		for (Class<?> current = clazz; current != null; current = current.getSuperclass())
		{
			Method found = null;
			for (Method method : current.getDeclaredMethods())
			{
				if ( ! method.getName().equals(name)) continue;
				if (found == null || method.getParameterCount() == 0) found = method;
			}
			if (found != null)
			{
				found.setAccessible(true);
				return found;
			}
		}
		return null;
	}

	public static Object invokeMethod(Method method, Object target, Object... arguments)
	{
		try
		{
			return method.invoke(target, arguments);
		}
		catch (IllegalAccessException e)
		{
			throw new IllegalStateException(e);
		}
		catch (InvocationTargetException e)
		{
			Throwable cause = e.getCause();
			if (cause instanceof RuntimeException) throw (RuntimeException) cause;
			if (cause instanceof Error) throw (Error) cause;
			throw new IllegalStateException(cause);
		}
	}
}
