// Stand-in of the game server's API: a thrown splash potion and the item it was.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class ThrownPotion extends Projectile
{
	private ItemStack item = new ItemStack(Material.SPLASH_POTION);

	public ThrownPotion(Location location)
	{
		super(EntityType.SPLASH_POTION, location);
	}

	public ItemStack getItem() { return this.item.clone(); }

	public void setItem(ItemStack item)
	{
		this.item = item.clone();
	}
}
