/*
 * In configured trashdrop worlds, items a player drops are deleted at once. The drop event is not
 * cancelled, so the item still leaves the inventory, but its dropped entity is removed and nothing
 * stays on the ground.
 */
package com.massivecraft.massivecombat.engine;

import com.massivecraft.massivecombat.entity.MConf;
import com.massivecraft.massivecore.util.MUtil;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.player.PlayerDropItemEvent;

public class EngineTrashdrop extends EngineAbstract
{
	// -------------------------------------------- //
	// INSTANCE & CONSTRUCT
	// -------------------------------------------- //
	
	private static final EngineTrashdrop i = new EngineTrashdrop();
	public static EngineTrashdrop get() { return i; }
	
	// -------------------------------------------- //
	// TRASHDROP
	// -------------------------------------------- //
	
	@EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
	public void trashdrop(PlayerDropItemEvent event)
	{
		Player player = event.getPlayer();
		if (MUtil.isntPlayer(player)) return;
		if ( ! MConf.get().trashdropWorlds.contains(player)) return;
		
		// HIGHEST priority with ignoreCancelled means only drops that every earlier listener let
		// through are deleted.
		event.getItemDrop().remove();
	}
}
