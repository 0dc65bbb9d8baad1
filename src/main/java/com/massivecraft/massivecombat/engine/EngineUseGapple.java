/*
 * Applies the shared use rules to golden apples with durability 1. It has its own allowed worlds,
 * cooldown worlds, cooldown length, effect worlds and effects from MConf, separate from the
 * ordinary apple settings. The line-of-sight check is turned off.
 */
package com.massivecraft.massivecombat.engine;

import com.massivecraft.massivecombat.entity.MConf;
import com.massivecraft.massivecore.collections.WorldExceptionSet;
import com.massivecraft.massivecore.item.DataPotionEffect;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class EngineUseGapple extends EngineUseAbstract
{
	// -------------------------------------------- //
	// INSTANCE & CONSTRUCT
	// -------------------------------------------- //
	
	private static final EngineUseGapple i = new EngineUseGapple();
	public static EngineUseGapple get() { return i; }
	
	public EngineUseGapple()
	{
		// This name is the description shown in the disabled and cooldown messages.
		super("god apple");
	}
	
	// -------------------------------------------- //
	// OVERRIDE: EngineUseAbstract
	// -------------------------------------------- //
	
	@Override public WorldExceptionSet getAllowedWorlds()      { return MConf.get().gappleAllowedWorlds; }
	@Override public WorldExceptionSet getCooldownWorlds()     { return MConf.get().gappleCooldownWorlds; }
	@Override public long              getCooldownMillis()     { return MConf.get().gappleCooldownMillis; }
	/**
	 * Returning null turns off the line-of-sight check for this apple in every world.
	 */
	@Override public WorldExceptionSet getAntiexploitWorlds() { return null; }
	@Override public WorldExceptionSet getEffectWorlds()      { return MConf.get().gappleEffectWorlds; }
	@Override public List<DataPotionEffect> getEffects()      { return MConf.get().gappleEffects; }
	
	@SuppressWarnings("deprecation")
	@Override
	public boolean isOur(ItemStack item)
	{
		// The material test alone would match both apples, because they share this material.
		if (item.getType() != Material.GOLDEN_APPLE) return false;
		
		// Material.GOLDEN_APPLE is both regular & god apple.
		// Only the durability tells them apart.
		
		//                         DO NOT REMOVE THIS! //
		//               VVVVVVVVVVVVVVVVVVVVVVVVVVVVVVV //
		if (item.getDurability() != 1) return false;
		// Only a durability of 1 gets here, so ordinary apples with durability 0 stay with the
		// other golden apple engine.
		return true;
	}
	
}
