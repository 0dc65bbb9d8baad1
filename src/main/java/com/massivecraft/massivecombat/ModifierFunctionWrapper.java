package com.massivecraft.massivecombat;

import com.google.common.base.Function;
import com.massivecraft.massivecombat.entity.MConf;
import com.massivecraft.massivecore.nms.NmsEntityDamageEvent;
import com.massivecraft.massivecore.util.MUtil;

import java.util.Map;
import java.util.Map.Entry;

import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageModifier;

/**
 * Wraps a vanilla damage modifier function and scales the change it makes by the config factor for
 * that modifier.
 */
public class ModifierFunctionWrapper implements Function<Double, Double>
{
	// -------------------------------------------- //
	// STATIC - INJECT
	// -------------------------------------------- //
	
	public static void inject(EntityDamageEvent event)
	{
		Map<DamageModifier, Function<Double, Double>> functions = NmsEntityDamageEvent.get().getFunctions(event);
		
		// setValue swaps the wrapper into the same map the event reads its functions from.
		for (Entry<DamageModifier, Function<Double, Double>> entry : functions.entrySet())
		{
			DamageModifier modifier = entry.getKey();
			Function<Double, Double> inner = entry.getValue();
			
			ModifierFunctionWrapper function = new ModifierFunctionWrapper(modifier, inner);
			entry.setValue(function);
		}
		
		// We know the order the field is in so we do this
		double value = event.getDamage(DamageModifier.BASE);
		// The stored deltas were computed by the unwrapped functions, so they are recomputed here.
		// Each modifier runs in enum order and gets the running total left after the earlier ones.
		for (DamageModifier modifier : DamageModifier.values())
		{
			if (modifier == DamageModifier.BASE) continue;
			if (!event.isApplicable(modifier)) continue;
			
			Function<Double, Double> function = functions.get(modifier);
			double delta = function.apply(value);
			value += delta;
			event.setDamage(modifier, delta);
		}
				
		// Then hopefully the calculated damage equals the damage event's damage
	}
	
	// -------------------------------------------- //
	// FIELDS
	// -------------------------------------------- //
	
	private final DamageModifier modifier;
	public DamageModifier getModifier() { return this.modifier; }
	
	private final Function<Double, Double> inner;
	public Function<Double, Double> getInner() { return this.inner; }
	
	// -------------------------------------------- //
	// CONSTRUCT
	// -------------------------------------------- //
	
	public ModifierFunctionWrapper(DamageModifier modifier, Function<Double, Double> inner)
	{
		this.modifier = modifier;
		this.inner = inner;
	}
	
	// -------------------------------------------- //
	// IMPLEMENT
	// -------------------------------------------- //
	
	@Override
	public Double apply(Double damage)
	{
		double inner = this.getInner().apply(damage);
		
		// If the scaler is 1 nothing could change so might as well return now.
		// Also if damage is negative we can't use the following math since we are dividing.
		if (damage <= 0) return inner;
		double scaler = this.getScaler();
		if (MUtil.equalsish(scaler, 1)) return inner;
		
		// The disturbance caused by the inner function is this
		double innerGoal = damage + inner;
		// Example: damage 10 and inner -4 give innerFactor 0.6 and alterFactor -0.4. A scaler of
		// 0.5 makes that -0.2, so outerGoal is 8 and outer is -2.
		double innerFactor = innerGoal / damage;
		double alterFactor = innerFactor - 1;
		
		// Alter
		alterFactor *= scaler;
		// A factor below -1 would reduce more than the whole damage. With scaler 3, -1.2 is capped
		// to -1, so outer is at most -damage.
		alterFactor = Math.max(alterFactor, -1D);
		
		// The goal of the actual damage considering our scaler
		double outerFactor = 1 + alterFactor;
		double outerGoal = damage * outerFactor;
		
		// Calculate back to outer
		double outer = outerGoal - damage;
		return outer;
	}
	
	public double getScaler()
	{
		DamageModifier modifier = this.getModifier();
		MConf mconf = MConf.get();
		
		switch (modifier)
		{
			case HARD_HAT:
				return mconf.modifierHat;
				
			case BLOCKING:
				return mconf.modifierBlocking;
				
			case ARMOR:
				return mconf.modifierArmor;
				
			case RESISTANCE:
				return mconf.modifierResistance;
				
			case MAGIC:
				return mconf.modifierEnchantments;
				
			case ABSORPTION:
				return mconf.modifierAbsorption;
				
			default:
				// Modifiers without their own setting share modifierUnknown.
				return mconf.modifierUnknown;
		}
	}
}
