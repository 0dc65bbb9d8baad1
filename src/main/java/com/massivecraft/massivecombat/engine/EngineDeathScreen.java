/*
 * Shows particles to dead players in configured worlds on a repeating schedule. As a
 * ModuloRepeatTask it runs invoke(now) at the interval from getDelayMillis, and that loop hands
 * every online player to invoke(Player), which only acts on players who are dead and in an active
 * world.
 */
package com.massivecraft.massivecombat.engine;

import com.massivecraft.massivecombat.entity.MConf;
import com.massivecraft.massivecore.ModuloRepeatTask;
import com.massivecraft.massivecore.util.MUtil;

import org.bukkit.entity.Player;

public class EngineDeathScreen extends ModuloRepeatTask
{
	// -------------------------------------------- //
	// INSTANCE & CONSTRUCT
	// -------------------------------------------- //
	
	private static EngineDeathScreen i = new EngineDeathScreen();
	public static EngineDeathScreen get() { return i; }
	
	// -------------------------------------------- //
	// OVERRIDE
	// -------------------------------------------- //
	
	@Override
	public long getDelayMillis()
	{
		// The interval in milliseconds comes straight from the config value.
		return MConf.get().deathScreenImproveMillis;
	}
	
	@Override
	public void invoke(long now)
	{
		for (Player player : MUtil.getOnlinePlayers())
		{
			// Filtering happens per player, so one living or inactive player never stops the
			// others from being handled.
			invoke(player);
		}
	}
	
	// -------------------------------------------- //
	// INVOKE
	// -------------------------------------------- //
	
	public void invoke(Player player)
	{
		// If the player is dead...
		if ( ! player.isDead()) return;
		
		// And the player's world is active...
		if ( ! MConf.get().deathScreenImproveWorlds.contains(player)) return;
		
		// Then we show some particles.
		MConf.get().deathScreenImproveParticles.runSelf(player);
	}
	
}
