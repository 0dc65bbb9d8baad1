/*
 * Describes one aspect of a combat flag: a display name and description, plus two world sets, one
 * for when the flag is on and one for when it is off. getAll builds the list of aspects by running
 * an event and returning the aspects it holds afterwards. isInteresting tells whether toggling the
 * flag changes anything for this aspect.
 */
package com.massivecraft.massivecombat;

import com.massivecraft.massivecombat.event.EventMassiveCombatFlagAspects;
import com.massivecraft.massivecore.collections.WorldExceptionSet;
import com.massivecraft.massivecore.util.MUtil;
import com.massivecraft.massivecore.util.Txt;

import java.util.List;

public class FlagAspect
{
	// -------------------------------------------- //
	// STATIC GET ALL
	// -------------------------------------------- //
	
	public static List<FlagAspect> getAll()
	{
		// A new event is made on every call, so the list is rebuilt each time rather than cached
		// here.
		EventMassiveCombatFlagAspects event = new EventMassiveCombatFlagAspects();
		event.run();
		return event.getFlagAspects();
	}
	
	// -------------------------------------------- //
	// META
	// -------------------------------------------- //
	
	// -------------------------------------------- //
	// META: NAME
	// -------------------------------------------- //
	
	private String name = null;
	public String getName() { return this.name; }
	/**
	 * Parses the raw name with Txt.parse. The name stays null until setName is called.
	 */
	public String getNameVisual() { return Txt.parse(this.getName()); }
	public FlagAspect setName(String name) { this.name = name; return this; }
	
	// -------------------------------------------- //
	// META: DESCRIPTION
	// -------------------------------------------- //
	
	private String description = null;
	public String getDescription() { return this.description; }
	public String getDescriptionVisual() { return Txt.parse(this.getDescription()); }
	public FlagAspect setDescription(String description) { this.description = description; return this; }
	
	// -------------------------------------------- //
	// LOCAL
	// -------------------------------------------- //
	
	// -------------------------------------------- //
	// LOCAL: WORLDS
	// -------------------------------------------- //
	
	private WorldExceptionSet worldsTrue = new WorldExceptionSet(true);
	/**
	 * Both world sets start from the same constructor argument. A maintainer changes one side to
	 * make the flag state matter.
	 */
	private WorldExceptionSet worldsFalse = new WorldExceptionSet(true);
	
	/**
	 * The flagged argument chooses the set used when the flag is on (true) or off (false). The
	 * setter below uses the same rule.
	 */
	public WorldExceptionSet getWorlds(boolean flagged)
	{
		return flagged ? this.worldsTrue : this.worldsFalse;
	}
	public FlagAspect setWorlds(boolean flagged, WorldExceptionSet worlds)
	{
		if (flagged)
		{
			this.worldsTrue = worlds;
		}
		else
		{
			this.worldsFalse = worlds;
		}

		return this;
	}

	// -------------------------------------------- //
	// METHODS
	// -------------------------------------------- //

	public boolean isInteresting()
	{
		// An aspect counts only when its on and off world sets differ. When they are equal, the
		// flag state makes no difference to it.
		return ! MUtil.equals(this.getWorlds(true), this.getWorlds(false));
	}

}
