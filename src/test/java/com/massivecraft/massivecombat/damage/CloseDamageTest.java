package com.massivecraft.massivecombat.damage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

import com.massivecraft.massivecombat.engine.EngineSpeedDamageFactorLast;
import com.massivecraft.massivecombat.nms.NmsMassiveCombat;

public class CloseDamageTest extends AbstractDamageTest
{
	private Player a;

	// A falls off the ground with a sword of that sharpness (3 gives bonus 2); B waits unarmored.
	private void falling(int sharpness)
	{
		this.run("join A", "join B", "give A DIAMOND_SWORD", "tick");
		this.a = this.player("A");
		this.a.getInventory().getItemInMainHand().addUnsafeEnchantment(Enchantment.DAMAGE_ALL, sharpness);
		this.a.setFallDistance(2);
		this.a.setOnGround(false);
	}

	@Test
	public void criticalSharpnessAndCloseFactorRewriteTheHit()
	{
		this.falling(3);
		this.set("criticalCloseFactorMin", "2", "criticalCloseFactorMax", "2", "sharpnessCloseFactor", "2", "damageEventFactorClose", "0.5");
		// Real critical: (6 - 2) / 1.5 * 2 + 2 * 2 = 9.33, halved; the server shows its own effect.
		List<String> out = this.run("hit A B 6");
		has(out, "B took 4.67 damage");
		assertFalse(printed(out, "ENTITY_PLAYER_ATTACK_CRIT"), out.toString());
		// Sprinting: a fake critical with the effect: ((6 - 2) * 2 + 4) / 2.
		this.a.setSprinting(true);
		out = this.run("tick", "hit A B 6");
		has(out, "B took 6.00 damage");
		has(out, "[effect] sound ENTITY_PLAYER_ATTACK_CRIT");
		has(out, "[effect] particle CRIT");
		// Outside criticalCloseSprintingAllowedWorlds the sprint is no critical: (6 - 2 + 4) / 2.
		this.set("criticalCloseSprintingAllowedWorlds", OFF);
		out = this.run("tick", "hit A B 6");
		has(out, "B took 4.00 damage");
		assertFalse(printed(out, "ENTITY_PLAYER_ATTACK_CRIT"), out.toString());
	}

	@Test
	public void criticalNeedsEveryCondition()
	{
		this.falling(3);
		Player b = this.player("B");
		NmsMassiveCombat nms = NmsMassiveCombat.get();
		assertTrue(nms.isCriticalHit(this.a, b, true));
		this.a.setOnGround(true);
		assertFalse(nms.isCriticalHit(this.a, b, false));
		this.a.setOnGround(false);
		this.a.setFallDistance(0);
		assertFalse(nms.isCriticalHit(this.a, b, false));
		this.a.setFallDistance(2);
		this.a.setInWater(true);
		assertFalse(nms.isCriticalHit(this.a, b, false));
		this.a.setInWater(false);
		this.a.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 100, 0));
		assertFalse(nms.isCriticalHit(this.a, b, false));
		this.a.removePotionEffect(PotionEffectType.BLINDNESS);
		this.a.getWorld().setTypeAt(0, 64, 0, Material.LADDER);
		assertFalse(nms.isCriticalHit(this.a, b, false));
		this.a.getWorld().setTypeAt(0, 64, 0, Material.AIR);
		assertFalse(nms.isCriticalHit(this.a, new Arrow(b.getLocation()), false));
		EngineSpeedDamageFactorLast.get().set(this.a, 0.5);
		assertFalse(nms.isCriticalHit(this.a, b, false));
		EngineSpeedDamageFactorLast.get().set(this.a, 1);
		this.a.setSprinting(true);
		assertFalse(nms.isCriticalHit(this.a, b, true));
		assertTrue(nms.isCriticalHit(this.a, b, false));
	}

	// At attack speed 4 a swing needs 5 ticks to reach full strength; the critical reads the factor
	// stored at the last tick (the stored 0.9 of tick 5 does not pass 0.9F, tick 6 stores 1).
	@Test
	public void speedFactorStoredEachTickDecidesTheCritical()
	{
		this.falling(0);
		this.set("speedWorlds", OFF, "criticalCloseFactorMin", "2", "criticalCloseFactorMax", "2");
		List<String> out = this.run("tick", "hit A B 3");
		has(out, "B took 4.00 damage");
		out = this.run("tick", "hit A B 3");
		assertEquals(0.1, EngineSpeedDamageFactorLast.get().get(this.a), 1e-6);
		has(out, "B took 3.00 damage");
		out = this.run("tick 6", "hit A B 3");
		has(out, "B took 4.00 damage");
	}

	// Scaling BASE moves ARMOR to what the armor function gives for the new amount (6 -> 3 on armor 8).
	@Test
	public void setDamageMovesArmorWithTheNewAmount()
	{
		this.run("join A", "join B", "give B DIAMOND_CHESTPLATE", "tick");
		this.set("damageEventFactorClose", "0.5");
		List<String> out = this.run("hit A B 6");
		has(out, "B took 2.22 damage");
	}
}
