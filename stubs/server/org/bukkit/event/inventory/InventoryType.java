// Stand-in of the game server's API: kinds of inventories and of their slots.
package org.bukkit.event.inventory;

public enum InventoryType
{
	CHEST(27, "Chest"),
	PLAYER(36, "Player"),
	CRAFTING(5, "Crafting"),
	;

	private final int size;
	private final String title;

	InventoryType(int defaultSize, String defaultTitle)
	{
		this.size = defaultSize;
		this.title = defaultTitle;
	}

	public String getDefaultTitle() { return this.title; }

	public enum SlotType
	{
		RESULT,
		QUICKBAR,
		OUTSIDE,
		;
	}
}
