/*
 * Applies the shared use rules to chorus fruit: the allowed worlds and a cooldown come from MConf.
 * The line-of-sight check and potion effects are both turned off because their values are null.
 */
package com.massivecraft.massivecombat.engine;

import com.massivecraft.massivecombat.entity.MConf;
import com.massivecraft.massivecore.collections.WorldExceptionSet;
import com.massivecraft.massivecore.item.DataPotionEffect;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class EngineUseChorus extends EngineUseAbstract
{
	// -------------------------------------------- //
	// INSTANCE & CONSTRUCT
	// -------------------------------------------- //
	
	private static final EngineUseChorus i = new EngineUseChorus();
	public static EngineUseChorus get() { return i; }
	
	public EngineUseChorus()
	{
		super("chorus fruit");
	}
	
	// -------------------------------------------- //
	// OVERRIDE: EngineUseAbstract
	// -------------------------------------------- //
	
	@Override public WorldExceptionSet      getAllowedWorlds()      { return MConf.get().chorusAllowedWorlds; }
	@Override public WorldExceptionSet      getCooldownWorlds()     { return MConf.get().chorusCooldownWorlds; }
	@Override public long      getCooldownMillis()     { return MConf.get().chorusCooldownMillis; }
	@Override public WorldExceptionSet      getAntiexploitWorlds()  { return null; }
	/**
	 * A null effect world set makes monitorEffects return before it reads the null effect list.
	 */
	@Override public WorldExceptionSet      getEffectWorlds()  { return null; }
	@Override public List<DataPotionEffect> getEffects() { return null; }
	
	@Override
	public boolean isOur(ItemStack item)
	{
		// Every chorus fruit is claimed, whatever its data value.
		if (item.getType() != Material.CHORUS_FRUIT) return false;
		return true;
	}
	
}
