// Stand-in of the game server's API: slots of item stacks (null is an empty slot).
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;

/**
 * Bukkit's Inventory is an interface; this stub is a concrete class over its own slot array.
 */
public class Inventory
{
	private final InventoryHolder holder;
	private final InventoryType type;
	private final String title;
	protected final ItemStack[] contents;

	public Inventory(InventoryHolder holder, InventoryType type, int size, String title)
	{
		this.holder = holder;
		this.type = type;
		this.title = title;
		this.contents = new ItemStack[size];
	}

	public InventoryType getType() { return this.type; }
	public int getSize() { return this.contents.length; }
	/**
	 * Fixed at 64; Bukkit's default is also 64, but setMaxStackSize can change it.
	 */
	public int getMaxStackSize() { return 64; }

	// The slots addItem fills and getStorageContents returns.
	protected int getStorageSize()
	{
		return this.contents.length;
	}

	private static ItemStack empty(ItemStack item)
	{
		if (item == null || item.getType() == Material.AIR || item.getAmount() <= 0) return null;
		return item;
	}

	public ItemStack getItem(int index)
	{
		return this.contents[index];
	}

	public void setItem(int index, ItemStack item)
	{
		item = empty(item);
		this.contents[index] = item == null ? null : item.clone();
	}

	public ItemStack[] getContents()
	{
		ItemStack[] ret = new ItemStack[this.contents.length];
		for (int i = 0; i < ret.length; i++) ret[i] = this.getItem(i);
		return ret;
	}

	public ItemStack[] getStorageContents()
	{
		ItemStack[] ret = new ItemStack[this.getStorageSize()];
		for (int i = 0; i < ret.length; i++) ret[i] = this.getItem(i);
		return ret;
	}

	public void setStorageContents(ItemStack[] items)
	{
		// Bukkit throws when the array is longer than the storage; here extra entries are ignored.
		for (int i = 0; i < this.getStorageSize(); i++) this.setItem(i, i < items.length ? items[i] : null);
	}

	public int firstEmpty()
	{
		for (int i = 0; i < this.getStorageSize(); i++)
		{
			if (this.contents[i] == null) return i;
		}
		return -1;
	}

	public void clear()
	{
		for (int i = 0; i < this.contents.length; i++) this.contents[i] = null;
	}

	// Fills similar stacks up to their max size first, then empty slots; returns what did not fit by argument index.
	public HashMap<Integer, ItemStack> addItem(ItemStack... items)
	{
		HashMap<Integer, ItemStack> leftover = new HashMap<>();
		for (int i = 0; i < items.length; i++)
		{
			ItemStack item = items[i];
			int amount = item.getAmount();
			int max = Math.min(item.getMaxStackSize(), this.getMaxStackSize());
			for (int slot = 0; slot < this.getStorageSize() && amount > 0; slot++)
			{
				ItemStack current = this.contents[slot];
				if (current == null || !current.isSimilar(item) || current.getAmount() >= max) continue;
				int move = Math.min(amount, max - current.getAmount());
				current.setAmount(current.getAmount() + move);
				amount -= move;
			}
			for (int slot = 0; slot < this.getStorageSize() && amount > 0; slot++)
			{
				if (this.contents[slot] != null) continue;
				int move = Math.min(amount, max);
				ItemStack put = item.clone();
				put.setAmount(move);
				this.contents[slot] = put;
				amount -= move;
			}
			if (amount > 0)
			{
				ItemStack left = item.clone();
				left.setAmount(amount);
				leftover.put(i, left);
			}
		}
		return leftover;
	}

	// Takes the amounts away from similar stacks, first slot first; returns what could not be removed.
	public HashMap<Integer, ItemStack> removeItem(ItemStack... items)
	{
		HashMap<Integer, ItemStack> leftover = new HashMap<>();
		for (int i = 0; i < items.length; i++)
		{
			ItemStack item = items[i];
			int amount = item.getAmount();
			for (int slot = 0; slot < this.contents.length && amount > 0; slot++)
			{
				ItemStack current = this.contents[slot];
				if (current == null || !current.isSimilar(item)) continue;
				int move = Math.min(amount, current.getAmount());
				current.setAmount(current.getAmount() - move);
				if (current.getAmount() <= 0) this.contents[slot] = null;
				amount -= move;
			}
			if (amount > 0)
			{
				ItemStack left = item.clone();
				left.setAmount(amount);
				leftover.put(i, left);
			}
		}
		return leftover;
	}
}
