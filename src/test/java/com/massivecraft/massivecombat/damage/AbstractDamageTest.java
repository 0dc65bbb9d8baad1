package com.massivecraft.massivecombat.damage;

import com.massivecraft.massivecombat.ServerTestBase;

/**
 * Damage tests: settings through the config command.
 */
public abstract class AbstractDamageTest extends ServerTestBase
{
	// Pairs of setting and value, set through /mcc.
	protected void set(String... pairs)
	{
		for (int i = 0; i < pairs.length; i += 2) this.run("/mcc " + pairs[i] + " " + pairs[i + 1]);
	}

	protected static final String ON = "{\"standard\":true,\"exceptions\":[]}";
	protected static final String OFF = "{\"standard\":false,\"exceptions\":[]}";
}
