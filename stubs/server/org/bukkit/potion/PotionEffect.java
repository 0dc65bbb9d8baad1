// Stand-in of the game server's API: one potion effect (type, duration in ticks, amplifier).
package org.bukkit.potion;

import java.util.Objects;

public class PotionEffect
{
	private final PotionEffectType type;
	private final int duration;
	private final int amplifier;

	public PotionEffect(PotionEffectType type, int duration, int amplifier)
	{
		// This stub accepts a null type, while Bukkit rejects it in the constructor.
		this.type = type;
		this.duration = duration;
		this.amplifier = amplifier;
	}

	public PotionEffectType getType() { return this.type; }
	public int getDuration() { return this.duration; }
	public int getAmplifier() { return this.amplifier; }

	@Override
	public boolean equals(Object object)
	{
		if (this == object) return true;
		if (!(object instanceof PotionEffect)) return false;
		PotionEffect that = (PotionEffect) object;
		return this.type.equals(that.type) && this.duration == that.duration && this.amplifier == that.amplifier;
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(this.type, this.duration, this.amplifier);
	}

	@Override
	public String toString()
	{
		return this.type.getName() + ":" + this.duration + "t-x" + this.amplifier;
	}

}
