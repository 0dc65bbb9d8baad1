/*
 * Without the skills plugin loaded, neither the integration nor its engine becomes active.
 */
package com.massivecraft.massivecombat.integration;

import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

import com.massivecraft.massivecombat.ServerTestBase;

public class EngineMcmmoAbsentTest extends ServerTestBase
{
	@Test
	public void withoutTheSkillsPluginTheEngineStaysInactive()
	{
		assertFalse(IntegrationMcmmo.get().isIntegrationActive());
		assertFalse(EngineMcmmo.get().isActive());
	}
}
