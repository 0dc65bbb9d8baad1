/*
 * Drives a simulated server with scripted commands and asserts what combat flagging does from
 * start to end: a hit flags both players, the flag expires, commands and permissions are limited
 * while it lasts, leaving while flagged kills, items and xp are kept on death, and listeners can
 * add aspects. Each test builds its state through `run`, which returns the lines printed to
 * players as "[Name] text", and checks them with `told`, `has` and `printed`.
 */
package com.massivecraft.massivecombat.flag;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

import com.massivecraft.massivecombat.FlagAspect;
import com.massivecraft.massivecombat.entity.MConf;
import com.massivecraft.massivecombat.entity.MPlayer;
import com.massivecraft.massivecombat.event.EventMassiveCombatFlagAspects;
import com.massivecraft.massivecore.collections.WorldExceptionSet;

public class FlagJobsTest extends FlagTestBase
{
	@Test
	public void job8HitFlagsBothUntilFlagMillisPass() throws Exception
	{
		// One second of flag time, so the 1100 ms sleep below is long enough for the flag to run
		// out.
		this.run("/combat config flagMillis 1s", "join Alice", "join Bob");
		List<String> out = this.run("hit Alice Bob 1");
		assertTrue(told(out, "Alice", "[ Combat Flag 1 second ]"), out.toString());
		has(out, "[Bob] [Logout] [Commands] [Permissions]");
		Player bob = this.player("Bob");
		assertTrue(this.flagged(this.player("Alice")) && this.flagged(bob));
		// The player's metadata under `META_KEY` holds the same value as `getFlaggedTo`, and it is
		// emptied again once the flag ends.
		assertEquals(MPlayer.get(bob).getFlaggedTo(), bob.getMetadata(MPlayer.META_KEY).get(0).value());
		assertTrue(told(this.run("Bob /combat flag"), "Bob", "[ Combat Flag "));
		
		// The sleep passes the one second of flag time, and the ticks let the periodic check
		// notice this and announce "NONE".
		Thread.sleep(1100);
		out = this.run("tick 10");
		assertTrue(told(out, "Bob", "[ Combat Flag NONE ]"), out.toString());
		assertFalse(this.flagged(bob));
		assertTrue(bob.getMetadata(MPlayer.META_KEY).isEmpty());
	}
	
	@Test
	public void job9CommandBlockedInCombat()
	{
		this.run("join Alice", "join Bob", "hit Alice Bob 1");
		List<String> out = this.run("Bob /home");
		has(out, "[Bob] This command is not allowed in combat.");
		assertFalse(printed(out, "Unknown command"), out.toString());
		has(this.run("Bob /combat version"), "[Bob] Version: ");
	}
	
	@Test
	public void job10FlagPermissionsFollowTheFlag() throws Exception
	{
		// A 200 ms flag, so the 300 ms sleep in `expire` outlasts it.
		MConf.get().flagMillis = 200;
		this.run("op Bob", "join Alice", "join Bob");
		Player bob = this.player("Bob");
		assertTrue(bob.hasPermission("factions.home"));
		this.run("hit Alice Bob 1");
		assertFalse(bob.hasPermission("factions.home"));
		this.expire();
		assertTrue(bob.hasPermission("factions.home"));
	}
	
	@Test
	public void job11QuitWhileFlaggedKillsKickClears()
	{
		// Dave joins the nether, so he shows that the combat-logging death message reaches only
		// players in Bob's world.
		this.run("join Alice", "join Bob", "join Carl", "join Dave nether", "hit Alice Bob 1");
		Player alice = this.player("Alice");
		Player bob = this.player("Bob");
		Player carl = this.player("Carl");
		List<String> out = this.run("quit Bob");
		assertTrue(bob.isDead());
		has(out, "[Carl] Bob was killed for combat logging.");
		assertFalse(told(out, "Dave", "was killed") || told(out, "Bob", "was killed"), out.toString());
		
		// Neither a kick nor a quit without a flag kills the player, and the kick clears Alice's
		// flag and her flagged-to value.
		this.run("kick Alice", "quit Carl");
		assertFalse(alice.isDead() || carl.isDead());
		assertFalse(this.flagged(alice));
		assertNull(MPlayer.get(alice).getFlaggedTo());
	}
	
	@Test
	public void job12KeepOnDeathAsAspectsSay()
	{
		// Both keep options are switched on for the world set built with true, and Bob's world is
		// in it.
		MConf.get().flagKeepItems.setWorlds(true, new WorldExceptionSet(true));
		MConf.get().flagKeepXp.setWorlds(true, new WorldExceptionSet(true));
		this.run("join Alice", "join Bob", "give Bob DIAMOND_CHESTPLATE", "give Bob DIRT 10");
		Player bob = this.player("Bob");
		bob.setLevel(5);
		List<String> out = this.run("hit Alice Bob 100");
		assertTrue(bob.isDead());
		// Bob is told the flag's remaining time before the lethal damage lands, and his death then
		// clears the flag.
		assertTrue(told(out, "Bob", "[ Combat Flag 59 seconds ]"), out.toString());
		assertFalse(this.flagged(bob));
		assertEquals(5, bob.getLevel());
		// Only the chestplate drops as an item, and the dirt never does. The chestplate is not
		// kept, so it goes back neither to the armor slot nor to the inventory.
		int chestplates = 0;
		for (Entity entity : bob.getWorld().getEntities())
		{
			if ( ! (entity instanceof Item)) continue;
			Material type = ((Item) entity).getItemStack().getType();
			assertNotEquals(Material.DIRT, type);
			if (type == Material.DIAMOND_CHESTPLATE) chestplates++;
		}
		assertEquals(1, chestplates);
		// Kept items are not back in the inventory at once. They come back only after one tick.
		assertNull(bob.getInventory().getItem(0));
		this.run("tick");
		assertEquals(new ItemStack(Material.DIRT, 10), bob.getInventory().getItem(0));
		assertNull(bob.getInventory().getChestplate());
	}
	
	@Test
	public void job13ListenerAddsAspect()
	{
		this.listen(new Listener()
		{
			@EventHandler
			public void add(EventMassiveCombatFlagAspects event)
			{
				// "Fly" gets a world set and "Swim" gets none, and only "Fly" shows up in the flag
				// listing.
				event.getFlagAspects().add(new FlagAspect().setName("Fly").setWorlds(true, new WorldExceptionSet(false)));
				event.getFlagAspects().add(new FlagAspect().setName("Swim"));
			}
		});
		this.run("join Bob");
		List<String> out = this.run("Bob /combat flag");
		has(out, "[Bob] [Logout] [Commands] [Permissions] [Fly]");
		assertFalse(printed(out, "Swim"), out.toString());
	}
}
