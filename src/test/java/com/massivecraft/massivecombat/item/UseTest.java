/*
 * Fires consume and launch actions and checks the item-use rules: apple effects land on the next
 * tick, apple cooldowns with seconds rounded up, chorus fruit is refused, and an ender pearl that
 * hits stone is refused and refunded. `getPutAction` decides whether an effect is put on, kept or
 * removed.
 */
package com.massivecraft.massivecombat.item;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.EnderPearl;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

import com.massivecraft.massivecombat.TaskEffects;
import com.massivecraft.massivecombat.entity.MConf;

// The engines keep cooldowns across boots of one run, so each test has its own players.
public class UseTest extends ItemTestBase
{
	/**
	 * Eats one item with the given data value. If the event was cancelled, "cancelled" is inserted
	 * first in the printed lines, so tests can look for it.
	 */
	private List<String> eat(Player player, Material material, int data)
	{
		PlayerItemConsumeEvent event = new PlayerItemConsumeEvent(player, new ItemStack(material, 1, (short) data));
		List<String> ret = this.fire(event);
		if (event.isCancelled()) ret.add(0, "cancelled");
		return ret;
	}

	/**
	 * Returns the player's active effect of that type, or null if there is none.
	 */
	private static PotionEffect effect(Player player, PotionEffectType type)
	{
		for (PotionEffect effect : player.getActivePotionEffects()) if (effect.getType() == type) return effect;
		return null;
	}

	@Test
	public void applesGiveEffectsNextTickAndCooldownRefusesSecond()
	{
		Player player = this.server.join("Ann", null);
		// Regeneration 0 is replaced by the apple's regeneration 1 for 100 ticks, while the
		// unrelated speed effect stays as it was.
		player.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 9000, 0));
		player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 9000, 0));
		assertFalse(this.eat(player, Material.GOLDEN_APPLE, 0).contains("cancelled"));
		assertNull(effect(player, PotionEffectType.ABSORPTION));
		this.run("tick");
		assertEquals(new PotionEffect(PotionEffectType.ABSORPTION, 2400, 0), effect(player, PotionEffectType.ABSORPTION));
		assertEquals(new PotionEffect(PotionEffectType.REGENERATION, 100, 1), effect(player, PotionEffectType.REGENERATION));
		assertEquals(new PotionEffect(PotionEffectType.SPEED, 9000, 0), effect(player, PotionEffectType.SPEED));

		// A second apple right away is refused with the full 120 seconds left, while the god
		// apple, data 1, goes through.
		List<String> out = this.eat(player, Material.GOLDEN_APPLE, 0);
		assertTrue(out.contains("cancelled"));
		assertTrue(out.contains("[Ann] Using golden apple has 120 seconds cooldown left."), out.toString());

		assertFalse(this.eat(player, Material.GOLDEN_APPLE, 1).contains("cancelled"), "the god apple has its own rules");
		this.run("tick");
		assertEquals(new PotionEffect(PotionEffectType.FIRE_RESISTANCE, 6000, 0), effect(player, PotionEffectType.FIRE_RESISTANCE));
	}

	@Test
	public void cooldownSecondsRoundUp()
	{
		Player player = this.server.join("Cid", null);
		// 4200 ms minus a few elapsed ms rounds up to 5 seconds. With 1000 ms the rest rounds up
		// to "1 second", in the singular. With 0 there is no cooldown.
		MConf.get().appleCooldownMillis = 4200;
		this.eat(player, Material.GOLDEN_APPLE, 0);
		assertTrue(this.eat(player, Material.GOLDEN_APPLE, 0).contains("[Cid] Using golden apple has 5 seconds cooldown left."));
		MConf.get().appleCooldownMillis = 1000;
		assertTrue(this.eat(player, Material.GOLDEN_APPLE, 0).contains("[Cid] Using golden apple has 1 second cooldown left."));
		MConf.get().appleCooldownMillis = 0;
		assertFalse(this.eat(player, Material.GOLDEN_APPLE, 0).contains("cancelled"));
	}

	@Test
	public void chorusIsRefusedWhereNotAllowed()
	{
		Player player = this.server.join("Dan", null);
		// Eating is cancelled and exactly one line is told.
		List<String> out = this.eat(player, Material.CHORUS_FRUIT, 0);
		assertEquals(List.of("cancelled", "[Dan] Using chorus fruit is disabled."), out);
	}

	@Test
	public void pearlIntoStoneIsRefusedAndRefundedNextTick()
	{
		Player player = this.server.join("Eve", null);
		// Puts a stone block in the pearl's path, so the launch is refused.
		player.getWorld().getBlockAt(0, 65, 2).setType(Material.STONE);
		EnderPearl[] pearl = new EnderPearl[1];
		List<String> out = printedBy(() -> pearl[0] = player.launchProjectile(EnderPearl.class));
		assertTrue(out.contains("[Eve] The Stone is in the way."), out.toString());
		assertTrue(pearl[0].isDead());
		// The pearl leaves the hand at once and comes back one tick later.
		assertNull(player.getInventory().getItemInMainHand());
		this.run("tick");
		assertEquals(new ItemStack(Material.ENDER_PEARL), player.getInventory().getItemInMainHand());

		// In creative mode the hand still holds a pearl after the tick.
		player.setGameMode(GameMode.CREATIVE);
		player.launchProjectile(EnderPearl.class);
		this.run("tick");
		assertEquals(new ItemStack(Material.ENDER_PEARL), player.getInventory().getItemInMainHand());
	}

	@Test
	public void putActionRules()
	{
		PotionEffect speed = new PotionEffect(PotionEffectType.SPEED, 100, 1);
		// Two nulls give null, and only a second effect gives true. With only a first effect the
		// result is null, or false when the flag is true. A second speed with a higher level, or
		// any level with a longer duration, gives true. A shorter one of the same level gives null
		// unless the flag is true.
		assertNull(TaskEffects.getPutAction(null, null, false));
		assertEquals(true, TaskEffects.getPutAction(null, speed, false));
		assertNull(TaskEffects.getPutAction(speed, null, false));
		assertEquals(false, TaskEffects.getPutAction(speed, null, true));
		assertEquals(true, TaskEffects.getPutAction(speed, new PotionEffect(PotionEffectType.SPEED, 101, 0), false));
		assertNull(TaskEffects.getPutAction(speed, new PotionEffect(PotionEffectType.SPEED, 99, 1), false));
		assertEquals(true, TaskEffects.getPutAction(speed, new PotionEffect(PotionEffectType.SPEED, 99, 1), true));
		assertEquals(true, TaskEffects.getPutAction(speed, new PotionEffect(PotionEffectType.SPEED, 99, 2), false));
	}
}
