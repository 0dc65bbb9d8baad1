// Stand-in of the game server's API: a living entity shoots a bow.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.inventory.ItemStack;

public class EntityShootBowEvent extends EntityEvent implements Cancellable
{
	/**
	 * Unlike Bukkit, the bow has no getter and the projectile no setter.
	 */
	private final ItemStack bow;
	private Entity projectile;
	private final float force;
	private boolean cancelled;

	public EntityShootBowEvent(LivingEntity shooter, ItemStack bow, Entity projectile, float force)
	{
		super(shooter);
		this.bow = bow;
		this.projectile = projectile;
		this.force = force;
	}

	@Override
	public LivingEntity getEntity()
	{
		return (LivingEntity) this.entity;
	}

	public Entity getProjectile() { return this.projectile; }
	public float getForce() { return this.force; }

	@Override public boolean isCancelled() { return this.cancelled; }
	@Override public void setCancelled(boolean cancel) { this.cancelled = cancel; }
}
