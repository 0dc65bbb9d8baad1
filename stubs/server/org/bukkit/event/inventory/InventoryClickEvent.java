// Stand-in of the game server's API: a click in an open inventory view.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.inventory.InventoryType.SlotType;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event implements Cancellable
{
	private final InventoryView view;
	private final SlotType slotType;
	private final int rawSlot;
	private final ClickType click;
	/**
	 * Slot type, raw slot and action lack the getters Bukkit gives.
	 */
	private final InventoryAction action;
	private final int hotbarKey;
	private boolean cancelled;

	public InventoryClickEvent(InventoryView view, SlotType type, int slot, ClickType click, InventoryAction action)
	{
		this(view, type, slot, click, action, -1);
	}

	public InventoryClickEvent(InventoryView view, SlotType type, int slot, ClickType click, InventoryAction action, int key)
	{
		this.view = view;
		this.slotType = type;
		this.rawSlot = slot;
		this.click = click;
		this.action = action;
		this.hotbarKey = key;
	}

	public InventoryView getView() { return this.view; }
	public HumanEntity getWhoClicked() { return this.view.getPlayer(); }
	public ClickType getClick() { return this.click; }
	public int getHotbarButton() { return this.hotbarKey; }

	public ItemStack getCurrentItem()
	{
		if (this.slotType == SlotType.OUTSIDE) return null;
		return this.view.getItem(this.rawSlot);
	}

	public ItemStack getCursor() { return this.view.getCursor(); }

	@Override public boolean isCancelled() { return this.cancelled; }
	/**
	 * Bukkit keeps cancellation as a DENY or ALLOW Result; here it is a plain flag.
	 */
	@Override public void setCancelled(boolean cancel) { this.cancelled = cancel; }
}
