/*
 * Plays configured lightning, particle and sound effects when a player dies and after a respawn.
 * Both handlers run at MONITOR and skip cancelled events. Each handler calls the three static
 * runners, and they share invalid() to drop non-players and worlds outside the given set, so each
 * effect is switched on per world on its own. The death handler ignores duplicate death events, so
 * the effects play once per death.
 */
package com.massivecraft.massivecombat.engine;

import com.massivecraft.massivecombat.EffectParticles;
import com.massivecraft.massivecombat.entity.MConf;
import com.massivecraft.massivecore.SoundEffect;
import com.massivecraft.massivecore.collections.WorldExceptionSet;
import com.massivecraft.massivecore.event.EventMassiveCoreAfterPlayerRespawn;
import com.massivecraft.massivecore.util.MUtil;
import com.massivecraft.massivecore.util.PlayerUtil;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.entity.PlayerDeathEvent;

public class EngineEffect extends EngineAbstract
{
	// -------------------------------------------- //
	// INSTANCE & CONSTRUCT
	// -------------------------------------------- //
	
	private static final EngineEffect i = new EngineEffect();
	public static EngineEffect get() { return i; }

	// -------------------------------------------- //
	// EVENTS
	// -------------------------------------------- //
	
	@EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
	public void death(PlayerDeathEvent event)
	{
		// If this event is a duplicate: STOP
		if (PlayerUtil.isDuplicateDeathEvent(event)) return;
		
		// Fetch
		Player player = event.getEntity();
		
		// Run
		EngineEffect.thunder(player, MConf.get().effectDeathThunderWorlds);
		// Each effect has its own world set, so lightning can play in a world where particles or
		// sound are off.
		EngineEffect.particles(player, MConf.get().effectDeathParticlesWorlds, MConf.get().effectDeathParticles);
		EngineEffect.sound(player, MConf.get().effectDeathSoundWorlds, MConf.get().effectDeathSound);
	}

	@EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
	public void spawn(EventMassiveCoreAfterPlayerRespawn event)
	{
		// Fetch
		Player player = event.getPlayer();
		
		// Run
		EngineEffect.thunder(player, MConf.get().effectSpawnThunderWorlds);
		// Spawn effects use their own world sets and effect settings, which are separate from the
		// death ones.
		EngineEffect.particles(player, MConf.get().effectSpawnParticlesWorlds, MConf.get().effectSpawnParticles);
		EngineEffect.sound(player, MConf.get().effectSpawnSoundWorlds, MConf.get().effectSpawnSound);
	}

	// -------------------------------------------- //
	// RUNNER
	// -------------------------------------------- //
	
	public static void thunder(Player player, WorldExceptionSet worlds)
	{
		// Defensive
		if (invalid(player, worlds)) return;
		
		// Fetch
		Location location = player.getLocation();
		
		// Play effect
		location.getWorld().strikeLightningEffect(location);
	}
	
	/**
	 * The world check is the only gate, and the configured particle effect then runs for that
	 * player.
	 */
	public static void particles(Player player, WorldExceptionSet worlds, EffectParticles particles)
	{
		// Defensive
		if (invalid(player, worlds)) return;
		
		// Run
		particles.run(player);
	}
	
	/**
	 * The sound plays at the eye location instead of the feet.
	 */
	public static void sound(Player player, WorldExceptionSet worlds, SoundEffect sound)
	{
		// Defensive
		if (invalid(player, worlds)) return;
		
		// Play at eyes
		Location location = player.getEyeLocation();
		sound.run(location);
	}
	
	// INTERNAL
	
	public static boolean invalid(Player player, WorldExceptionSet worlds)
	{
		// If not player ... return true
		if (MUtil.isntPlayer(player)) return true;
		
		// If not active in the players world ... return true
		if (!worlds.contains(player)) return true;
		
		// Returning false means the effect may run, because the target is a real player and the
		// world set contains that player.
		return false;
	}
	
}
