// Stand-in of the game server's API: damage done by an entity (a hit, an arrow, ...).
package org.bukkit.event.entity;

import java.util.Map;

import org.bukkit.entity.Entity;

import com.google.common.base.Function;

public class EntityDamageByEntityEvent extends EntityDamageEvent
{
	private final Entity damager;

	public EntityDamageByEntityEvent(Entity damager, Entity damagee, DamageCause cause, Map<DamageModifier, Double> modifiers, Map<DamageModifier, ? extends Function<? super Double, Double>> modifierFunctions)
	{
		super(damagee, cause, modifiers, modifierFunctions);
		this.damager = damager;
	}

	public Entity getDamager()
	{
		return this.damager;
	}
}
