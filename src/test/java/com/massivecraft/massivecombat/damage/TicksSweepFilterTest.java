/*
 * Checks three damage rules. In sweep worlds a sword holder lands one hit per tick. The
 * invulnerable ticks after a player's hit run down faster than after a mob's hit. In damage filter
 * worlds a player's damage is cancelled when its cause lies outside the allowed set.
 */
package com.massivecraft.massivecombat.damage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.junit.jupiter.api.Test;

public class TicksSweepFilterTest extends AbstractDamageTest
{
	private LivingEntity zombie()
	{
		// Spawned at A's location, in A's world.
		return (LivingEntity) this.player("A").getWorld().spawnEntity(this.player("A").getLocation(), EntityType.ZOMBIE);
	}

	@Test
	public void swordHoldersHitOncePerTickInSweepWorlds()
	{
		this.run("join A", "join B", "join C");
		this.set("sweepWorlds", ON);
		// Without a sword there is no limit.
		assertFalse(printed(this.run("hit A B 1", "hit A C 1"), "cancelled"));
		this.run("give A IRON_SWORD", "tick");
		List<String> out = this.run("hit A B 1", "hit A C 1");
		// The second target in the same tick is refused.
		has(out, "The hit of A on C was cancelled.");
		// A new tick lets A hit again.
		assertFalse(printed(this.run("tick", "hit A C 1"), "cancelled"));
		this.set("sweepWorlds", OFF);
		this.run("tick");
		// With sweepWorlds off, two hits in one tick both land.
		assertFalse(printed(this.run("hit A B 1", "hit A C 1"), "cancelled"));
	}

	// Without the engine the 20 ticks after a hit fall to 19 in a tick.
	@Test
	public void noDamageTicksLoweredTheTickAfterAPlayersHit()
	{
		this.run("join A", "join B");
		Player b = this.player("B");
		LivingEntity zombie = this.zombie();
		this.run("hit A B 1");
		zombie.hurt(this.player("A"), DamageCause.ENTITY_ATTACK, 1);
		assertEquals(20, b.getNoDamageTicks());
		this.run("tick");
		// In one tick B drops from 20 to 17, and the zombie, also hit by a player, is at 14.
		assertEquals(17, b.getNoDamageTicks());
		assertEquals(14, zombie.getNoDamageTicks());
		// A mob's hit is left alone.
		b.hurt(zombie, DamageCause.ENTITY_ATTACK, 1);
		this.run("tick");
		// After a zombie's hit, B drops only the usual 1, from 20 to 19.
		assertEquals(19, b.getNoDamageTicks());
	}

	@Test
	public void damageFilterCancelsCausesOutsideTheAllowedSet()
	{
		this.run("join A", "join B");
		Player b = this.player("B");
		// Fall damage goes through while the filter is off.
		assertFalse(b.hurt(null, DamageCause.FALL, 1).isCancelled());
		this.set("damageFilterWorlds", ON);
		// With the filter on, FALL is cancelled for a player.
		assertTrue(b.hurt(null, DamageCause.FALL, 1).isCancelled());
		// A player's attack is not cancelled, so its cause is in the allowed set.
		assertFalse(printed(this.run("hit A B 1"), "cancelled"));
		// Other entities are never filtered.
		assertFalse(this.zombie().hurt(null, DamageCause.FALL, 1).isCancelled());
	}
}
