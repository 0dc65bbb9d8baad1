// Replacement of the core library: DataPotionEffect, a stored potion effect (effect id, duration in ticks, amplifier).
package com.massivecraft.massivecore.item;

import java.util.Objects;

import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Only the effect id, duration and amplifier are stored here. The library's DataPotionEffect also
 * keeps the ambient flag, particles and colour, which this stub neither stores nor passes to the
 * Bukkit PotionEffect.
 */
public class DataPotionEffect
{
	private Integer id = null;
	public Integer getId() { return this.id; }
	public DataPotionEffect setId(Integer id) { this.id = id; return this; }

	private Integer duration = null;
	public DataPotionEffect setDuration(Integer duration) { this.duration = duration; return this; }

	private Integer amplifier = null;
	public DataPotionEffect setAmplifier(Integer amplifier) { this.amplifier = amplifier; return this; }

	@SuppressWarnings("deprecation")
	public PotionEffect toBukkit()
	{
		if (this.id == null) return null;
		PotionEffectType type = PotionEffectType.getById(this.id);
		if (type == null) return null;
		int duration = this.duration == null ? 0 : this.duration;
		int amplifier = this.amplifier == null ? 0 : this.amplifier;
		return new PotionEffect(type, duration, amplifier);
	}

	@Override
	public boolean equals(Object object)
	{
		if (this == object) return true;
		if ( ! (object instanceof DataPotionEffect)) return false;
		DataPotionEffect that = (DataPotionEffect) object;
		return Objects.equals(this.id, that.id) && Objects.equals(this.duration, that.duration) && Objects.equals(this.amplifier, that.amplifier);
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(this.id, this.duration, this.amplifier);
	}
}
