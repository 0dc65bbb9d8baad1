/*
 * Base for named config presets. Each preset is a predicate over MConf: apply writes the preset's
 * settings through applyInner and then calls changed() on the config. The presets are singletons
 * listed in ALL and identified by the id passed to the constructor.
 */
package com.massivecraft.massivecombat.quickstart;

import com.massivecraft.massivecombat.entity.MConf;
import com.massivecraft.massivecore.Identified;
import com.massivecraft.massivecore.collections.MassiveList;
import com.massivecraft.massivecore.predicate.Predicate;

import java.util.List;

public class Quickstart implements Predicate<MConf>, Identified
{
	// -------------------------------------------- //
	// INSTANCE
	// -------------------------------------------- //

	public static final List<Quickstart> ALL = new MassiveList<>(
		QuickstartMassiveCraft.get(),
		QuickstartMinecraft1718.get(),
		QuickstartMinecraft19.get()
	);

	// -------------------------------------------- //
	// FIELDS
	// -------------------------------------------- //

	private final String id;
	@Override public String getId() { return this.id; }

	// -------------------------------------------- //
	// CONSTRUCTORS
	// -------------------------------------------- //

	public Quickstart(String id)
	{
		this.id = id;
	}
	
	// -------------------------------------------- //
	// IMPLEMENTATION
	// -------------------------------------------- //

	@Override
	public boolean apply(MConf mconf)
	{
		// Settings are written first and changed() only afterwards, so the config is marked only
		// after every field holds its new value. The result is always true.
		this.applyInner(mconf);
		mconf.changed();
		return true;
	}
	
	public void applyInner(MConf mconf)
	{
		
	}
	
}
