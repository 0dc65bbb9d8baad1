// Stand-in of the server internals (shared by the stand-in versions v1_9_R1 to v1_11_R1): a world, playing through the Bukkit world.
package net.minecraft.server;

import org.bukkit.Location;
import org.bukkit.Particle;

public class World
{
	protected final org.bukkit.World bukkit;

	public World(org.bukkit.World bukkit)
	{
		this.bukkit = bukkit;
	}

	// Plays a sound at a position; the first argument is the player left out, unused here.
	public void a(EntityBase except, double x, double y, double z, SoundEffect effect, SoundCategory category, float volume, float pitch)
	{
		this.bukkit.playSound(new Location(this.bukkit, x, y, z), effect.getSound(), volume, pitch);
	}

	protected void particle(Particle particle, double x, double y, double z, int count)
	{
		this.bukkit.spawnParticle(particle, new Location(this.bukkit, x, y, z), count);
	}
}
