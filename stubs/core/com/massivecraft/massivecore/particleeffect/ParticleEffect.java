// Replacement of the core library: ParticleEffect, particles shown at a place to everybody in the world or to some players.
package com.massivecraft.massivecore.particleeffect;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.Player;

public enum ParticleEffect
{
	VILLAGER_ANGRY(Particle.VILLAGER_ANGRY),
	VILLAGER_HAPPY(Particle.VILLAGER_HAPPY),
	;

	private final Particle particle;

	ParticleEffect(Particle particle)
	{
		this.particle = particle;
	}

	// Amount particles spread by the offsets around the center; with no receivers everybody in the world sees them.
	public void display(Location center, float offsetX, float offsetY, float offsetZ, float speed, int amount, Player... receivers)
	{
		if (center == null || center.getWorld() == null) return;
		if (receivers == null || receivers.length == 0)
		{
			center.getWorld().spawnParticle(this.particle, center, amount, offsetX, offsetY, offsetZ, speed);
			return;
		}
		for (Player receiver : receivers)
		{
			if (receiver == null) continue;
			receiver.spawnParticle(this.particle, center, amount, offsetX, offsetY, offsetZ, speed);
		}
	}
}
