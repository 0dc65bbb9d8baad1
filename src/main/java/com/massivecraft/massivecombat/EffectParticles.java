package com.massivecraft.massivecombat;

import com.massivecraft.massivecore.particleeffect.ParticleEffect;

import org.bukkit.Location;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

public class EffectParticles
{
	// -------------------------------------------- //
	// FIELDS
	// -------------------------------------------- //
	
	private ParticleEffect type = ParticleEffect.VILLAGER_HAPPY;
	public ParticleEffect getType() { return this.type; }
	public EffectParticles setType(ParticleEffect type) { this.type = type; return this; }
	
	// Amount of particles.
	private int amount = 0;
	public int getAmount() { return this.amount; }
	public EffectParticles setAmount(int amount) { this.amount = amount; return this; }
	
	// Speed here is how far particles will fan out before vanishing.
	private float speed = 0;
	public float getSpeed() { return this.speed; }
	public EffectParticles setSpeed(float speed) { this.speed = speed; return this; }
	
	// Offset X, is how far along the X axis they must go before vanishing (+/- offset).
	private float offsetX = 1;
	public float getOffsetX() { return this.offsetX; }
	public EffectParticles setOffsetX(float offsetX) { this.offsetX = offsetX; return this; }
	
	// Offset Y, is how far along the Y axis they must go before vanishing (+/- offset).
	private float offsetY = 1;
	public float getOffsetY() { return this.offsetY; }
	public EffectParticles setOffsetY(float offsetY) { this.offsetY = offsetY; return this; }
	
	// Offset Z, is how far along the Z axis they must go before vanishing (+/- offset).
	private float offsetZ = 1;
	public float getOffsetZ() { return this.offsetZ; }
	public EffectParticles setOffsetZ(float offsetZ) { this.offsetZ = offsetZ; return this; }
	
	// -------------------------------------------- //
	// EXECUTE
	// -------------------------------------------- //
	
	public void run(LivingEntity entity)
	{
		Location feet = entity.getLocation();
		// Particles spawn at half the eye height above the feet, the same center point
		// EffectCombined uses for sound.
		Location center = feet.clone().add(0, entity.getEyeHeight()/2, 0);
		
		// The default amount is 0, so nothing is shown until an amount above zero is set. Negative
		// amounts are skipped too.
		if (this.getAmount() <= 0) return;
		
		this.getType().display(center, this.getOffsetX(), this.getOffsetY(), this.getOffsetZ(), this.getSpeed(), this.getAmount());
	}
	
	/**
	 * Same as run, but the player is passed to display as the only receiver.
	 */
	public void runSelf(Player player)
	{
		Location feet = player.getLocation();
		Location center = feet.clone().add(0, player.getEyeHeight()/2, 0);
		
		if (this.getAmount() <= 0) return;
		
		this.getType().display(center, this.getOffsetX(), this.getOffsetY(), this.getOffsetZ(), this.getSpeed(), this.getAmount(), player);
	}
	
}
