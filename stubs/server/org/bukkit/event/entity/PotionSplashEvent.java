// Stand-in of the game server's API: a thrown potion splashes on the entities near it.
package org.bukkit.event.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.ThrownPotion;
import org.bukkit.event.Cancellable;

/**
 * Copies the given map, unlike the server's class, which keeps the caller's own map, so
 * intensities changed here never show in that map.
 */
public class PotionSplashEvent extends EntityEvent implements Cancellable
{
	private final Map<LivingEntity, Double> affectedEntities;
	private boolean cancelled;

	public PotionSplashEvent(ThrownPotion potion, Map<LivingEntity, Double> affectedEntities)
	{
		super(potion);
		this.affectedEntities = new LinkedHashMap<>(affectedEntities);
	}

	@Override
	public ThrownPotion getEntity()
	{
		return (ThrownPotion) this.entity;
	}

	public ThrownPotion getPotion()
	{
		return this.getEntity();
	}

	public Collection<LivingEntity> getAffectedEntities()
	{
		return new ArrayList<>(this.affectedEntities.keySet());
	}

	public double getIntensity(LivingEntity entity)
	{
		Double ret = this.affectedEntities.get(entity);
		return ret == null ? 0 : ret;
	}

	public void setIntensity(LivingEntity entity, double intensity)
	{
		if (intensity <= 0.0)
		{
			this.affectedEntities.remove(entity);
		}
		else
		{
			this.affectedEntities.put(entity, Math.min(intensity, 1.0));
		}
	}

	@Override public boolean isCancelled() { return this.cancelled; }
	@Override public void setCancelled(boolean cancel) { this.cancelled = cancel; }
}
