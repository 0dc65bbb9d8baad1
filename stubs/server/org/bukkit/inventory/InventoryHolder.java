// Stand-in of the game server's API: something that owns an inventory.
package org.bukkit.inventory;

public interface InventoryHolder
{
	Inventory getInventory();
}
