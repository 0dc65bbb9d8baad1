/*
 * Bundles up to three feedback effects into one chainable setting that run plays on a living
 * entity: a lightning strike effect, a particle burst and a sound. Every setter returns this, so a
 * whole effect can be built in one expression.
 */
package com.massivecraft.massivecombat;

import com.massivecraft.massivecore.SoundEffect;

import org.bukkit.Location;
import org.bukkit.entity.LivingEntity;

public class EffectCombined
{
	// -------------------------------------------- //
	// FIELDS
	// -------------------------------------------- //
	
	private boolean thunder = false;
	public boolean isThunder() { return this.thunder; }
	public EffectCombined setThunder(boolean val) { this.thunder = val; return this; }
	
	private EffectParticles particles = new EffectParticles();
	public EffectParticles getParticles() { return this.particles; }
	public EffectCombined setParticles(EffectParticles val) { this.particles = val; return this; }
	
	private SoundEffect sound = SoundEffect.valueOf("ORB_PICKUP", 0, 1);
	public SoundEffect getSound() { return this.sound; }
	public EffectCombined setSound(SoundEffect val) { this.sound = val; return this; }
	
	// -------------------------------------------- //
	// EXECUTE
	// -------------------------------------------- //
	
	public void run(LivingEntity entity)
	{
		Location feet = entity.getLocation();
		// The sound plays halfway up the body, at half the eye height above the feet, while
		// lightning strikes at the feet.
		Location center = feet.clone().add(0, entity.getEyeHeight()/2, 0);
		
		// Lightning only fires when thunder is switched on, and it defaults to off. Particles and
		// sound are always handed on, and the particle object skips itself when its amount is zero
		// or less.
		if (this.isThunder()) feet.getWorld().strikeLightningEffect(feet);
		this.getParticles().run(entity);
		this.getSound().run(center);
	}
	
}
