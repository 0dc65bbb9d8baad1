package com.massivecraft.massivecombat.entity;

import com.massivecraft.massivecore.store.SenderColl;

/**
 * The players' stored data, one entity per sender.
 */
public class MPlayerColl extends SenderColl<MPlayer>
{
	// -------------------------------------------- //
	// INSTANCE & CONSTRUCT
	// -------------------------------------------- //
	
	private static MPlayerColl i = new MPlayerColl();
	public static MPlayerColl get() { return i; }
	private MPlayerColl()
	{
		super("massivecombat_mplayer", MPlayer.class);
	}
	
}
