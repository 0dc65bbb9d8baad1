/*
 * Brings a living entity's potion effects into line with a merged set on a later tick. The
 * constructor takes a snapshot of the entity's current effects and merges a second set into it
 * with the lenient rule of putEffects. run then makes the entity's effects match that merged map
 * exactly. The static helpers accept entities, maps, iterables, PotionEffect, DataPotionEffect and
 * numeric ids, and turn them into a map keyed by PotionEffectType through getEffects, getEffectKey
 * and getEffectValue.
 */
package com.massivecraft.massivecombat;

import com.massivecraft.massivecore.collections.MassiveMap;
import com.massivecraft.massivecore.item.DataPotionEffect;

import java.util.Map;
import java.util.Map.Entry;

import org.bukkit.Bukkit;
import org.bukkit.entity.LivingEntity;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class TaskEffects implements Runnable
{
	// -------------------------------------------- //
	// FIELDS
	// -------------------------------------------- //

	private final Map<PotionEffectType, PotionEffect> after;
	public Map<PotionEffectType, PotionEffect> getAfter() { return this.after; }
	
	private final LivingEntity entity;
	public LivingEntity getEntity() { return this.entity; }

	// -------------------------------------------- //
	// CONSTRUCT
	// -------------------------------------------- //
	
	public TaskEffects(LivingEntity entity, Object after)
	{
		this.entity = entity;
		this.after = getEffects(entity);
		
		// This is a non-strict merge. Effects absent from after are kept, and an existing effect
		// is replaced only by a longer one or a stronger one. The change lands in this.after
		// itself, because getEffects returns a map keyed by PotionEffectType as it is rather than
		// a copy.
		putEffects(this.after, getEffects(after), false);
	}
	
	// -------------------------------------------- //
	// OVERRIDE
	// -------------------------------------------- //
	
	@Override
	public void run()
	{
		setEffects(this.getEntity(), this.getAfter());
	}
	
	public void schedule()
	{
		// Runs on the main server thread on a later tick, so the entity's effects are set after
		// the current event handling ends.
		Bukkit.getScheduler().scheduleSyncDelayedTask(MassiveCombat.get(), this);
	}
	
	// -------------------------------------------- //
	// STATIC METHODS
	// -------------------------------------------- //
	
	public static void setEffects(LivingEntity target, Object effects)
	{
		if (target == null) throw new NullPointerException("target");
		
		Map<PotionEffectType, PotionEffect> before = getEffects(target);
		Map<PotionEffectType, PotionEffect> after = getEffects(effects);
		
		// Removes types the target lacks first, then adds each wanted effect with force true.
		// Forcing overwrites an existing effect of the same type, even a stronger or longer one.
		for (PotionEffectType type : before.keySet())
		{
			if (after.containsKey(type)) continue;
			target.removePotionEffect(type);
		}
		
		for (PotionEffect effect : after.values())
		{
			target.addPotionEffect(effect, true);
		}
	}
	
	public static void putEffects(Object target, Object effects, boolean strict)
	{
		// The caller sees the changes only when target turns into a map keyed by PotionEffectType,
		// or an empty map, because only then does getEffects hand back the same object.
		Map<PotionEffectType, PotionEffect> map = getEffects(target);
		Map<PotionEffectType, PotionEffect> put = getEffects(effects);

		// Walks every registered effect type, so the merge ignores map keys that are not among
		// PotionEffectType.values().
		for (PotionEffectType key : PotionEffectType.values())
		{
			PotionEffect before = map.get(key);
			PotionEffect after = put.get(key);
			// null leaves the entry as it is, true copies the effect from effects, and false
			// removes the entry.
			Boolean action = getPutAction(before, after, strict);
			
			if (action == null) continue;
			
			if (action)
			{
				map.put(key, put.get(key));
			}
			else
			{
				map.remove(key);
			}
		}
	}
	
	public static Boolean getPutAction(PotionEffect before, PotionEffect after, boolean strict)
	{
		// If there is neither before nor after return null
		if (before == null && after == null) return null;
				
		// If there is none before, always copy over
		if (before == null) return true;
		
		// If there is none after, remove only when strict
		if (after == null) return strict ? false : null;
		
		PotionEffectType beforeType = before.getType();
		PotionEffectType afterType = after.getType();
		
		// If the types aren't the same always copy over
		if (afterType != beforeType) return true;
		
		// If durations are different:
		int beforeDuration = before.getDuration();
		int afterDuration = after.getDuration();
		
		if (afterDuration != beforeDuration)
		{
			// If we are strict, always copy over
			// If it has a longer duration always copy over
			if (strict || afterDuration > beforeDuration) return true;
		}
		
		// If the new amplifier is greater always copy over
		int beforeAmplifier = before.getAmplifier();
		int afterAmplifier = after.getAmplifier();
		if (afterAmplifier > beforeAmplifier) return true;
		
		// Otherwise return null
		return null;
	}

	@SuppressWarnings("deprecation")
	public static Map<PotionEffectType, PotionEffect> getEffects(Object object)
	{
		if (object == null)
		{
			// null gives null rather than an empty map.
			return null;
		}
		else if (object instanceof LivingEntity)
		{
			LivingEntity livingEntity = (LivingEntity) object;
			return getEffects(livingEntity.getActivePotionEffects());
		}
		else if (object instanceof Map)
		{
			Map<?,?> map = (Map<?,?>) object;
			
			if (map.isEmpty())
			{
				// An empty map is returned as it is, because there is no key whose type could be
				// checked.
				@SuppressWarnings({ "unchecked", "rawtypes" })
				Map<PotionEffectType, PotionEffect> ret = (Map)map;
				return ret;
			}
			
			// Only the first key is checked. A map whose first key is a PotionEffectType is
			// returned unconverted, as the same object.
			Object firstKey = map.keySet().iterator().next();
			
			if (firstKey instanceof PotionEffectType)
			{
				@SuppressWarnings({ "unchecked", "rawtypes" })
				Map<PotionEffectType, PotionEffect> ret = (Map)map;
				return ret;
			}
			
			// Otherwise each entry is converted into a new map. Integer ids become types, and
			// DataPotionEffect values become Bukkit effects.
			Map<PotionEffectType, PotionEffect> ret = new MassiveMap<>();
			
			for (Entry<?,?> entry : map.entrySet())
			{
				PotionEffectType key = getEffectKey(entry.getKey());
				PotionEffect value = getEffectValue(entry.getValue());
				
				ret.put(key, value);
			}
			
			return ret;
		}
		else if (object instanceof Iterable)
		{
			Iterable<?> iterable = (Iterable<?>) object;
			
			Map<PotionEffectType, PotionEffect> ret = new MassiveMap<>();
			
			// Each element supplies both key and value, so it must be a PotionEffect or a
			// DataPotionEffect. If two elements share a type, the later one wins.
			for (Object next : iterable)
			{
				PotionEffectType key = getEffectKey(next);
				PotionEffect value = getEffectValue(next);
				
				ret.put(key, value);
			}
			
			return ret;
		}
		else
		{
			// Any other kind of object is rejected, with its toString as the message.
			throw new IllegalArgumentException(object.toString());
		}
	}
	
	@SuppressWarnings("deprecation")
	public static PotionEffectType getEffectKey(Object object)
	{
		if (object == null)
		{
			return null;
		}
		else if (object instanceof PotionEffectType)
		{
			return (PotionEffectType) object;
		}
		else if (object instanceof PotionEffect)
		{
			PotionEffect effect = (PotionEffect) object;
			return effect.getType();
		}
		else if (object instanceof Integer)
		{
			// Integer keys are read as numeric effect ids through the deprecated getById lookup.
			// That lookup is why both methods suppress deprecation warnings.
			return PotionEffectType.getById((int) object);
		}
		else if (object instanceof DataPotionEffect)
		{
			return PotionEffectType.getById(((DataPotionEffect) object).getId());
		}
		else
		{
			throw new IllegalArgumentException(object.toString());
		}
	}
	
	public static PotionEffect getEffectValue(Object object)
	{
		if (object == null)
		{
			return null;
		}
		else if (object instanceof PotionEffect)
		{
			return (PotionEffect) object;
		}
		else if (object instanceof DataPotionEffect)
		{
			// Converted into a Bukkit PotionEffect through toBukkit.
			return ((DataPotionEffect) object).toBukkit();
		}
		else
		{
			throw new IllegalArgumentException(object.toString());
		}
	}
}
