/*
 * Builds bow shots and combustion events by hand and fires them through the plugin manager, then
 * checks what the plugin's listeners changed. A shot whose force reaches criticalRangedForceMin is
 * made critical, the power bonus is scaled on launch, and the critical and ranged factors scale
 * the hit. Fire caused by arrows and by humans is cancelled or allowed by the two fire chances.
 */
package com.massivecraft.massivecombat.damage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Bukkit;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityCombustByEntityEvent;
import org.bukkit.event.entity.EntityCombustEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;
import org.junit.jupiter.api.Test;

public class RangedFireTest extends AbstractDamageTest
{
	/**
	 * Returned after every listener has run, so tests can read isCancelled or the fields it
	 * changed.
	 */
	private static <T extends Event> T call(T event)
	{
		Bukkit.getPluginManager().callEvent(event);
		return event;
	}

	// The server's bow shot: the arrow at speed 3 with the power bonus in its damage, critical at full force.
	private Arrow shoot(Player shooter, float force)
	{
		ItemStack bow = shooter.getInventory().getItemInMainHand();
		int power = bow.getEnchantmentLevel(Enchantment.ARROW_DAMAGE);
		Arrow arrow = new Arrow(shooter.getEyeLocation());
		arrow.setShooter(shooter);
		arrow.setVelocity(new Vector(0, 0, 3));
		// Power 1 gives 2 + 1 * 0.5 + 0.5 = 3; no power gives 2.
		arrow.spigot().setDamage(2 + (power > 0 ? power * 0.5 + 0.5 : 0));
		arrow.setCritical(force == 1F);
		// The arrow is built before the event, so listeners can rewrite its damage and critical
		// flag.
		call(new EntityShootBowEvent(shooter, bow, arrow, force));
		return arrow;
	}

	@Test
	public void bowForcePowerAndRangedFactors()
	{
		this.run("join A", "join B", "give A BOW");
		Player a = this.player("A");
		a.getInventory().getItemInMainHand().addUnsafeEnchantment(Enchantment.ARROW_DAMAGE, 1);
		this.set("criticalRangedForceMin", "0.6", "criticalRangedFactorWorlds", ON, "criticalRangedFactorMin", "1.5", "criticalRangedFactorMax", "1.5");
		this.set("sharpnessRangedFactor", "2", "damageEventFactorRanged", "0.5");
		// Power 1 adds 1 to the raw 2; doubled on launch: 2 + 2 = 4.
		Arrow arrow = this.shoot(a, 0.7F);
		// Force 0.7 is below full force but at least 0.6, so the critical flag here comes from the
		// plugin.
		assertTrue(arrow.isCritical());
		assertEquals(4.0, arrow.spigot().getDamage(), 1e-9);
		// Critical: the arrow's effective damage ceil(3 * 4) = 12 times 1.5, then halved.
		assertEquals(9.0, this.player("B").hurt(arrow, DamageCause.PROJECTILE, 12).getFinalDamage(), 1e-9);
		arrow = this.shoot(a, 0.5F);
		// 0.5 is below 0.6, so no critical.
		assertFalse(arrow.isCritical());
		// With no critical factor: 12 * 0.5 = 6.
		assertEquals(6.0, this.player("B").hurt(arrow, DamageCause.PROJECTILE, 12).getFinalDamage(), 1e-9);
	}

	@Test
	public void fireChanceForArrowsAndPlayers()
	{
		this.run("join A", "join B");
		Player a = this.player("A");
		Player b = this.player("B");
		Arrow arrow = new Arrow(a.getLocation());
		// A chance of 0 cancels each combustion it governs.
		this.set("fireRangedChance", "0", "fireCloseChance", "0");
		// A plain EntityCombustEvent on the arrow, which falls under the ranged chance.
		assertTrue(call(new EntityCombustEvent(arrow, 100)).isCancelled());
		assertTrue(call(new EntityCombustByEntityEvent(a, b, 5)).isCancelled());
		// Only fire set by a human is subject to the chance.
		assertFalse(call(new EntityCombustByEntityEvent(arrow, b, 5)).isCancelled());
		this.set("fireRangedChance", "1", "fireCloseChance", "1");
		// A chance of 1 lets both through.
		assertFalse(call(new EntityCombustEvent(arrow, 100)).isCancelled());
		assertFalse(call(new EntityCombustByEntityEvent(a, b, 5)).isCancelled());
	}
}
