// Stand-in of the server internals for version v1_9_R1: a human (player) entity handle.
package net.minecraft.server.v1_9_R1;

import net.minecraft.server.SoundCategory;

import org.bukkit.entity.HumanEntity;

public class EntityHuman extends EntityLiving
{
	public EntityHuman(HumanEntity bukkit)
	{
		super(bukkit);
	}

	// Attack strength with the given adjustment in ticks.
	public float o(float adjustTicks)
	{
		return this.attackStrength(adjustTicks);
	}

	public ItemStack getItemInMainHand()
	{
		return new ItemStack(this.bukkitItemInMainHand());
	}

	// The sound category of the player's sounds.
	public SoundCategory bz()
	{
		return SoundCategory.PLAYERS;
	}

	// The critical hit particles at the target.
	public void a(Entity target)
	{
		this.showCritParticles(target);
	}
}
