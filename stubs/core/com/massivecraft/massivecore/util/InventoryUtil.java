// Replacement of the core library: InventoryUtil, reads and writes a player's hand, armor and inventory sections.
package com.massivecraft.massivecore.util;

import com.massivecraft.massivecore.MassiveCore;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * Null-tolerant getters and setters for the main hand and armor slots, copying accessors for the
 * armor, storage and extra sections, client resends run through the scheduler, and item tests in
 * which null, air or a non-positive amount count as nothing.
 */
public class InventoryUtil
{
	// -------------------------------------------- //
	// UPDATE
	// -------------------------------------------- //

	// Resends the inventory to the player's client.
	public static void update(HumanEntity human)
	{
		if ( ! (human instanceof Player)) return;
		((Player) human).updateInventory();
	}

	// Resends on the next tick.
	public static void updateSoon(HumanEntity human)
	{
		updateDelayed(human, 0L);
	}

	// Resends a little later, after the server has sent its own state.
	public static void updateLater(HumanEntity human)
	{
		updateDelayed(human, 2L);
	}

	private static void updateDelayed(final HumanEntity human, long delay)
	{
		if ( ! (human instanceof Player)) return;
		Bukkit.getScheduler().scheduleSyncDelayedTask(MassiveCore.get(), new Runnable()
		{
			@Override
			public void run()
			{
				update(human);
			}
		}, delay);
	}

	// -------------------------------------------- //
	// WEAPON AND ARMOR
	// -------------------------------------------- //

	public static ItemStack getWeapon(HumanEntity human)
	{
		if (human == null) return null;
		return human.getInventory().getItemInMainHand();
	}

	public static void setWeapon(HumanEntity human, ItemStack weapon)
	{
		if (human == null) return;
		human.getInventory().setItemInMainHand(weapon);
	}

	public static ItemStack getHelmet(HumanEntity human)
	{
		if (human == null) return null;
		return human.getInventory().getHelmet();
	}

	public static void setHelmet(HumanEntity human, ItemStack helmet)
	{
		if (human == null) return;
		human.getInventory().setHelmet(helmet);
	}

	public static ItemStack getChestplate(HumanEntity human)
	{
		if (human == null) return null;
		return human.getInventory().getChestplate();
	}

	public static void setChestplate(HumanEntity human, ItemStack chestplate)
	{
		if (human == null) return;
		human.getInventory().setChestplate(chestplate);
	}

	public static ItemStack getLeggings(HumanEntity human)
	{
		if (human == null) return null;
		return human.getInventory().getLeggings();
	}

	public static void setLeggings(HumanEntity human, ItemStack leggings)
	{
		if (human == null) return;
		human.getInventory().setLeggings(leggings);
	}

	public static ItemStack getBoots(HumanEntity human)
	{
		if (human == null) return null;
		return human.getInventory().getBoots();
	}

	public static void setBoots(HumanEntity human, ItemStack boots)
	{
		if (human == null) return;
		human.getInventory().setBoots(boots);
	}

	// -------------------------------------------- //
	// CONTENT SECTIONS (copies)
	// -------------------------------------------- //

	public static ItemStack[] getContentsArmor(PlayerInventory inventory)
	{
		return clone(inventory.getArmorContents());
	}

	public static void setContentsArmor(PlayerInventory inventory, ItemStack[] armor)
	{
		inventory.setArmorContents(clone(armor));
	}

	public static ItemStack[] getContentsStorage(PlayerInventory inventory)
	{
		return clone(inventory.getStorageContents());
	}

	public static void setContentsStorage(PlayerInventory inventory, ItemStack[] storage)
	{
		inventory.setStorageContents(clone(storage));
	}

	public static ItemStack[] getContentsExtra(PlayerInventory inventory)
	{
		return clone(inventory.getExtraContents());
	}

	public static void setContentsExtra(PlayerInventory inventory, ItemStack[] extra)
	{
		inventory.setExtraContents(clone(extra));
	}

	// -------------------------------------------- //
	// ITEMS
	// -------------------------------------------- //

	public static ItemStack clone(ItemStack itemStack)
	{
		if (itemStack == null) return null;
		return itemStack.clone();
	}

	public static ItemStack[] clone(ItemStack[] itemStacks)
	{
		if (itemStacks == null) return null;
		ItemStack[] ret = new ItemStack[itemStacks.length];
		for (int i = 0; i < itemStacks.length; i++)
		{
			ret[i] = clone(itemStacks[i]);
		}
		return ret;
	}

	public static boolean isNothing(ItemStack itemStack)
	{
		if (itemStack == null) return true;
		if (itemStack.getType() == null || itemStack.getType() == Material.AIR) return true;
		return itemStack.getAmount() <= 0;
	}

	public static boolean isSomething(ItemStack itemStack)
	{
		return ! isNothing(itemStack);
	}

	public static boolean isPotion(ItemStack itemStack)
	{
		if (isNothing(itemStack)) return false;
		Material type = itemStack.getType();
		return type == Material.POTION || type == Material.SPLASH_POTION || type == Material.LINGERING_POTION;
	}

	// Whether items of the material wear down and can be repaired (they have a durability).
	public static boolean isRepairable(Material material)
	{
		return material != null && material.getMaxDurability() > 0;
	}
}
