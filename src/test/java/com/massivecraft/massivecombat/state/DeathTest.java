/*
 * Tests death handling: which nearby players receive the death message and how it is recoloured,
 * death and respawn effects filtered by world, and death-screen particles sent only to the dead
 * player. Output lines from the test server, printed as "[player] message" or "[effect] ...", are
 * collected and matched.
 */
package com.massivecraft.massivecombat.state;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.junit.jupiter.api.Test;

import com.massivecraft.massivecombat.EffectCombined;
import com.massivecraft.massivecombat.EffectParticles;
import com.massivecraft.massivecombat.ServerTestBase;
import com.massivecraft.massivecombat.engine.EngineDeathScreen;
import com.massivecraft.massivecombat.entity.MConf;
import com.massivecraft.massivecore.SoundEffect;
import com.massivecraft.massivecore.mixin.MixinMessage;

public class DeathTest extends ServerTestBase
{
	/**
	 * The death-screen particle line, sent only to Bob; its offset of 10 sets it apart from the
	 * offset-1 particles played at death.
	 */
	private static final String SCREEN = "[effect] particle VILLAGER_ANGRY at world 0.0,64.81,0.0 count 50 offset 10.0,10.0,10.0 extra 0.0 to Bob";
	
	/**
	 * Keeps the output lines that contain the text, in their original order.
	 */
	private static List<String> containing(List<String> out, String text)
	{
		return out.stream().filter(line -> line.contains(text)).collect(Collectors.toList());
	}
	
	// Job 30
	@Test
	public void deathMessageGoesOnlyToPlayersNearby()
	{
		MConf.get().deathMessageRadius = 10;
		this.run("join Alice", "join Bob", "join Carol", "join Dave nether");
		Player carol = this.player("Carol");
		// At x 11 Carol is more than the radius of 10 from the fight at the origin, and Dave is in
		// another world, so only Alice and Bob should see the message.
		carol.teleport(new Location(carol.getWorld(), 11, 64, 0));
		this.player("Bob").setDisplayName("Bobby");
		List<String> out = this.run("hit Alice Bob 100");
		assertEquals(Arrays.asList("[Alice] Bobby was slain by Alice.", "[Bob] Bobby was slain by Alice."), containing(out, "slain"));
	}
	
	@Test
	public void tweakColoursTheMessageAndPutsTheDisplayNameForTheFirstName() throws Exception
	{
		MConf.get().deathMessageColor = ChatColor.RED;
		this.run("join Bob");
		Player bob = this.player("Bob");
		bob.setDisplayName("§bBobby");
		List<Object> sent = new ArrayList<>();
		// Replaces the static instance stored in MixinMessage's field "i" with a recorder, so the
		// message sent to Bob can be captured as an object.
		Field field = MixinMessage.class.getDeclaredField("i");
		field.setAccessible(true);
		Object before = field.get(null);
		field.set(null, new MixinMessage()
		{
			@Override
			public boolean messageOne(Object sendee, Object message)
			{
				if (sendee == bob && String.valueOf(message).contains("fell")) sent.add(message);
				return true;
			}
		});
		// The expected result replaces the first "Bob" with the display name, drops the §f§l codes
		// after it, starts and ends in red (§c), restores red after the name, adds a red full
		// stop, and leaves the second "Bob" unchanged.
		PlayerDeathEvent event = new PlayerDeathEvent(bob, new ArrayList<>(), 0, "Bob§f§l fell, Bob");
		try
		{
			this.server.getPluginManager().callEvent(event);
		}
		finally
		{
			// Restored in finally so that a failure here does not leave later tests using the
			// recorder.
			field.set(null, before);
		}
		// The event's message must be cleared so that the server's own broadcast does not repeat
		// it.
		assertNull(event.getDeathMessage());
		assertEquals(Arrays.asList("§c§bBobby§c fell, Bob§c."), sent);
	}
	
	// Job 31
	@Test
	public void deathAndRespawnEffectsWhereWorldSetsAllow()
	{
		// Listing "world" turns thunder off there while leaving the particles and the sound on.
		MConf.get().effectDeathThunderWorlds.exceptions.add("world");
		this.run("join Alice", "join Bob");
		List<String> death = this.run("hit Alice Bob 100");
		assertFalse(printed(death, "lightning"), death.toString());
		has(death, "[effect] particle VILLAGER_ANGRY at world 0.0,64.81,0.0 count 50 offset 1.0,1.0,1.0 extra 0.0");
		has(death, "[effect] sound ENTITY_WITHER_SPAWN at world 0.0,65.62,0.0 volume 0.5 pitch 1.0");
		// The respawn effects only appear after a tick following the respawn.
		List<String> spawn = this.run("respawn Bob", "tick");
		has(spawn, "[effect] particle VILLAGER_HAPPY at world 0.0,64.81,0.0 count 50 offset 1.0,1.0,1.0 extra 0.0");
		has(spawn, "[effect] sound ENTITY_EXPERIENCE_ORB_PICKUP at world 0.0,65.62,0.0 volume 0.75 pitch 0.9");
	}
	
	// Job 32
	@Test
	public void deathScreenParticlesGoToTheDeadPlayerAlone()
	{
		// The wait puts the tick in a window not invoked yet.
		List<String> out = this.run("join Alice", "join Bob", "hit Alice Bob 100", "wait 0.13", "tick");
		// The other two players must not receive a death-screen line.
		assertEquals(Arrays.asList(SCREEN), containing(out, "offset 10.0"));
	}
	
	@Test
	public void moduloTaskInvokesOncePerWindow()
	{
		this.run("join Bob");
		this.player("Bob").setHealth(0);
		// 125000 is a multiple of 125, and the expected counts fit 125 ms windows: offsets 0 and
		// 124 fall in one window, 125 and 249 in the next, and 250 in a third, which gives 3
		// invocations.
		long start = 1000 * 125L;
		List<String> out = printedBy(() ->
		{
			for (long offset : new long[] { 0, 124, 125, 249, 250 }) EngineDeathScreen.get().tick(start + offset);
		});
		assertEquals(3, containing(out, SCREEN).size(), out.toString());
	}
	
	// Job 36
	@Test
	public void effectCombinedStrikesShowsAndSoundsAtMidBody()
	{
		this.run("join Alice");
		Player alice = this.player("Alice");
		// "WITHER_SPAWN" resolves to ENTITY_WITHER_SPAWN because SoundEffect.getSound matches the
		// end of a sound's name.
		EffectCombined effect = new EffectCombined().setThunder(true).setParticles(new EffectParticles().setAmount(3)).setSound(SoundEffect.valueOf("WITHER_SPAWN", 1, 2));
		// The lightning strikes at the feet (y 64.0), while the particles and the sound play at
		// 64.81.
		assertEquals(Arrays.asList(
			"[effect] lightning at world 0.0,64.0,0.0",
			"[effect] particle VILLAGER_HAPPY at world 0.0,64.81,0.0 count 3 offset 1.0,1.0,1.0 extra 0.0",
			"[effect] sound ENTITY_WITHER_SPAWN at world 0.0,64.81,0.0 volume 1.0 pitch 2.0"
		), printedBy(() -> effect.run(alice)));
		// The same effect object, once changed, must skip only the lightning.
		effect.setThunder(false);
		assertFalse(printedBy(() -> effect.run(alice)).toString().contains("lightning"));
	}
}
