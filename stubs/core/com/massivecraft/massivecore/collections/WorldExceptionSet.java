// Replacement of the core library: WorldExceptionSet, an ExceptionSet of world names tested with an entity, player, world or world name.
package com.massivecraft.massivecore.collections;

import org.bukkit.World;
import org.bukkit.entity.Entity;

public class WorldExceptionSet extends ExceptionSet
{
	public WorldExceptionSet()
	{
		super();
	}

	public WorldExceptionSet(boolean standard, String... exceptions)
	{
		super(standard, exceptions);
	}

	@Override
	public String convert(Object object)
	{
		if (object instanceof Entity)
		{
			World world = ((Entity) object).getWorld();
			return world == null ? null : world.getName();
		}
		if (object instanceof World) return ((World) object).getName();
		return super.convert(object);
	}
}
