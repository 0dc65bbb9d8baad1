/*
 * Cancels damage dealt to players in configured worlds unless the damage cause is on the allowed
 * list. The one handler runs at LOW priority and skips events that are already cancelled, so
 * handlers at higher priorities run after this decision.
 */
package com.massivecraft.massivecombat.engine;

import com.massivecraft.massivecombat.entity.MConf;
import com.massivecraft.massivecore.util.MUtil;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.entity.EntityDamageEvent;

public class EngineDamageFilter extends EngineAbstract
{
	// -------------------------------------------- //
	// INSTANCE & CONSTRUCT
	// -------------------------------------------- //
	
	private static final EngineDamageFilter i = new EngineDamageFilter();
	public static EngineDamageFilter get() { return i; }

	// -------------------------------------------- //
	// DAMAGE FILTERER
	// -------------------------------------------- //
	
	@EventHandler(priority = EventPriority.LOW, ignoreCancelled = true)
	public void filter(EntityDamageEvent event)
	{
		// Data
		Entity entity = event.getEntity();
		// Only players are filtered, so damage to any other entity passes through untouched.
		if (MUtil.isntPlayer(entity)) return;
		Player player = (Player)entity;
		// Example: with the allowed set holding only FALL, a FALL hit in a filtered world passes,
		// while an ENTITY_ATTACK hit is cancelled.
		EntityDamageEvent.DamageCause cause = event.getCause();

		// Filtering worlds
		if ( ! MConf.get().damageFilterWorlds.contains(player)) return;
		
		// Filtering allowed
		if (MConf.get().damageFilterAllowed.contains(cause)) return;
		
		// Filter
		event.setCancelled(true);
	}
}
