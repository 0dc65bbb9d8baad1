// Replacement of the core library: NmsBasics, the server-internal handle of a Bukkit entity.
package com.massivecraft.massivecore.nms;

import org.bukkit.entity.Entity;

public class NmsBasics
{
	private static final NmsBasics i = new NmsBasics();
	public static NmsBasics get() { return i; }

	// The stand-in entity hands out its own handle for the running server version (null when unknown).
	@SuppressWarnings("unchecked")
	public <T> T getHandle(Entity entity)
	{
		if (entity == null) return null;
		return (T) entity.getHandle();
	}
}
