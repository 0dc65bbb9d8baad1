// Stand-in of the game server's API: a player's inventory: 36 storage slots (0-8 the hotbar), armor 36-39 (boots first), off hand 40.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;

/**
 * Bukkit's PlayerInventory is an interface; this stub is a concrete class.
 */
public class PlayerInventory extends Inventory
{
	public static final int STORAGE = 36;
	public static final int BOOTS = 36;
	public static final int LEGGINGS = 37;
	public static final int CHESTPLATE = 38;
	public static final int HELMET = 39;
	public static final int OFF_HAND = 40;

	/**
	 * Bukkit's setHeldItemSlot has no counterpart, so the main hand here is always slot 0.
	 */
	private int heldItemSlot = 0;

	public PlayerInventory(HumanEntity holder)
	{
		super(holder, InventoryType.PLAYER, 41, "container.inventory");
	}

	@Override
	protected int getStorageSize()
	{
		return STORAGE;
	}

	public ItemStack[] getArmorContents()
	{
		return new ItemStack[] { this.getBoots(), this.getLeggings(), this.getChestplate(), this.getHelmet() };
	}

	public void setArmorContents(ItemStack[] items)
	{
		for (int i = 0; i < 4; i++) this.setItem(BOOTS + i, items != null && i < items.length ? items[i] : null);
	}

	public ItemStack[] getExtraContents()
	{
		return new ItemStack[] { this.getItemInOffHand() };
	}

	public void setExtraContents(ItemStack[] items)
	{
		this.setItemInOffHand(items != null && items.length > 0 ? items[0] : null);
	}

	public ItemStack getHelmet() { return this.getItem(HELMET); }
	public ItemStack getChestplate() { return this.getItem(CHESTPLATE); }
	public ItemStack getLeggings() { return this.getItem(LEGGINGS); }
	public ItemStack getBoots() { return this.getItem(BOOTS); }
	public void setHelmet(ItemStack helmet) { this.setItem(HELMET, helmet); }
	public void setChestplate(ItemStack chestplate) { this.setItem(CHESTPLATE, chestplate); }
	public void setLeggings(ItemStack leggings) { this.setItem(LEGGINGS, leggings); }
	public void setBoots(ItemStack boots) { this.setItem(BOOTS, boots); }

	public ItemStack getItemInMainHand() { return this.getItem(this.heldItemSlot); }
	public void setItemInMainHand(ItemStack item) { this.setItem(this.heldItemSlot, item); }
	public ItemStack getItemInOffHand() { return this.getItem(OFF_HAND); }
	public void setItemInOffHand(ItemStack item) { this.setItem(OFF_HAND, item); }
}
