/*
 * Punishes leaving the server while flagged. It acts on an actual leave of a living player whose
 * logout setting is not enabled. A kick only clears the flag. Any other leave kills the player
 * through a synthetic suicide damage event and tells nearby players. killBySuicide fires that
 * event through the plugin manager before setting health to zero, so the death carries a damage
 * cause.
 */
package com.massivecraft.massivecombat.engine;

import com.google.common.base.Function;
import com.google.common.base.Functions;
import com.massivecraft.massivecombat.entity.MConf;
import com.massivecraft.massivecombat.entity.MPlayer;
import com.massivecraft.massivecore.Engine;
import com.massivecraft.massivecore.event.EventMassiveCorePlayerLeave;
import com.massivecraft.massivecore.mixin.MixinActual;
import com.massivecraft.massivecore.mixin.MixinDisplayName;
import com.massivecraft.massivecore.mixin.MixinMessage;
import com.massivecraft.massivecore.util.MUtil;
import com.massivecraft.massivecore.util.Txt;

import java.util.EnumMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityDamageEvent.DamageModifier;

public class EngineLogout extends Engine
{
	private static EngineLogout i = new EngineLogout();
	public static EngineLogout get() { return i; }
	
	// -------------------------------------------- //
	// Listener
	// -------------------------------------------- //

	@EventHandler(priority = EventPriority.LOWEST, ignoreCancelled = true)
	public void listener(EventMassiveCorePlayerLeave event)
	{
		Player player = event.getPlayer();
		
		MPlayer mplayer = MPlayer.get(player);
		if (mplayer == null) return;
		
		// A player who is already dead cannot be punished again, so they are skipped.
		if (player.isDead()) return;
		
		if ( ! MixinActual.get().isActualLeave(event)) return;
		// When this returns true, logging out is allowed and nothing happens.
		if (mplayer.isEnabled(MConf.get().flagLogout, true)) return;
		
		if (event.isKick())
		{
			mplayer.setFlaggedTo(null);
			mplayer.setFlaggedRaw(false);
		}
		else
		{
			killBySuicide(player);
			
			// Message
			double radius = MConf.get().flagLogoutMessageRadius;
			// The leaving player is excluded from the notice.
			boolean includeSelf = false;
			Set<Player> others = MUtil.getNearbyPlayers(player, radius, includeSelf);
			String msg = MConf.get().flagLogoutMessage;
			for (Player other : others)
			{
				// The display name is resolved for each viewer, so different viewers may see
				// different names in the same message.
				String name = MixinDisplayName.get().getDisplayName(player, other);
				String message = Txt.parse(msg, name);
				MixinMessage.get().messageOne(other, message);
			}
		}
	}
	
	public static void killBySuicide(Player player)
	{
		// State the current health, used as the damage dealt
		double damage = player.getHealth(); 
		
		// Create the event
		Map<DamageModifier, Double> modifiers = new EnumMap<>(DamageModifier.class);
		modifiers.put(DamageModifier.BASE, damage);
		EnumMap<DamageModifier, Function<? super Double, Double>> modifierFunctions = new EnumMap<>(DamageModifier.class);
		// The BASE modifier function always returns 0.0.
		Function<Object, Double> noDamageModeratorFormula = Functions.constant(0.0);
		modifierFunctions.put(DamageModifier.BASE, noDamageModeratorFormula);
		EntityDamageEvent event = new EntityDamageEvent(player, DamageCause.SUICIDE, modifiers, modifierFunctions);
		
		// Call the event
		Bukkit.getPluginManager().callEvent(event);
		
		// Process the event
		player.setLastDamage(damage);
		player.setLastDamageCause(event);
		player.setHealth(0);
	}
}
