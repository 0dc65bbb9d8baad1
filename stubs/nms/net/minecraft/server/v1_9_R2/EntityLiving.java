// Stand-in of the server internals for version v1_9_R2: a living entity handle.
package net.minecraft.server.v1_9_R2;

import net.minecraft.server.MobEffectList;

import org.bukkit.entity.LivingEntity;

public class EntityLiving extends Entity
{
	public EntityLiving(LivingEntity bukkit)
	{
		super(bukkit);
	}

	public EnumMonsterType getMonsterType()
	{
		return EnumMonsterType.valueOf(this.monsterTypeName());
	}

	public boolean hasEffect(MobEffectList effect)
	{
		return ((LivingEntity) this.bukkit).hasPotionEffect(effect.getType());
	}

	// Climbing: on a ladder or a vine.
	public boolean n_()
	{
		return this.climbing();
	}
}
