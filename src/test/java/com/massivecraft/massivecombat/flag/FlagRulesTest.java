/*
 * Checks, one setting at a time, the configuration rules that decide whether a hit flags someone:
 * PvE and PvP switches, damager and damagee switches, flag and death-message world sets, blocked
 * command matching, cancelling the flag event, and the subtraction used to keep items. Settings
 * are changed straight on `MConf.get()` between steps of the same test.
 */
package com.massivecraft.massivecombat.flag;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

import com.massivecraft.massivecombat.engine.EngineKeep;
import com.massivecraft.massivecombat.entity.MConf;
import com.massivecraft.massivecombat.event.EventMassiveCombatFlagged;
import com.massivecraft.massivecore.collections.ExceptionSet;
import com.massivecraft.massivecore.collections.WorldExceptionSet;

public class FlagRulesTest extends FlagTestBase
{
	@Test
	public void pvpAndPveSwitches()
	{
		this.run("join Alice", "join Bob", "join Carl", "join Dave");
		Player alice = this.player("Alice");
		Player bob = this.player("Bob");
		// A zombie hits Bob while `flagForPve` is off, so Bob is not flagged. Once it is on, a hit
		// in either direction flags the player.
		LivingEntity zombie = (LivingEntity) bob.getWorld().spawnEntity(bob.getLocation(), EntityType.ZOMBIE);
		bob.hurt(zombie, DamageCause.ENTITY_ATTACK, 1);
		assertFalse(this.flagged(bob));
		
		MConf.get().flagForPve = true;
		bob.hurt(zombie, DamageCause.ENTITY_ATTACK, 1);
		zombie.hurt(alice, DamageCause.ENTITY_ATTACK, 1);
		assertTrue(this.flagged(bob) && this.flagged(alice));
		
		MConf.get().flagForPvp = false;
		this.run("hit Carl Dave 1");
		assertFalse(this.flagged(this.player("Carl")) || this.flagged(this.player("Dave")));
	}
	
	@Test
	public void damagerAndDamageeSwitches()
	{
		this.run("join Alice", "join Bob", "join Carl", "join Dave");
		// With the damager switch off only the one hit is flagged. With the damagee switch off
		// only the attacker is flagged.
		MConf.get().flagTheDamager = false;
		this.run("hit Alice Bob 1");
		assertFalse(this.flagged(this.player("Alice")));
		assertTrue(this.flagged(this.player("Bob")));
		
		MConf.get().flagTheDamager = true;
		MConf.get().flagTheDamagee = false;
		this.run("hit Carl Dave 1");
		assertTrue(this.flagged(this.player("Carl")));
		assertFalse(this.flagged(this.player("Dave")));
	}
	
	@Test
	public void worldSetsForFlagAndDeathMessage()
	{
		// "arena" is the exception to a set built with true, so nobody is flagged there. The
		// death-message set is built with false and has no exceptions, so no death message appears
		// in any world.
		MConf.get().flagWorlds = new WorldExceptionSet(true, "arena");
		MConf.get().flagDeathmessageWorlds = new WorldExceptionSet(false);
		this.run("join Alice arena", "join Bob arena", "join Carl", "hit Alice Bob 1");
		assertFalse(this.flagged(this.player("Alice")) || this.flagged(this.player("Bob")));
		
		Player carl = this.player("Carl");
		this.run("join Dave", "hit Dave Carl 1");
		assertTrue(this.flagged(carl));
		List<String> out = this.run("hit Dave Carl 100");
		assertTrue(carl.isDead());
		assertFalse(this.flagged(carl));
		assertFalse(printed(out, "Combat Flag"), out.toString());
		
		// Putting the default world in the exceptions makes the periodic check drop Dave's
		// existing flag.
		MConf.get().flagWorlds.exceptions.add("world");
		this.run("tick 10");
		assertFalse(this.flagged(this.player("Dave")));
	}
	
	@Test
	public void commandsMatchTypedLinesAndOutsideSet()
	{
		this.run("join Alice", "join Bob", "hit Alice Bob 1");
		String blocked = "[Bob] This command is not allowed in combat.";
		// Matching ignores case and extra spaces and sees past a "plugin:" prefix. "/homework" is
		// not blocked, so "home" matches whole words only.
		has(this.run("Bob /f home x"), blocked);
		has(this.run("Bob /F  Home"), blocked);
		has(this.run("Bob /essentials:spawn"), blocked);
		List<String> out = this.run("Bob /homework");
		assertFalse(printed(out, blocked), out.toString());
		
		// A false-based set with the exception "combat": outside combat, only the combat command
		// is allowed.
		MConf.get().flagCommandsTrue = new ExceptionSet(false, "combat");
		this.run("join Carl");
		has(this.run("Carl /me hi"), "[Carl] This command is not allowed outside combat.");
		has(this.run("Carl /combat version"), "[Carl] Version: ");
	}
	
	@Test
	public void cancelledFlagEventKeepsOldState() throws Exception
	{
		// A one-element array, so the anonymous listener reads the switch as the test changes it.
		final boolean[] cancel = { true };
		this.listen(new Listener()
		{
			@EventHandler
			public void on(EventMassiveCombatFlagged event)
			{
				event.setCancelled(cancel[0]);
			}
		});
		MConf.get().flagMillis = 200;
		this.run("join Alice", "join Bob");
		Player bob = this.player("Bob");
		List<String> out = this.run("hit Alice Bob 1");
		assertFalse(this.flagged(bob));
		assertFalse(printed(out, "Combat Flag"), out.toString());
		
		// The second hit goes through uncancelled and flags Bob. After that every event is
		// cancelled again, including the one that would end the flag, so Bob stays flagged after
		// the expiry.
		cancel[0] = false;
		this.run("hit Alice Bob 1");
		cancel[0] = true;
		this.expire();
		assertTrue(this.flagged(bob));
	}
	
	@Test
	public void keepSubtractsStacks()
	{
		// `Arrays.fill` puts the same instance in every slot, so each slot is cloned before the
		// subtraction.
		ItemStack[] those = new ItemStack[10];
		Arrays.fill(those, new ItemStack(Material.DIRT, 10));
		those[4] = new ItemStack(Material.DIAMOND_SWORD);
		for (int i = 0; i < those.length; i++) those[i] = those[i].clone();
		// Nine dirt stacks of 10 make 90, and 90 - 85 = 5 dirt is left. The sword is not in the
		// second array and is kept whole, and the null entry is ignored.
		ItemStack[] left = EngineKeep.thoseMinusThese(those, new ItemStack[] { new ItemStack(Material.DIRT, 85), null });
		assertArrayEquals(new ItemStack[] { new ItemStack(Material.DIAMOND_SWORD), new ItemStack(Material.DIRT, 5) }, left);
	}
}
