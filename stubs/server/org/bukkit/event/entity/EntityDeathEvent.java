// Stand-in of the game server's API: a living entity died.
package org.bukkit.event.entity;

import java.util.List;

import org.bukkit.entity.LivingEntity;

public class EntityDeathEvent extends EntityEvent
{
	private final List<org.bukkit.inventory.ItemStack> drops;
	private int dropExp;

	public EntityDeathEvent(LivingEntity entity, List<org.bukkit.inventory.ItemStack> drops, int droppedExp)
	{
		super(entity);
		this.drops = drops;
		this.dropExp = droppedExp;
	}

	@Override
	public LivingEntity getEntity()
	{
		return (LivingEntity) this.entity;
	}

	public List<org.bukkit.inventory.ItemStack> getDrops() { return this.drops; }
	/**
	 * Unlike Bukkit, no getDroppedExp reads this value back.
	 */
	public void setDroppedExp(int exp) { this.dropExp = exp; }
}
