// Stand-in of the server internals (shared by the stand-in versions v1_9_R1 to v1_11_R1): a sound, named by its Bukkit sound.
package net.minecraft.server;

import org.bukkit.Sound;

public class SoundEffect
{
	private final Sound sound;

	public SoundEffect(Sound sound)
	{
		this.sound = sound;
	}

	public Sound getSound()
	{
		return this.sound;
	}
}
