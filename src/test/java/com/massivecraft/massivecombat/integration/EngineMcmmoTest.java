/*
 * Loads mcMMO next to the plugin and checks that its engine writes the combat settings into
 * mcMMO's static fields and config while enabled. When turned off, the engine puts mcMMO's own
 * file values back one time only.
 */
package com.massivecraft.massivecombat.integration;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

import com.gmail.nossr50.skills.axes.Axes;
import com.gmail.nossr50.skills.swords.Swords;
import com.massivecraft.massivecombat.ServerTestBase;

public class EngineMcmmoTest extends ServerTestBase
{
	@Override
	protected String[] extraPlugins()
	{
		// Asks the base server to load mcMMO as well for this class.
		return new String[]{"mcMMO"};
	}
	
	private static int bleedMaxTicksInConfig()
	{
		// Reads the value from the config the engine exposes, so the test can check that the
		// config and the static field agree.
		return EngineMcmmo.get().getConfig().getInt("Skills.Swords.Bleed.MaxTicks");
	}
	
	@Test
	public void valuesGoInWhileEnabledAndComeBackFromTheFileOnceWhenTurnedOff()
	{
		// MConf's defaults: bleed max ticks 3, armor impact 20 %, skull splitter 2; advanced.yml's: 4, 25 % and 3.
		this.run("tick 20");
		assertEquals(3, Swords.bleedMaxTicks);
		assertEquals(3, bleedMaxTicksInConfig());
		assertEquals(0.2, Axes.impactMaxDurabilityModifier, 1e-9);
		assertEquals(2, Axes.skullSplitterModifier, 1e-9);
		
		// A config change reaches both the static field and the config within the next 20 ticks.
		this.run("/combat config mcmmoSwordsBleedMaxTicks 7", "tick 20");
		assertEquals(7, Swords.bleedMaxTicks);
		assertEquals(7, bleedMaxTicksInConfig());
		
		// Turning the integration off brings back advanced.yml's values: 4, 0.25 and 3.
		this.run("/combat config mcmmoEnabled false", "tick 20");
		assertEquals(4, Swords.bleedMaxTicks);
		assertEquals(4, bleedMaxTicksInConfig());
		assertEquals(0.25, Axes.impactMaxDurabilityModifier, 1e-9);
		assertEquals(3, Axes.skullSplitterModifier, 1e-9);
		
		// Restored once: later runs leave the skill plug-in's values alone.
		Swords.bleedMaxTicks = 5;
		this.run("tick 40");
		assertEquals(5, Swords.bleedMaxTicks);
	}
	
	@Test
	public void theEngineStopsWithTheSkillsPlugin()
	{
		// Disabling mcMMO deactivates the engine at once.
		this.server.getPluginManager().disablePlugin(this.server.getPluginManager().getPlugin("mcMMO"));
		assertFalse(EngineMcmmo.get().isActive());
	}
}
