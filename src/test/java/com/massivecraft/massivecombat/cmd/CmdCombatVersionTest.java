/*
 * Checks that /combat version from the console prints the plugin's name and version lines.
 */
package com.massivecraft.massivecombat.cmd;


import java.util.List;

import org.junit.jupiter.api.Test;

import com.massivecraft.massivecombat.ServerTestBase;

public class CmdCombatVersionTest extends ServerTestBase
{
	@Test
	public void versionShowsNameAndVersionFromPluginYml()
	{
		List<String> out = this.run("/combat version");
		has(out, "[console] Name: MassiveCombat");
		has(out, "[console] Version: 2.14.0");
	}
}
