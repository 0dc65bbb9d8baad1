/*
 * Links this plugin to mcMMO: it names the plugin "mcMMO" and supplies EngineMcmmo's shared
 * instance as the engine the Integration base works with.
 */
package com.massivecraft.massivecombat.integration;

import com.massivecraft.massivecore.Engine;
import com.massivecraft.massivecore.Integration;

public class IntegrationMcmmo extends Integration
{
	// -------------------------------------------- //
	// INSTANCE & CONSTRUCT
	// -------------------------------------------- //
	
	private static IntegrationMcmmo i = new IntegrationMcmmo();
	public static IntegrationMcmmo get() { return i; }
	private IntegrationMcmmo()
	{
		// Must match the plugin's registered name exactly.
		this.setPluginName("mcMMO");
	}
	
	// -------------------------------------------- //
	// OVERRIDE
	// -------------------------------------------- //
	
	@Override
	public Engine getEngine()
	{
		// Returns the same singleton every time, so its enabled flag persists.
		return EngineMcmmo.get();
	}
}
