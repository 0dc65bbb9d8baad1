// Stand-in of the game server's API: one attribute of an entity (base value, modifiers, value by the game's order).
package org.bukkit.attribute;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Holds a base value and modifiers by id; each read recomputes the value and clamps it.
 */
public class AttributeInstance
{
	private final Attribute attribute;
	private double baseValue;
	private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();

	public AttributeInstance(Attribute attribute, double baseValue)
	{
		this.attribute = attribute;
		this.baseValue = baseValue;
	}

	public Attribute getAttribute() { return this.attribute; }
	public double getBaseValue() { return this.baseValue; }

	public Collection<AttributeModifier> getModifiers()
	{
		return new ArrayList<>(this.modifiers.values());
	}

	public void addModifier(AttributeModifier modifier)
	{
		// A repeated id replaces the old modifier here; the game throws for a modifier already
		// applied.
		this.modifiers.put(modifier.getUniqueId(), modifier);
	}

	public void removeModifier(AttributeModifier modifier)
	{
		this.modifiers.remove(modifier.getUniqueId());
	}

	public double getValue()
	{
		double added = this.baseValue;
		for (AttributeModifier modifier : this.modifiers.values())
		{
			if (modifier.getOperation() == AttributeModifier.Operation.ADD_NUMBER) added += modifier.getAmount();
		}
		double ret = added;
		for (AttributeModifier modifier : this.modifiers.values())
		{
			if (modifier.getOperation() == AttributeModifier.Operation.ADD_SCALAR) ret += added * modifier.getAmount();
		}
		for (AttributeModifier modifier : this.modifiers.values())
		{
			if (modifier.getOperation() == AttributeModifier.Operation.MULTIPLY_SCALAR_1) ret *= 1.0 + modifier.getAmount();
		}
		return Math.max(this.attribute.getMin(), Math.min(this.attribute.getMax(), ret));
	}

}
