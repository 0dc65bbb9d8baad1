/*
 * Bukkit event holding a list of six flag aspects read from MConf in a fixed order: logout, keep
 * armor, keep items, keep xp, commands and permissions. Handlers reach that list through
 * getFlagAspects, and the static HandlerList is shared by every instance as Bukkit event
 * registration requires.
 */
package com.massivecraft.massivecombat.event;

import com.massivecraft.massivecombat.FlagAspect;
import com.massivecraft.massivecombat.entity.MConf;
import com.massivecraft.massivecore.collections.MassiveList;
import com.massivecraft.massivecore.event.EventMassiveCore;

import java.util.List;

import org.bukkit.event.HandlerList;

public class EventMassiveCombatFlagAspects extends EventMassiveCore
{
	// -------------------------------------------- //
	// REQUIRED
	// -------------------------------------------- //
	
	private static final HandlerList handlers = new HandlerList();
	
	public HandlerList getHandlers()
	{
		return handlers;
	}

	public static HandlerList getHandlerList()
	{
		return handlers;
	}
	
	// -------------------------------------------- //
	// MEMBERS
	// -------------------------------------------- //

	private final List<FlagAspect> flagAspects;
	public List<FlagAspect> getFlagAspects() { return this.flagAspects; }

	// -------------------------------------------- //
	// CONSTRUCT
	// -------------------------------------------- //
	
	public EventMassiveCombatFlagAspects()
	{
		// Each aspect is read from the current MConf when the event is built, so later config
		// changes do not reach an event that already exists.
		this.flagAspects = new MassiveList<FlagAspect>(new FlagAspect[]
		{
			MConf.get().flagLogout,
			MConf.get().flagKeepArmor,
			MConf.get().flagKeepItems,
			MConf.get().flagKeepXp,
			MConf.get().flagCommands,
			MConf.get().flagPermissions,
		});
	}
	
}
