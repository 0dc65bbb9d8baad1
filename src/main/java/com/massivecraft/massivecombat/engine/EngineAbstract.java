/*
 * Base engine whose plugin and active plugin both resolve to the MassiveCombat singleton, which
 * ties every subclass to that plugin.
 */
package com.massivecraft.massivecombat.engine;

import com.massivecraft.massivecombat.MassiveCombat;
import com.massivecraft.massivecore.Engine;

public class EngineAbstract extends Engine
{

	@Override public MassiveCombat getPlugin() { return MassiveCombat.get(); }
	@Override public MassiveCombat getActivePlugin() { return MassiveCombat.get(); }
	
}
