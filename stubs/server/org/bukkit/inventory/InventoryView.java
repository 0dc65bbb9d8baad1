// Stand-in of the game server's API: an open view: a top inventory over the player's own.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

public class InventoryView
{
	private final Inventory top;
	private final Inventory bottom;
	private final HumanEntity player;
	private ItemStack cursor = null;

	public InventoryView(Inventory top, Inventory bottom, HumanEntity player)
	{
		this.top = top;
		this.bottom = bottom;
		this.player = player;
	}

	public Inventory getBottomInventory() { return this.bottom; }
	public HumanEntity getPlayer() { return this.player; }
	public ItemStack getCursor() { return this.cursor; }
	public void setCursor(ItemStack item) { this.cursor = item; }

	// Raw slots: the top inventory first, then the player's 27 main slots (9-35), then the hotbar (0-8).
	public int convertSlot(int rawSlot)
	{
		if (rawSlot < this.top.getSize()) return rawSlot;
		int slot = rawSlot - this.top.getSize();
		return slot < 27 ? slot + 9 : slot - 27;
	}

	private Inventory inventoryOf(int rawSlot)
	{
		return rawSlot < this.top.getSize() ? this.top : this.bottom;
	}

	public ItemStack getItem(int rawSlot)
	{
		if (rawSlot < 0) return null;
		return this.inventoryOf(rawSlot).getItem(this.convertSlot(rawSlot));
	}
}
