/*
 * In configured sweep worlds, a player holding a sword gets at most one damage event per engine
 * period. The first hit adds the player's UUID to a shared set, and any further damage that player
 * deals before run clears the set is cancelled. A swing that damages several entities at once
 * therefore only hurts the first of them.
 */
package com.massivecraft.massivecombat.engine;

import com.massivecraft.massivecombat.entity.MConf;
import com.massivecraft.massivecore.collections.MassiveSet;
import com.massivecraft.massivecore.util.InventoryUtil;
import com.massivecraft.massivecore.util.MUtil;

import java.util.Set;
import java.util.UUID;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ItemStack;

public class EngineSweepAttack extends EngineAbstract
{
	// -------------------------------------------- //
	// INSTANCE & CONSTRUCT
	// -------------------------------------------- //
	
	private static final EngineSweepAttack i = new EngineSweepAttack();
	public static EngineSweepAttack get() { return i; }
	
	public EngineSweepAttack()
	{
		this.setPeriod(1);
	}
	
	// -------------------------------------------- //
	// FIELDS
	// -------------------------------------------- //
	
	public Set<UUID> sweepers = new MassiveSet<>();
	
	// -------------------------------------------- //
	// RUNNABLE
	// -------------------------------------------- //
	
	@Override
	public void run()
	{
		// Clearing the set every period of 1 gives each player a fresh allowance of one hit.
		this.sweepers.clear();
	}
	
	// -------------------------------------------- //
	// LISTENER
	// -------------------------------------------- //
	
	@EventHandler(priority = EventPriority.LOWEST, ignoreCancelled = true)
	public void listener(EntityDamageByEntityEvent event)
	{
		// Check Sword
		Entity entity = event.getDamager();
		// Damagers that are not players, such as mobs or projectiles, are never limited.
		if (MUtil.isntPlayer(entity)) return;
		Player player = (Player) entity;
		ItemStack weapon = InventoryUtil.getWeapon(player);
		if ( ! MUtil.isSword(weapon)) return;
		
		// Check World
		if ( ! MConf.get().sweepWorlds.contains(player)) return;
		
		// Stop more than one attack per tick
		UUID id = player.getUniqueId();
		// Set.add returns true only for the first insertion, so the first hit passes and every
		// later one in the same period reaches the cancel.
		if (this.sweepers.add(id)) return;
		// Cancelling at LOWEST priority means listeners at later priorities see the hit as already
		// cancelled.
		event.setCancelled(true);
	}
}
