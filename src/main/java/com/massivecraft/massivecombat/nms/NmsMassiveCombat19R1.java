/*
 * Implements the combat hooks against the v1_9_R1 server internals, overriding the defaults in
 * NmsMassiveCombat. Each method throws a NullPointerException naming a null parameter, then
 * unwraps the Bukkit objects with NmsBasics.getHandle and works on the server objects. Close
 * enchantment damage and the critical-hit test read getSpeedDamageFactorLast, so without a value
 * stored in EngineSpeedDamageFactorLast the factor is taken as 1; this package uses n_ for the
 * climbing check and bz in the sound call.
 */
package com.massivecraft.massivecombat.nms;

import com.massivecraft.massivecore.nms.NmsBasics;

import net.minecraft.server.v1_9_R1.EnchantmentManager;
import net.minecraft.server.v1_9_R1.Enchantments;
import net.minecraft.server.v1_9_R1.EntityArrow;
import net.minecraft.server.v1_9_R1.EntityHuman;
import net.minecraft.server.v1_9_R1.EntityLiving;
import net.minecraft.server.v1_9_R1.EnumMonsterType;
import net.minecraft.server.v1_9_R1.ItemStack;
import net.minecraft.server.v1_9_R1.MathHelper;
import net.minecraft.server.v1_9_R1.MobEffects;
import net.minecraft.server.v1_9_R1.SoundEffects;

import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.HumanEntity;

@SuppressWarnings("deprecation")
public class NmsMassiveCombat19R1 extends NmsMassiveCombat
{
	// -------------------------------------------- //
	// INSTANCE & CONSTRUCT
	// -------------------------------------------- //

	private static NmsMassiveCombat19R1 i = new NmsMassiveCombat19R1();
	public static NmsMassiveCombat19R1 get() { return i; }
	public NmsMassiveCombat19R1() {}

	// -------------------------------------------- //
	// INTERFACE
	// -------------------------------------------- //

	@Override
	public Class<EntityHuman> provoke() { return EntityHuman.class; }

	/**
	 * Returns the server player's o for 0.5F unchanged; the enchantment and critical-hit methods
	 * use the cached factor instead.
	 */
	@Override
	public double getSpeedDamageFactorRaw(HumanEntity damager)
	{
		if (damager == null) throw new NullPointerException("damager");

		EntityHuman nmsDamager = NmsBasics.get().getHandle(damager);

		return nmsDamager.o(0.5F);
	}

	@Override
	public double getCloseEnchantmentDamage(HumanEntity damager, Entity damagee)
	{
		if (damager == null) throw new NullPointerException("damager");
		if (damagee == null) throw new NullPointerException("damagee");

		EntityHuman nmsDamager = NmsBasics.get().getHandle(damager);
		net.minecraft.server.v1_9_R1.Entity nmsDamagee = NmsBasics.get().getHandle(damagee);

		double ret = 0D;

		// Living targets contribute their monster type to EnchantmentManager.a; any other entity
		// counts as UNDEFINED.
		if (nmsDamagee instanceof EntityLiving)
		{
			ret = EnchantmentManager.a(nmsDamager.getItemInMainHand(), ((EntityLiving)nmsDamagee).getMonsterType());
		}
		else
		{
			ret = EnchantmentManager.a(nmsDamager.getItemInMainHand(), EnumMonsterType.UNDEFINED);
		}

		// Multiplies the bonus by the cached speed factor: 2.0 with a factor of 0.25 gives 0.5,
		// and no cached factor keeps 2.0.
		double speedDamageFactor = this.getSpeedDamageFactorLast(damager);
		ret *= speedDamageFactor;

		return ret;
	}

	@Override
	public double getRangedEnchantmentDamage(Entity shooter)
	{
		if (shooter == null) throw new NullPointerException("shooter");

		Object nmsTemporary = NmsBasics.get().getHandle(shooter);

		// Non-player shooters yield no bonus.
		if (!(nmsTemporary instanceof EntityHuman)) return 0D;
		EntityHuman nmsDamager = (EntityHuman) nmsTemporary;

		ItemStack itemstack = nmsDamager.getItemInMainHand();
		int level = EnchantmentManager.getEnchantmentLevel(Enchantments.ARROW_DAMAGE, itemstack);

		// Level 1 gives 1.0 and level 4 gives 2.5; level 0 gives 0.
		if (level > 0) return level * 0.5D + 0.5;

		return 0D;
	}

	@Override
	public boolean isCriticalHit(HumanEntity damager, Entity damagee, boolean checkSprint)
	{
		if (damager == null) throw new NullPointerException("damager");
		if (damagee == null) throw new NullPointerException("damagee");

		EntityHuman nmsDamager = NmsBasics.get().getHandle(damager);
		net.minecraft.server.v1_9_R1.Entity nmsDamagee = NmsBasics.get().getHandle(damagee);

		double speedDamageFactor = this.getSpeedDamageFactorLast(damager);
		// The double factor meets the float 0.9F: 0.85 blocks a critical hit, 1.0 permits it.
		boolean speedy = speedDamageFactor > 0.9F;

		// Every condition is needed: positive fall distance, off the ground, not in water, not
		// blinded, not riding, and a living target.
		boolean ret = speedy
			&& nmsDamager.fallDistance > 0.0F
			&& !nmsDamager.onGround
			&& !nmsDamager.n_() // If Climbing
			&& !nmsDamager.isInWater()
			&& !nmsDamager.hasEffect(MobEffects.BLINDNESS)
			&& !nmsDamager.isPassenger()
			&& nmsDamagee instanceof EntityLiving;

		// Sprinting disqualifies the hit only when checkSprint is true.
		if (checkSprint) ret = ret && !nmsDamager.isSprinting();

		return ret;
	}

	@Override
	public double getCriticalHitFactor()
	{
		return 1.5D;
	}

	@Override
	public void playCriticalHitEffect(HumanEntity damager, Entity damagee)
	{
		if (damager == null) throw new NullPointerException("damager");
		if (damagee == null) throw new NullPointerException("damagee");

		EntityHuman nmsDamager = NmsBasics.get().getHandle(damager);
		net.minecraft.server.v1_9_R1.Entity nmsDamagee = NmsBasics.get().getHandle(damagee);

		// Gives the crit sound constant, the damager's coordinates and bz to the world's a, then
		// passes the damagee to the damager's a; damage is not changed here.
		nmsDamager.world.a(null, nmsDamager.locX, nmsDamager.locY, nmsDamager.locZ, SoundEffects.ENTITY_PLAYER_ATTACK_CRIT, nmsDamager.bz(), 1.0F, 1.0F);
		nmsDamager.a(nmsDamagee);
	}

	@Override
	public double getArrowDamageRaw(Arrow arrow)
	{
		if (arrow == null) throw new NullPointerException("arrow");

		EntityArrow arrowNms = NmsBasics.get().getHandle(arrow);

		return arrowNms.k();
	}

	@Override
	public void setArrowDamageRaw(Arrow arrow, double damage)
	{
		if (arrow == null) throw new NullPointerException("arrow");

		EntityArrow arrowNms = NmsBasics.get().getHandle(arrow);

		// Sets the value on the arrow's server object, bypassing the Spigot API used by the base
		// class.
		arrowNms.c(damage);
	}

	@Override
	public double getArrowDamageEffective(Arrow arrow)
	{
		if (arrow == null) throw new NullPointerException("arrow");

		EntityArrow arrowNms = NmsBasics.get().getHandle(arrow);

		// Motion (0.3, 0, 0.4) gives a speed of 0.5; speed times the raw damage from k goes to
		// MathHelper.f, whose int result is returned as a double.
		float speed = MathHelper.sqrt(arrowNms.motX * arrowNms.motX + arrowNms.motY * arrowNms.motY + arrowNms.motZ * arrowNms.motZ);
		int result = MathHelper.f(speed * arrowNms.k());

		return result;
	}

}
