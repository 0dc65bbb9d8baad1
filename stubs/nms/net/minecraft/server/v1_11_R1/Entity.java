// Stand-in of the server internals for version v1_11_R1: an entity handle.
package net.minecraft.server.v1_11_R1;

import net.minecraft.server.EntityBase;

public class Entity extends EntityBase
{
	public Entity(org.bukkit.entity.Entity bukkit)
	{
		super(bukkit);
	}
}
