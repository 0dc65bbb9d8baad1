/*
 * Supplies version-neutral defaults for the combat hooks and picks a concrete implementation
 * through the Mixin alternatives list, reached via get(). The defaults model a server with no
 * attack-speed scaling, no enchantment bonus and no critical hits, while arrow damage goes through
 * the Spigot arrow API.
 */
package com.massivecraft.massivecombat.nms;

import com.massivecraft.massivecombat.engine.EngineSpeedDamageFactorLast;
import com.massivecraft.massivecore.mixin.Mixin;

import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.HumanEntity;

@SuppressWarnings("deprecation")
public class NmsMassiveCombat extends Mixin
{
	// -------------------------------------------- //
	// INSTANCE & CONSTRUCT
	// -------------------------------------------- //

	// alternatives should be listed with the newest one first
	private static NmsMassiveCombat d = (NmsMassiveCombat) new NmsMassiveCombat().setAlternatives(new Class[] {
		NmsMassiveCombat111R1.class,
		NmsMassiveCombat110R1.class,
		NmsMassiveCombat19R2.class,
		NmsMassiveCombat19R1.class,
		NmsMassiveCombatFallback.class
	});
	private static NmsMassiveCombat i = d;
	public static NmsMassiveCombat get() { return i; }

	// -------------------------------------------- //
	// INTERFACE
	// -------------------------------------------- //

	public double getSpeedDamageFactorRaw(HumanEntity damager)
	{
		return 1D;
	}

	/**
	 * Reads the factor EngineSpeedDamageFactorLast holds for this damager and falls back to 1 when
	 * it holds none, so damage scaled by it is left unchanged.
	 */
	public double getSpeedDamageFactorLast(HumanEntity damager)
	{
		Double ret = EngineSpeedDamageFactorLast.get().get(damager);
		if (ret == null) ret = 1D;
		return ret;
	}

	public double getCloseEnchantmentDamage(HumanEntity damager, Entity damagee)
	{
		return 0D;
	}

	public double getRangedEnchantmentDamage(Entity shooter)
	{
		return 0D;
	}

	public boolean isCriticalHit(HumanEntity damager, Entity damagee, boolean checkSprint)
	{
		return false;
	}

	/**
	 * Fixed multiplier: a caller multiplying a 6-point hit by it gets 9.
	 */
	public double getCriticalHitFactor()
	{
		return 1.5D;
	}

	public void playCriticalHitEffect(HumanEntity damager, Entity damagee)
	{

	}

	public double getArrowDamageRaw(Arrow arrow)
	{
		return arrow.spigot().getDamage();
	}

	public void setArrowDamageRaw(Arrow arrow, double damage)
	{
		arrow.spigot().setDamage(damage);
	}

	/**
	 * Without version-specific motion data, effective damage is simply the raw value.
	 */
	public double getArrowDamageEffective(Arrow arrow)
	{
		return this.getArrowDamageRaw(arrow);
	}

}
