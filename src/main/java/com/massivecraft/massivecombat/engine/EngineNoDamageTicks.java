/*
 * After a player damages a living entity, lowers the victim's no-damage ticks to a configured
 * value. There is one value for player victims and one for mobs. The change is made in a task
 * handed to the Bukkit scheduler, so it happens after this handler has returned.
 */
package com.massivecraft.massivecombat.engine;

import com.massivecraft.massivecombat.entity.MConf;
import com.massivecraft.massivecore.Engine;
import com.massivecraft.massivecore.util.MUtil;

import org.bukkit.Bukkit;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class EngineNoDamageTicks extends Engine
{
	// -------------------------------------------- //
	// INSTANCE
	// -------------------------------------------- //
	
	private static EngineNoDamageTicks i = new EngineNoDamageTicks();
	public static EngineNoDamageTicks get() { return i; }
	
	// -------------------------------------------- //
	// LISTENER
	// -------------------------------------------- //

	@EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
	public void onEntityDamageByEntity(EntityDamageByEntityEvent event)
	{
		// Extract Damagee
		Entity edamagee = event.getEntity();
		// Only living entities have no-damage ticks, so any other damagee is skipped.
		if ( ! (edamagee instanceof LivingEntity)) return;
		final LivingEntity damagee = (LivingEntity)edamagee;
		
		// Extract Damager
		Entity edamager = MUtil.getLiableDamager(event);
		// Only damage whose liable damager is a player counts.
		if (MUtil.isntPlayer(edamager)) return;
		Player damager = (Player)edamager;
		
		// Filter: Disabled
		if ( ! MConf.get().noDamageTicksWorlds.contains(damager)) return;

		// Calc after
		final int after = MUtil.isPlayer(damagee) ? MConf.get().noDamageTicksPlayer : MConf.get().noDamageTicksMob;
				
		// Lower the no damage ticks in a scheduled task
		Bukkit.getScheduler().runTask(this.getPlugin(), new Runnable(){
			@Override
			public void run()
			{
				// Calc before
				final int before = damagee.getNoDamageTicks();
				
				// Filter: Not lower?
				if (before <= after) return;
			
				// Do it!
				damagee.setNoDamageTicks(after);
			}
		});
	}

}
