/*
 * Marks players as flagged for combat and later re-evaluates or clears that state. Damage events
 * flag the hurt player, the liable damager, or both. Which of them gets flagged depends on the
 * config and on whether both sides are players. A death clears the flag. Re-evaluation goes
 * through MPlayer.tickFlagged, called for every stored player from run and for a single player on
 * join and on world change, each time with a millisecond timestamp from System.currentTimeMillis.
 */
package com.massivecraft.massivecombat.engine;

import com.massivecraft.massivecombat.entity.MConf;
import com.massivecraft.massivecombat.entity.MPlayer;
import com.massivecraft.massivecombat.entity.MPlayerColl;
import com.massivecraft.massivecore.Engine;
import com.massivecraft.massivecore.util.MUtil;
import com.massivecraft.massivecore.util.PlayerUtil;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerJoinEvent;

public class EngineFlag extends Engine
{
	// -------------------------------------------- //
	// INSTANCE
	// -------------------------------------------- //
	
	private static EngineFlag i = new EngineFlag();
	public static EngineFlag get() { return i; }
	
	public EngineFlag()
	{
		this.setPeriod(10L);
	}
	
	// -------------------------------------------- //
	// TICK
	// -------------------------------------------- //
	
	@Override
	public void run()
	{
		this.tick();
	}
	
	public void tick()
	{
		long now = System.currentTimeMillis();
		this.tick(now);
	}
	
	public void tick(long now)
	{
		// The same now is passed to every player, so one sweep judges all of them against a single
		// instant.
		for (MPlayer mplayer : MPlayerColl.get().getAll())
		{
			mplayer.tickFlagged(now);
		}
	}
	
	public void tick(Player player)
	{
		long now = System.currentTimeMillis();
		this.tick(now, player);
	}
	
	public void tick(long now, Player player)
	{
		MPlayer mplayer = MPlayer.get(player);
		// MPlayer.get can yield null for a player with no stored record, and then there is nothing
		// to tick.
		if (mplayer == null) return;
		mplayer.tickFlagged(now);
	}
	
	/**
	 * Re-evaluates the player as soon as they change world rather than waiting for the next
	 * periodic sweep.
	 */
	@EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
	public void tick(PlayerChangedWorldEvent event)
	{
		Player player = event.getPlayer();
		this.tick(player);
	}
	
	/**
	 * Joining players are re-evaluated at once, for the same reason as a world change.
	 */
	@EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
	public void tick(PlayerJoinEvent event)
	{
		Player player = event.getPlayer();
		this.tick(player);
	}
	
	// -------------------------------------------- //
	// FLAG
	// -------------------------------------------- //
	
	@EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
	public void flag(EntityDamageEvent event)
	{
		// Fill & initialize
		Entity edamagee = event.getEntity();
		if (edamagee == null) return;
		Player damagee = null;
		if (MUtil.isPlayer(edamagee)) damagee = (Player)edamagee;
		
		Entity edamager = MUtil.getLiableDamager(event);
		// Damage with no liable damager never flags anyone.
		if (edamager == null) return;
		Player damager = null;
		if (MUtil.isPlayer(edamager)) damager = (Player)edamager;
		
		// Filtering
		if (edamagee.equals(edamager)) return;
		// At least one side must be a player, because only players can be flagged.
		if (damagee == null && damager == null) return;
		
		// PVP only when both sides are players, otherwise PVE.
		boolean pvp = damagee != null && damager != null;
		// For example, a zombie hitting a player gives pvp false and pve true, so only flagForPve
		// decides whether anyone is flagged.
		boolean pve = ! pvp;
		
		// Filtering begins here
		if ( ! MConf.get().flagWorlds.contains(edamagee)) return;
		if (pvp && ! MConf.get().flagForPvp) return;
		if (pve && ! MConf.get().flagForPve) return;
		
		// Either lookup can end up null, for a non-player side or for a player without a record,
		// and that side is then skipped by the checks below.
		MPlayer mdamagee = MPlayer.get(damagee);
		MPlayer mdamager = MPlayer.get(damager);
		
		if (mdamagee != null && MConf.get().flagTheDamagee) mdamagee.setFlagged(true);
		if (mdamager != null && MConf.get().flagTheDamager) mdamager.setFlagged(true);
	}
	
	// -------------------------------------------- //
	// SET FALSE
	// -------------------------------------------- //
	
	@EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
	public void setFalse(PlayerDeathEvent event)
	{
		// Skips the repeated death events that PlayerUtil reports, so the message and reset happen
		// once per death.
		if (PlayerUtil.isDuplicateDeathEvent(event)) return;
		
		Player player = event.getEntity();
		MPlayer mplayer = MPlayer.get(player);
		if (mplayer == null) return;
		
		// The message is sent before the flag state is cleared below.
		if (MConf.get().flagDeathmessageWorlds.contains(player))
		{
			mplayer.sendFlaggedMessage();
		}
		
		// Both the flag target and the flag itself are reset, so the player comes back from death
		// unflagged.
		mplayer.setFlaggedTo(null);
		mplayer.setFlaggedRaw(false);
	}
	
}
