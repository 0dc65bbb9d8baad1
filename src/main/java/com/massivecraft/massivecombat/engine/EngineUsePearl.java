/*
 * Applies the shared use rules to thrown ender pearls, judged on the launch event. The allowed
 * worlds, cooldown worlds and length, and the worlds for the line-of-sight check come from MConf,
 * and no effects are applied. A throw that fails validation is cancelled, and a pearl is given
 * back a tick later unless the player is in creative mode.
 */
package com.massivecraft.massivecombat.engine;

import com.massivecraft.massivecombat.entity.MConf;
import com.massivecraft.massivecore.collections.WorldExceptionSet;
import com.massivecraft.massivecore.item.DataPotionEffect;

import java.util.List;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Projectile;

public class EngineUsePearl extends EngineUseAbstract
{
	// -------------------------------------------- //
	// INSTANCE & CONSTRUCT
	// -------------------------------------------- //
	
	private static final EngineUsePearl i = new EngineUsePearl();
	public static EngineUsePearl get() { return i; }
	
	public EngineUsePearl()
	{
		super("ender pearl");
	}
	
	// -------------------------------------------- //
	// OVERRIDE: EngineUseAbstract
	// -------------------------------------------- //
	
	@Override public WorldExceptionSet      getAllowedWorlds()      { return MConf.get().pearlAllowedWorlds; }
	@Override public WorldExceptionSet      getCooldownWorlds()     { return MConf.get().pearlCooldownWorlds; }
	@Override public long                   getCooldownMillis()     { return MConf.get().pearlCooldownMillis; }
	/**
	 * In these worlds a throw fails if a solid block lies within two blocks along the player's
	 * line of sight.
	 */
	@Override public WorldExceptionSet      getAntiexploitWorlds()  { return MConf.get().pearlAntiexploitWorlds; }
	@Override public WorldExceptionSet      getEffectWorlds()  { return null; }
	@Override public List<DataPotionEffect> getEffects() { return null; }
	
	@Override
	public boolean isOur(Projectile projectile)
	{
		// Only the projectile overload is overridden, so consumed items never match this engine
		// and pass through.
		return (projectile.getType() == EntityType.ENDER_PEARL);
	}
	
}
