// Stand-in of the game server's API: what a click does.
package org.bukkit.event.inventory;

public enum InventoryAction
{
	PICKUP_ALL,
	PLACE_ALL,
	HOTBAR_SWAP,
	;
}
