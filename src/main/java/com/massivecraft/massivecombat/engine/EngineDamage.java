package com.massivecraft.massivecombat.engine;

import com.massivecraft.massivecombat.entity.MConf;
import com.massivecraft.massivecombat.nms.NmsMassiveCombat;
import com.massivecraft.massivecore.Engine;
import com.massivecraft.massivecore.MassiveCore;
import com.massivecraft.massivecore.util.IntervalUtil;
import com.massivecraft.massivecore.util.MUtil;

import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.entity.EntityCombustByEntityEvent;
import org.bukkit.event.entity.EntityCombustEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityShootBowEvent;

/**
 * Rewrites melee and arrow damage from configured critical, sharpness and flat factors, and can
 * cancel fire from arrows and human attackers by chance.
 */
public class EngineDamage extends Engine
{
	// -------------------------------------------- //
	// INSTANCE & CONSTRUCT
	// -------------------------------------------- //
	
	private static EngineDamage i = new EngineDamage();
	public static EngineDamage get() { return i; }
	
	// -------------------------------------------- //
	// EVENTS
	// -------------------------------------------- //

	@EventHandler(priority = EventPriority.LOWEST)
	public void onEntityDamage(EntityDamageEvent event)
	{
		final Entity defender = event.getEntity();
		if (defender == null) return;

		// Only damage caused by an entity is changed; other causes pass through unchanged.
		if (!(event instanceof EntityDamageByEntityEvent)) return;
		EntityDamageByEntityEvent entityEvent = (EntityDamageByEntityEvent)event;

		Entity attacker = entityEvent.getDamager();

		if (MUtil.isPlayer(attacker))
		{
			Player player = (Player)attacker;
			onEntityDamageClose(event, player, defender);
		}
		else if (attacker instanceof Arrow)
		{
			Arrow arrow = (Arrow)attacker;
			onEntityDamageRanged(event, arrow);
		}
	}
	
	// -------------------------------------------- //
	// CLOSE COMBAT
	// -------------------------------------------- //
	
	public void onEntityDamageClose(EntityDamageEvent event, Player player, Entity defender)
	{
		// First we check if this would/is registered as a critical hit by the server engine.
		final boolean criticalStrict = NmsMassiveCombat.get().isCriticalHit(player, defender, true);
		final boolean criticalLenient = NmsMassiveCombat.get().isCriticalHit(player, defender, false);
		// A hit that passes only the lenient check counts as critical in the sprint-critical
		// worlds. The server did not treat it as critical, so its before-factor stays 1.
		final boolean criticalFake = !criticalStrict && criticalLenient && MConf.get().criticalCloseSprintingAllowedWorlds.contains(player);
		final boolean criticalEffective = criticalStrict || criticalFake;
		
		// We decide on the base and effective factors
		double criticalFactorBefore = 1D;
		// The before-values are what the server already put into BASE, so only those are divided
		// out again.
		if (criticalStrict)
		{
			criticalFactorBefore = NmsMassiveCombat.get().getCriticalHitFactor();
		}
		double criticalFactorAfter = 1D;
		if (criticalEffective)
		{
			criticalFactorAfter = NmsMassiveCombat.get().getCriticalHitFactor();
			if (MConf.get().criticalCloseFactorWorlds.contains(player))
			{
				// The random factor replaces the server factor for every effective critical, fake
				// ones included.
				criticalFactorAfter = IntervalUtil.random(MConf.get().criticalCloseFactorMin, MConf.get().criticalCloseFactorMax);
			}
		}
		
		// We decide on the base and effective sharpness
		double sharpnessBefore = NmsMassiveCombat.get().getCloseEnchantmentDamage(player, defender);
		// Example: BASE 9 from raw 5, factor 1.5 and sharpness 1.5 gives (9 - 1.5) / 1.5 = 5. With
		// factor 2 and sharpness doubled to 3, the result is 5 * 2 + 3 = 13.
		double sharpnessAfter = sharpnessBefore;
		if (MConf.get().sharpnessCloseFactorWorlds.contains(player))
		{
			sharpnessAfter *= MConf.get().sharpnessCloseFactor;
		}
		
		// Now that we have values we can reverse the base condition...
		double damage = event.getDamage(EntityDamageEvent.DamageModifier.BASE);
		// Remove sharpness
		damage -= sharpnessBefore;
		// Remove critical
		damage /= criticalFactorBefore;
		// Apply new critical
		damage *= criticalFactorAfter;
		// Apply new sharpness
		damage += sharpnessAfter;
		
		// Now that critical and sharpness modifiers have been set into the damage event we can set the event damage.
		onEntityDamageCloseCriticalSharpness(event, damage);
		
		// As we will apply fake critical hits when genuine hits were not detected we need custom effects here.
		if (criticalFake)
		{
			NmsMassiveCombat.get().playCriticalHitEffect(player, defender);
		}
		
		// If the critical + sharpness stuff didn't apply it might just be that players have weak default damage value.
		// In that case we use a simple fixed multiplier.
		onEntityDamageCloseFactor(event, player, defender);
	}
	
	// Here we just apply modifications to the event.
	// Deriving and overriding must be handled one layer above.
	public void onEntityDamageCloseCriticalSharpness(EntityDamageEvent event, double damage)
	{
		MUtil.setDamage(event, damage);
	}
	
	public void onEntityDamageCloseFactor(EntityDamageEvent event, Player player, Entity defender)
	{
		// Only relevant in active worlds?
		if ( ! MConf.get().damageWorlds.contains(player)) return;
		
		// Is factor applicable?
		double factor = MConf.get().damageEventFactorClose;
		// A factor of about 1 would change nothing, so scaling is skipped.
		if (MUtil.equalsish(factor, 1D)) return;
		
		// Scale!
		MUtil.scaleDamage(event, factor);
	}
	
	// -------------------------------------------- //
	// RANGED COMBAT
	// -------------------------------------------- //
	
	public void onEntityDamageRanged(EntityDamageEvent event, Arrow arrow)
	{
		// The order matters. The critical step sets the damage outright, so running it after the
		// scaling would throw the scaling away.
		onEntityDamageRangedCritical(event, arrow);
		onEntityDamageRangedFactor(event, arrow);
	}
	
	public void onEntityDamageRangedCritical(EntityDamageEvent event, Arrow arrow)
	{
		// Is the event critical?
		if ( ! arrow.isCritical()) return;
		
		// Is random critical factor applicable?
		if ( ! MConf.get().criticalRangedFactorWorlds.contains(arrow)) return;
		
		// Fetch
		double damage = NmsMassiveCombat.get().getArrowDamageEffective(arrow);
		// Starts from the arrow's own effective damage, not from the event damage, and replaces
		// the event damage with the result.
		double factor = IntervalUtil.random(MConf.get().criticalRangedFactorMin, MConf.get().criticalRangedFactorMax);
		
		// Alter
		damage *= factor;
		
		// Apply
		MUtil.setDamage(event, damage);
	}
	
	public void onEntityDamageRangedFactor(EntityDamageEvent event, Arrow arrow)
	{
		// Only relevant in active worlds?
		if ( ! MConf.get().damageWorlds.contains(arrow)) return;
		
		// Is factor applicable?
		double factor = MConf.get().damageEventFactorRanged;
		if (MUtil.equalsish(factor, 1D)) return;
		
		// Scale!
		MUtil.scaleDamage(event, factor);
	}

	/**
	 * Runs at launch, so the critical flag and raw damage set here are already on the arrow when
	 * its damage event fires.
	 */
	@EventHandler(priority = EventPriority.LOWEST)
	public void onEntityShootBow(EntityShootBowEvent event)
	{
		final Entity projectile = event.getProjectile();
		if ( ! (projectile instanceof Arrow)) return;
		Arrow arrow = (Arrow)projectile;
		
		// Only relevant to forced critical?
		if (MConf.get().criticalRangedForceWorlds.contains(arrow))
		{
			// Then we override the critical checks with a simple minimum force check
			float force = event.getForce();
			double forceMin = MConf.get().criticalRangedForceMin;
			// Arrows under the minimum force are made non-critical too, so this overrides the
			// server's choice in both directions.
			boolean critical = (force >= forceMin);
			arrow.setCritical(critical);
		}
		
		// Only relevant to human shooters in active worlds?
		final LivingEntity shooter = event.getEntity();
		if ( ! MConf.get().sharpnessRangedFactorWorlds.contains(arrow)) return;
		if ( ! (shooter instanceof HumanEntity)) return;
		
		// Example: raw 3.0 with sharpness 1.0 and factor 0.5 gives 3.0 - 1.0 + 0.5 = 2.5.
		double damage = NmsMassiveCombat.get().getArrowDamageRaw(arrow);
		double sharpnessBefore = NmsMassiveCombat.get().getRangedEnchantmentDamage(shooter);
		double sharpnessAfter = sharpnessBefore * MConf.get().sharpnessRangedFactor;
		damage -= sharpnessBefore;
		damage += sharpnessAfter;
		NmsMassiveCombat.get().setArrowDamageRaw(arrow, damage);
	}
	
	// -------------------------------------------- //
	// FIRE RANGED AND CLOSE
	// -------------------------------------------- //
	
	@EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
	public void onEntityCombust(EntityCombustEvent event)
	{
		final Entity entity = event.getEntity();
		if ( ! (entity instanceof Arrow)) return;
		Arrow arrow = (Arrow)entity;
		if (MConf.get().fireRangedChanceWorlds.contains(arrow))
		{
			// The chance is compared to nextDouble in [0, 1). A chance of 1 or more always keeps
			// the fire, and a negative chance always cancels it.
			boolean fireWanted = MassiveCore.random.nextDouble() <= MConf.get().fireRangedChance;
			if ( ! fireWanted)
			{
				event.setCancelled(true);
			}
		}
	}
	
	@EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
	public void onEntityCombustByEntity(EntityCombustByEntityEvent event)
	{
		final Entity combuster = event.getCombuster();
		// Only fire set by a human entity is subject to the close-combat chance.
		if ( ! (combuster instanceof HumanEntity)) return;
		final HumanEntity human = (HumanEntity)combuster;
		if (MConf.get().fireCloseChanceWorlds.contains(human))
		{
			boolean fireWanted = MassiveCore.random.nextDouble() <= MConf.get().fireCloseChance;
			if ( ! fireWanted)
			{
				event.setCancelled(true);
			}
		}
	}
}
