package com.massivecraft.massivecombat.entity;

import com.massivecraft.massivecore.store.Coll;

/**
 * The stored config. Activating it loads the single entity and makes it MConf.get().
 */
public class MConfColl extends Coll<MConf>
{
	// -------------------------------------------- //
	// INSTANCE & CONSTRUCT
	// -------------------------------------------- //
	
	private static MConfColl i = new MConfColl();
	public static MConfColl get() { return i; }
	private MConfColl()
	{
		super("massivecombat_mconf", MConf.class);
	}
	
	// -------------------------------------------- //
	// OVERRIDE
	// -------------------------------------------- //
	
	@Override
	public void setActive(boolean active)
	{
		super.setActive(active);
		if ( ! active) return;
		MConf.i = this.get("instance", true);
	}
	
}
