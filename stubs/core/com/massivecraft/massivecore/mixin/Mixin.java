// Replacement of the core library: a swappable implementation; activation picks the first alternative that fits the running server.
package com.massivecraft.massivecore.mixin;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Bukkit;

public class Mixin
{
	private static final Pattern PATTERN_VERSION_SUFFIX = Pattern.compile("(\\d+R\\d+)$");
	
	// -------------------------------------------- //
	// ALTERNATIVES
	// -------------------------------------------- //
	
	private List<Class<?>> alternatives = new ArrayList<>();
	public Mixin setAlternatives(Class<?>... alternatives)
	{
		this.alternatives = new ArrayList<>(Arrays.asList(alternatives));
		this.mixinClass = this.getClass();
		return this;
	}
	
	// The class whose static field i holds the picked alternative.
	private Class<?> mixinClass = null;
	
	/**
	 * Touches what this implementation needs; a LinkageError means it cannot run here.
	 */
	public Object provoke()
	{
		return null;
	}
	
	// -------------------------------------------- //
	// ACTIVATE
	// -------------------------------------------- //
	
	/**
	 * Picks the first alternative that provokes fine and belongs to the running server's version,
	 * and makes it the instance of this mixin's class (its static field i). Returns the pick, or
	 * this when there are no alternatives or none fits.
	 */
	public Mixin activate()
	{
		if (this.alternatives.isEmpty()) return this;
		String version = getServerVersionSuffix();
		for (Class<?> alternative : this.alternatives)
		{
			if (!isVersionMatch(alternative, version)) continue;
			Mixin instance = getInstance(alternative);
			if (instance == null) continue;
			try
			{
				instance.provoke();
			}
			catch (LinkageError e)
			{
				continue;
			}
			// The pick keeps the list, so a later activation (a new server) picks again.
			instance.alternatives = this.alternatives;
			instance.mixinClass = this.mixinClass;
			setInstance(this.mixinClass, instance);
			return instance;
		}
		Logger.getLogger("Minecraft").warning("No alternative of " + this.getClass().getSimpleName() + " fits server version " + version);
		return this;
	}
	
	/**
	 * "v1_11_R1" gives "111R1"; null when the server runs no known version.
	 */
	public static String getServerVersionSuffix()
	{
		if (Bukkit.getServer() == null) return null;
		String version = Bukkit.getServer().getNmsVersion();
		if (version == null) return null;
		Matcher matcher = Pattern.compile("^v(\\d+)_(\\d+)_(R\\d+)$").matcher(version);
		if (!matcher.matches()) return null;
		return matcher.group(1) + matcher.group(2) + matcher.group(3);
	}
	
	public static boolean isVersionMatch(Class<?> alternative, String version)
	{
		Matcher matcher = PATTERN_VERSION_SUFFIX.matcher(alternative.getSimpleName());
		if (!matcher.find()) return true;
		return matcher.group(1).equals(version);
	}
	
	private static Mixin getInstance(Class<?> alternative)
	{
		try
		{
			Object ret;
			Method get = findStaticGet(alternative);
			if (get != null)
			{
				get.setAccessible(true);
				ret = get.invoke(null);
			}
			else
			{
				java.lang.reflect.Constructor<?> constructor = alternative.getDeclaredConstructor();
				constructor.setAccessible(true);
				ret = constructor.newInstance();
			}
			return (ret instanceof Mixin) ? (Mixin) ret : null;
		}
		catch (LinkageError e)
		{
			return null;
		}
		catch (InvocationTargetException e)
		{
			if (e.getCause() instanceof LinkageError) return null;
			throw new IllegalStateException("Could not get " + alternative.getName(), e.getCause());
		}
		catch (ReflectiveOperationException e)
		{
			Logger.getLogger("Minecraft").log(Level.WARNING, "Could not get " + alternative.getName(), e);
			return null;
		}
	}
	
	private static Method findStaticGet(Class<?> clazz)
	{
		try
		{
			Method ret = clazz.getDeclaredMethod("get");
			return Modifier.isStatic(ret.getModifiers()) ? ret : null;
		}
		catch (NoSuchMethodException e)
		{
			return null;
		}
	}
	
	private static void setInstance(Class<?> clazz, Object instance)
	{
		for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass())
		{
			try
			{
				Field field = c.getDeclaredField("i");
				if (!Modifier.isStatic(field.getModifiers()) || Modifier.isFinal(field.getModifiers())) continue;
				if (!field.getType().isInstance(instance)) continue;
				field.setAccessible(true);
				field.set(null, instance);
				return;
			}
			catch (NoSuchFieldException e)
			{
				continue;
			}
			catch (IllegalAccessException e)
			{
				throw new IllegalStateException("Could not set the instance of " + c.getName(), e);
			}
		}
	}
}
