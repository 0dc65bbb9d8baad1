// Stand-in of the game server's API: an item lying in the world; remove() takes it out.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

public class Item extends Entity
{
	private ItemStack itemStack;

	public Item(Location location, ItemStack itemStack)
	{
		super(EntityType.DROPPED_ITEM, location);
		this.itemStack = itemStack;
	}

	public ItemStack getItemStack() { return this.itemStack; }
}
