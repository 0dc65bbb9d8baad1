// Replacement of the core library: SoundEffect, a sound with volume and pitch, played at a place.
package com.massivecraft.massivecore;

import java.util.Locale;
import java.util.Objects;

import org.bukkit.Location;
import org.bukkit.Sound;

public class SoundEffect
{
	private final Sound sound;
	public Sound getSound() { return this.sound; }

	private final float volume;

	private final float pitch;

	private SoundEffect(Sound sound, float volume, float pitch)
	{
		this.sound = sound;
		this.volume = volume;
		this.pitch = pitch;
	}

	// The name may be the sound's full name (ENTITY_WITHER_SPAWN) or its short old name (WITHER_SPAWN): the sound whose name ends in it.
	public static SoundEffect valueOf(String name, float volume, float pitch)
	{
		return new SoundEffect(getSound(name), volume, pitch);
	}

	public static Sound getSound(String name)
	{
		String wanted = name.trim().toUpperCase(Locale.ROOT);
		for (Sound sound : Sound.values())
		{
			if (sound.name().equals(wanted) || sound.name().endsWith("_" + wanted)) return sound;
		}
		return null;
	}

	public void run(Location location)
	{
		if (location == null || location.getWorld() == null) return;
		location.getWorld().playSound(location, this.sound, this.volume, this.pitch);
	}

	@Override
	public boolean equals(Object object)
	{
		if (this == object) return true;
		if ( ! (object instanceof SoundEffect)) return false;
		SoundEffect that = (SoundEffect) object;
		return this.sound == that.sound && this.volume == that.volume && this.pitch == that.pitch;
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(this.sound, this.volume, this.pitch);
	}
}
