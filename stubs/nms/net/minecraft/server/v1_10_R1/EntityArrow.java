// Stand-in of the server internals for version v1_10_R1: an arrow handle.
package net.minecraft.server.v1_10_R1;

import org.bukkit.entity.Arrow;

public class EntityArrow extends Entity
{
	public EntityArrow(Arrow bukkit)
	{
		super(bukkit);
	}

	// The base damage.
	public double k()
	{
		return ((Arrow) this.bukkit).spigot().getDamage();
	}

	public void c(double damage)
	{
		((Arrow) this.bukkit).spigot().setDamage(damage);
	}
}
