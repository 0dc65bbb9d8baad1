// Stand-in of the server internals (shared by the stand-in versions v1_9_R1, v1_9_R2, v1_10_R1, v1_11_R1): the handle of a Bukkit entity.
package net.minecraft.server;

import java.lang.reflect.InvocationTargetException;

import org.bukkit.entity.Arrow;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.LivingEntity;

public final class NmsHandles
{
	// A fresh snapshot handle of the version's class (EntityHuman, EntityArrow, EntityLiving or Entity), or null for an unknown version.
	public static Object of(org.bukkit.entity.Entity entity, String version)
	{
		if (entity == null || version == null || version.isEmpty()) return null;

		String name;
		Class<?> parameter;
		if (entity instanceof HumanEntity)
		{
			name = "EntityHuman";
			parameter = HumanEntity.class;
		}
		else if (entity instanceof Arrow)
		{
			name = "EntityArrow";
			parameter = Arrow.class;
		}
		else if (entity instanceof LivingEntity)
		{
			name = "EntityLiving";
			parameter = LivingEntity.class;
		}
		else
		{
			name = "Entity";
			parameter = org.bukkit.entity.Entity.class;
		}

		Class<?> type;
		try
		{
			type = Class.forName(NmsHandles.class.getPackage().getName() + "." + version + "." + name);
		}
		catch (ClassNotFoundException | LinkageError e)
		{
			return null;
		}
		if (!EntityBase.class.isAssignableFrom(type)) return null;

		try
		{
			return type.getConstructor(parameter).newInstance(entity);
		}
		catch (InvocationTargetException e)
		{
			Throwable cause = e.getCause();
			if (cause instanceof RuntimeException) throw (RuntimeException) cause;
			if (cause instanceof Error) throw (Error) cause;
			throw new IllegalStateException(cause);
		}
		catch (ReflectiveOperationException e)
		{
			return null;
		}
	}
}
