// Stand-in of the game server's API: damage taken by an entity, kept as one amount per modifier.
package org.bukkit.event.entity;

import java.util.EnumMap;
import java.util.Map;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;

import com.google.common.base.Function;

public class EntityDamageEvent extends EntityEvent implements Cancellable
{
	// -------------------------------------------- //
	// ENUMS
	// -------------------------------------------- //

	public enum DamageModifier
	{
		BASE,
		HARD_HAT,
		BLOCKING,
		ARMOR,
		RESISTANCE,
		MAGIC,
		ABSORPTION,
		;
	}

	public enum DamageCause
	{
		ENTITY_ATTACK,
		PROJECTILE,
		FALL,
		SUICIDE,
		;
	}

	// -------------------------------------------- //
	// FIELDS
	// -------------------------------------------- //

	// Both maps are read and replaced by reflection (the analyze map and the core's function access):
	// every member below goes through these fields each time.
	private Map<DamageModifier, Double> modifiers;
	private Map<DamageModifier, ? extends Function<? super Double, Double>> modifierFunctions;
	private final Map<DamageModifier, Double> originals;
	private final DamageCause cause;
	private boolean cancelled;

	// -------------------------------------------- //
	// CONSTRUCT
	// -------------------------------------------- //

	public EntityDamageEvent(Entity damagee, DamageCause cause, Map<DamageModifier, Double> modifiers, Map<DamageModifier, ? extends Function<? super Double, Double>> modifierFunctions)
	{
		super(damagee);
		this.cause = cause;
		this.modifiers = modifiers;
		this.modifierFunctions = modifierFunctions;
		this.originals = new EnumMap<>(modifiers);
	}

	// -------------------------------------------- //
	// CANCELLABLE
	// -------------------------------------------- //

	@Override
	public boolean isCancelled()
	{
		return this.cancelled;
	}

	@Override
	public void setCancelled(boolean cancel)
	{
		this.cancelled = cancel;
	}

	// -------------------------------------------- //
	// READ
	// -------------------------------------------- //

	public DamageCause getCause()
	{
		return this.cause;
	}

	public boolean isApplicable(DamageModifier type)
	{
		return this.modifiers.containsKey(type);
	}

	public double getOriginalDamage(DamageModifier type)
	{
		Double ret = this.originals.get(type);
		return ret == null ? 0 : ret;
	}

	public double getDamage(DamageModifier type)
	{
		Double ret = this.modifiers.get(type);
		return ret == null ? 0 : ret;
	}

	public double getDamage()
	{
		return this.getDamage(DamageModifier.BASE);
	}

	public final double getFinalDamage()
	{
		double ret = 0;
		for (DamageModifier modifier : DamageModifier.values())
		{
			ret += this.getDamage(modifier);
		}
		return ret;
	}

	// -------------------------------------------- //
	// WRITE
	// -------------------------------------------- //

	public void setDamage(DamageModifier type, double damage)
	{
		this.modifiers.put(type, damage);
	}

	// Sets BASE. Every other applicable modifier, in enum order, is moved by the difference between what
	// its function gives for the running amount before and after, keeping its sign. The plug-in's damage
	// analysis skips changes made from lines 190 and 192 of this file; the two moving calls below sit on
	// other lines, so their moves are recorded under the caller's description and fold into its line.
	public void setDamage(double damage)
	{
		double remaining = damage;
		double oldRemaining = this.getDamage(DamageModifier.BASE);
		for (DamageModifier modifier : DamageModifier.values())
		{
			if (modifier == DamageModifier.BASE) continue;
			if (!this.isApplicable(modifier)) continue;
			@SuppressWarnings("unchecked")
			Function<? super Double, Double> function = ((Map<DamageModifier, Function<? super Double, Double>>) this.modifierFunctions).get(modifier);
			double newVanilla = function.apply(remaining);
			double oldVanilla = function.apply(oldRemaining);
			double difference = oldVanilla - newVanilla;
			double old = this.getDamage(modifier);
			if (old > 0)
				this.setDamage(modifier, Math.max(0, old - difference));
			else
				this.setDamage(modifier, Math.min(0, old - difference));
			remaining += newVanilla;
			oldRemaining += oldVanilla;
		}
		this.setDamage(DamageModifier.BASE, damage);
	}
}
