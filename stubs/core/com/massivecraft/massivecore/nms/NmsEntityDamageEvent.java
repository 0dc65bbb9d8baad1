// Replacement of the core library: NmsEntityDamageEvent, the live map of a damage event's modifier functions.
package com.massivecraft.massivecore.nms;

import com.google.common.base.Function;
import com.massivecraft.massivecore.util.ReflectionUtil;

import java.lang.reflect.Field;
import java.util.Map;

import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageModifier;

public class NmsEntityDamageEvent
{
	private static final NmsEntityDamageEvent i = new NmsEntityDamageEvent();
	public static NmsEntityDamageEvent get() { return i; }

	private Field fieldFunctions = null;

	// The very map the event reads, so changes to it (entry.setValue) change the event.
	@SuppressWarnings("unchecked")
	public Map<DamageModifier, Function<Double, Double>> getFunctions(EntityDamageEvent event)
	{
		if (this.fieldFunctions == null) this.fieldFunctions = ReflectionUtil.getField(EntityDamageEvent.class, "modifierFunctions");
		return (Map<DamageModifier, Function<Double, Double>>) ReflectionUtil.getField(this.fieldFunctions, event);
	}
}
