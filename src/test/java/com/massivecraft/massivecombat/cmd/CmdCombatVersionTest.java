package com.massivecraft.massivecombat.cmd;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.massivecraft.massivecombat.ServerTestBase;

public class CmdCombatVersionTest extends ServerTestBase
{
	@Test
	public void versionShowsNameAndVersionFromPluginYml()
	{
		List<String> out = this.run("/combat version");
		assertTrue(printed(out, "[console] Name: MassiveCombat"), out.toString());
		assertTrue(printed(out, "[console] Version: 2.14.0"), out.toString());
	}
}
