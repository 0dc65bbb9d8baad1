/*
 * Hits an armored player over and over and measures chestplate wear, checking how
 * `durabilityFactor` and per-material `durabilityBase` scale it. Also checks `getDurabilityFactor`
 * directly.
 */
package com.massivecraft.massivecombat.item;

import static org.junit.jupiter.api.Assertions.*;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

import com.massivecraft.massivecombat.engine.EngineDurability;
import com.massivecraft.massivecombat.entity.MConf;

public class DurabilityTest extends ItemTestBase
{
	/**
	 * Each round does a 4-damage hit and one tick, then heals the victim so he lives through all
	 * rounds. Returns how much durability was used up.
	 */
	private int wear(Player victim, int hits)
	{
		int before = victim.getInventory().getChestplate().getDurability();
		for (int i = 0; i < hits; i++)
		{
			this.run("hit Ola Ned 4", "tick");
			victim.setHealth(victim.getMaxHealth());
		}
		return victim.getInventory().getChestplate().getDurability() - before;
	}

	@Test
	public void wearScaledByDurabilityTarget()
	{
		this.server.join("Ola", null);
		Player ned = this.server.join("Ned", null);
		this.run("give Ned IRON_CHESTPLATE", "tick");
		// The default factor gives one point of wear per hit.
		assertEquals(3, this.wear(ned, 3), "standard wear: 1 a hit");
		MConf.get().durabilityFactor = 2;
		// With factor 2 the wear is random, so 200 hits should land near 100, and the test accepts
		// 71 to 129.
		int wear = this.wear(ned, 200);
		assertTrue(wear > 70 && wear < 130, "halved on average: " + wear);
		// A base of -1 for iron chestplates stops their wear completely.
		MConf.get().durabilityBase.put(Material.IRON_CHESTPLATE, -1D);
		assertEquals(0, this.wear(ned, 20));
	}

	@Test
	public void durabilityFactorRules()
	{
		EngineDurability engine = EngineDurability.get();
		assertEquals(1, engine.getDurabilityFactor(Material.DIAMOND_HELMET), 1e-9);
		MConf.get().durabilityFactor = 2;
		assertEquals(2, engine.getDurabilityFactor(Material.DIAMOND_HELMET), 1e-9);
		assertEquals(1, engine.getDurabilityFactor(Material.STONE), 1e-9, "no durability");
		// Stone has no durability, so its factor is 1. A target of 0 for the diamond sword falls
		// back to the standard, which gives the sword's maximum durability, 1561.
		assertEquals(1561, engine.getDurabilityFactor(Material.DIAMOND_SWORD), 1e-9, "target 0 uses the standard");
	}
}
