/*
 * Hooks every entity damage event in the configured worlds into ModifierFunctionWrapper.inject.
 * LOWEST priority makes it run before other listeners. Without ignoreCancelled it also runs on
 * events that are already cancelled.
 */
package com.massivecraft.massivecombat.engine;

import com.massivecraft.massivecombat.ModifierFunctionWrapper;
import com.massivecraft.massivecombat.entity.MConf;
import com.massivecraft.massivecore.Engine;

import org.bukkit.entity.Entity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.entity.EntityDamageEvent;

public class EngineModifier extends Engine
{
	// -------------------------------------------- //
	// INSTANCE
	// -------------------------------------------- //
	
	private static EngineModifier i = new EngineModifier();
	public static EngineModifier get() { return i; }
	
	// -------------------------------------------- //
	// EVENTS
	// -------------------------------------------- //
	
	@EventHandler(priority = EventPriority.LOWEST)
	public void onEntityDamage(EntityDamageEvent event)
	{
		// Filter: Disabled
		
		Entity damagee = event.getEntity();
		if (damagee == null) return;
		// Whether the world is enabled is judged by the damagee, not by the damager.
		if (!MConf.get().modifierWorlds.contains(damagee)) return;
		
		// -------------------------------------------- //
		// APPLY
		// -------------------------------------------- //
		
		ModifierFunctionWrapper.inject(event);
	}
	
}
