package com.massivecraft.massivecombat.nms;

import com.massivecraft.massivecore.nms.NmsBasics;

import net.minecraft.server.v1_9_R2.EnchantmentManager;
import net.minecraft.server.v1_9_R2.Enchantments;
import net.minecraft.server.v1_9_R2.EntityArrow;
import net.minecraft.server.v1_9_R2.EntityHuman;
import net.minecraft.server.v1_9_R2.EntityLiving;
import net.minecraft.server.v1_9_R2.EnumMonsterType;
import net.minecraft.server.v1_9_R2.ItemStack;
import net.minecraft.server.v1_9_R2.MathHelper;
import net.minecraft.server.v1_9_R2.MobEffects;
import net.minecraft.server.v1_9_R2.SoundEffects;

import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.HumanEntity;

/**
 * Combat calculations bound to the v1_9_R2 server internals. Every Bukkit argument is unwrapped to
 * its server handle before use.
 */
public class NmsMassiveCombat19R2 extends NmsMassiveCombat
{
	// -------------------------------------------- //
	// SETUP
	// -------------------------------------------- //

	private static NmsMassiveCombat19R2 instance = new NmsMassiveCombat19R2();
	/**
	 * Single shared instance, created when the class loads.
	 */
	public static NmsMassiveCombat19R2 get() { return instance; }

	// -------------------------------------------- //
	// PROVOKE
	// -------------------------------------------- //

	@Override
	public Class<EntityHuman> provoke()
	{
		// Names a class from the v1_9_R2 package, so resolving it fails with a linkage error on a
		// server without that package.
		return EntityHuman.class;
	}

	// -------------------------------------------- //
	// METHOD DAMAGE CALC
	// -------------------------------------------- //

	@Override
	public double getSpeedDamageFactorRaw(HumanEntity damager)
	{
		if (damager == null) throw new NullPointerException("damager");

		// Define
		final EntityHuman nmsDamager = NmsBasics.get().getHandle(damager);
		
		// Return
		return nmsDamager.o(0.5F);
	}
	
	/**
	 * Enchantment bonus of the damager's main-hand item against the damagee's monster type, scaled
	 * by the last speed factor.
	 */
	@Override
	public double getCloseEnchantmentDamage(HumanEntity damager, Entity damagee)
	{
		if (damager == null) throw new NullPointerException("damager");
		if (damagee == null) throw new NullPointerException("damagee");
		
		// Define
		final EntityHuman nmsDamager = NmsBasics.get().getHandle(damager);
		final net.minecraft.server.v1_9_R2.Entity nmsDamagee = NmsBasics.get().getHandle(damagee);
		
		// Calculate
		double ret = 0D;
		// Only living entities have a monster type to read.
		if (nmsDamagee instanceof EntityLiving)
		{
			ret = EnchantmentManager.a(nmsDamager.getItemInMainHand(), ((EntityLiving)nmsDamagee).getMonsterType());
		}
		else
		{
			// Non-living damagees are treated as an undefined monster type
			ret = EnchantmentManager.a(nmsDamager.getItemInMainHand(), EnumMonsterType.UNDEFINED);
		}
		
		// Apply server battle speed
		double speedDamageFactor = this.getSpeedDamageFactorLast(damager);
		// A bonus of 2.5 with a speed factor of 0.5 gives 1.25, and a factor of 0 removes the
		// bonus entirely.
		ret *= speedDamageFactor;
		
		// Return
		return ret;
	}
	
	/**
	 * Bonus from the arrow-damage enchantment on the shooter's main-hand item. It is 0 for any
	 * shooter whose handle is not a human.
	 */
	@Override
	public double getRangedEnchantmentDamage(Entity shooter)
	{
		if (shooter == null) throw new NullPointerException("shooter");
		
		// Define
		Object nmsTemporary = NmsBasics.get().getHandle(shooter);
		// Non-human shooters have no main-hand item to read here, so they add nothing.
		if (!(nmsTemporary instanceof EntityHuman) ) return 0;
		EntityHuman nmsDamager = (EntityHuman)nmsTemporary;

		// Calculate
		ItemStack itemstack = nmsDamager.getItemInMainHand();
		int level = EnchantmentManager.getEnchantmentLevel(Enchantments.ARROW_DAMAGE, itemstack);
        if (level > 0)
        {
            // Level 1 gives 1.0, level 2 gives 1.5 and level 3 gives 2.0. A level of 0 or below
            // adds nothing.
            return level * 0.5D + 0.5D;
        }
        else
        {
        	return 0;
        }
		
	}
	
	// -------------------------------------------- //
	// CRITICAL HIT
	// -------------------------------------------- //

	@Override
	public boolean isCriticalHit(HumanEntity damager, Entity damagee, boolean checkSprint)
	{
		if (damager == null) throw new NullPointerException("damager");
		if (damagee == null) throw new NullPointerException("damagee");
		
		// Define
		final EntityHuman nmsDamager = NmsBasics.get().getHandle(damager);
		final net.minecraft.server.v1_9_R2.Entity nmsDamagee = NmsBasics.get().getHandle(damagee);
		
		// Calculate
	    double speedDamageFactor = this.getSpeedDamageFactorLast(damager); 
	    // 0.90f widens to just under 0.9, so a factor of exactly 0.9 counts.
	    boolean speedy = speedDamageFactor > 0.90f;
	    // Every condition must hold. The damager must be falling and off the ground, not in water,
	    // not blind and not riding, and the target must be living.
	    boolean ret=
			speedy
			&& nmsDamager.fallDistance > 0.0F
			&& !nmsDamager.onGround
			&& !nmsDamager.n_() 
			&& !nmsDamager.isInWater()
			&& !nmsDamager.hasEffect(MobEffects.BLINDNESS)
			&& !nmsDamager.isPassenger()
			&& nmsDamagee instanceof EntityLiving;

		if (checkSprint)
		{
			// When checkSprint is set, a sprinting damager never lands a crit.
			ret = ret && !nmsDamager.isSprinting();
		}

	    // Return
		return ret;
	}
	
	@Override
	public double getCriticalHitFactor()
	{
		// A 6 damage hit becomes 9.
		return 1.5D;
	}

	/**
	 * Only plays the sound and the hit effect. The damage itself is not changed here.
	 */
	@Override
	public void playCriticalHitEffect(HumanEntity damager, Entity damagee)
	{
		if (damager == null) throw new NullPointerException("damager");
		if (damagee == null) throw new NullPointerException("damagee");
		
		// Define
		final EntityHuman nmsDamager = NmsBasics.get().getHandle(damager);
		final net.minecraft.server.v1_9_R2.Entity nmsDamagee = NmsBasics.get().getHandle(damagee);
		
		// Play
        nmsDamager.world.a(null, nmsDamager.locX, nmsDamager.locY, nmsDamager.locZ, SoundEffects.ENTITY_PLAYER_ATTACK_CRIT, nmsDamager.bA(), 1.0F, 1.0F);
        nmsDamager.a(nmsDamagee);
	}

	// -------------------------------------------- //
	// RANGED HIT
	// -------------------------------------------- //

	@Override
	public double getArrowDamageRaw(Arrow arrow)
	{
		if (arrow == null) throw new NullPointerException("arrow");
		
		// Define
		final EntityArrow arrowNms = NmsBasics.get().getHandle(arrow);

		// Return
		return arrowNms.k(); // Base arrow damage getter
	}
	
	@Override
	public void setArrowDamageRaw(Arrow arrow, double damage)
	{
		if (arrow == null) throw new NullPointerException("arrow");
		
		// Define
		final EntityArrow arrowNms = NmsBasics.get().getHandle(arrow);

		// Set
		arrowNms.c(damage); // Base arrow damage setter
	}
	
	/**
	 * Uses the arrow's current velocity, so the result changes as the arrow slows.
	 */
	@Override
	public double getArrowDamageEffective(Arrow arrow)
	{
		if (arrow == null) throw new NullPointerException("arrow");

		// Define
		final EntityArrow arrowNms = NmsBasics.get().getHandle(arrow);

		// Calculate
		/*
		 * The effective damage is the speed of the arrow multiplied by its base damage,
		 * rounded up to an integer.
		 * The speed is the magnitude of the velocity vector: the square root of the
		 * sum of the squared x, y and z components.
		 * arrowNms.k() provides the base arrow damage.
		 */

		// Calculate the magnitude of the velocity vector.
		final float magnitude = MathHelper.sqrt(arrowNms.motX * arrowNms.motX + arrowNms.motY * arrowNms.motY + arrowNms.motZ * arrowNms.motZ);
		
		// Calculate and return the integer value, rounded up.
		int damage = MathHelper.f(magnitude * arrowNms.k());
		
		// A velocity of (3, 0, 4) has magnitude 5. With base 2 that gives 10, and with base 2.1 it
		// gives 10.5, returned as 11.
		return damage;
	}
	
}
