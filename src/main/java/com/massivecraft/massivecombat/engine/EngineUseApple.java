/*
 * Applies the shared use rules to ordinary golden apples. The allowed worlds, cooldown worlds,
 * cooldown length, effect worlds and effects all come from MConf. The line-of-sight check is
 * turned off because its world set is null.
 */
package com.massivecraft.massivecombat.engine;

import com.massivecraft.massivecombat.entity.MConf;
import com.massivecraft.massivecore.collections.WorldExceptionSet;
import com.massivecraft.massivecore.item.DataPotionEffect;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class EngineUseApple extends EngineUseAbstract
{
	// -------------------------------------------- //
	// INSTANCE & CONSTRUCT
	// -------------------------------------------- //
	
	private static final EngineUseApple i = new EngineUseApple();
	public static EngineUseApple get() { return i; }
	
	public EngineUseApple()
	{
		super("golden apple");
	}
	
	// -------------------------------------------- //
	// OVERRIDE: EngineUseAbstract
	// -------------------------------------------- //
	
	@Override public WorldExceptionSet getAllowedWorlds()      { return MConf.get().appleAllowedWorlds; }
	@Override public WorldExceptionSet getCooldownWorlds()     { return MConf.get().appleCooldownWorlds; }
	@Override public long              getCooldownMillis()     { return MConf.get().appleCooldownMillis; }
	/**
	 * Returning null turns off the line-of-sight check in every world.
	 */
	@Override public WorldExceptionSet getAntiexploitWorlds() { return null; }
	@Override public WorldExceptionSet getEffectWorlds()      { return MConf.get().appleEffectWorlds; }
	@Override public List<DataPotionEffect> getEffects()      { return MConf.get().appleEffects; }
	
	@SuppressWarnings("deprecation")
	@Override
	public boolean isOur(ItemStack item)
	{
		if (item.getType() != Material.GOLDEN_APPLE) return false;
		// Durability 0 picks out the ordinary apple; the god apple engine claims durability 1, so
		// no golden apple is handled by both engines.
		if (item.getDurability() != 0) return false;
		return true;
	}
	
}
