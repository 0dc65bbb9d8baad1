/*
 * On a player's death, decides from the config and the player's flag state whether armor,
 * inventory items and XP are kept. Kept stacks are subtracted from the event's drop list, and the
 * kept arrays go to a TaskKeep that is scheduled to return them. The subtraction goes through
 * thoseMinusThese, which loads the drops into a temporary Bukkit inventory and calls removeItem.
 * Amounts are therefore subtracted the way an inventory does it, not by list equality.
 */
package com.massivecraft.massivecombat.engine;

import com.massivecraft.massivecombat.TaskKeep;
import com.massivecraft.massivecombat.entity.MConf;
import com.massivecraft.massivecombat.entity.MPlayer;
import com.massivecraft.massivecore.Engine;
import com.massivecraft.massivecore.util.InventoryUtil;
import com.massivecraft.massivecore.util.PlayerUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class EngineKeep extends Engine
{
	// -------------------------------------------- //
	// INSTANCE
	// -------------------------------------------- //
	
	private static EngineKeep i = new EngineKeep();
	public static EngineKeep get() { return i; }

	// -------------------------------------------- //
	// EVENT HANDLERS
	// -------------------------------------------- //
		
	@EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
	public void onDeath(PlayerDeathEvent event)
	{
		// Fetch
		if (PlayerUtil.isDuplicateDeathEvent(event)) return;
		Player player = event.getEntity();
		MPlayer mplayer = MPlayer.get(player);
		if (mplayer == null) return;
		
		// Tick
		long now = System.currentTimeMillis();
		// The flag state is ticked first, with the same now that is passed to isEnabled, so the
		// keep settings are judged on the state at the moment of death.
		mplayer.tickFlagged(now);

		// Determine if we keep stuff
		boolean keepArmor = mplayer.isEnabled(MConf.get().flagKeepArmor, false, now);
		boolean keepItems = mplayer.isEnabled(MConf.get().flagKeepItems, false, now);
		boolean keepXp = mplayer.isEnabled(MConf.get().flagKeepXp, false, now);
		
		// XP
		event.setKeepLevel(keepXp);
		// A kept level also zeroes the dropped exp, so no orbs duplicate it. When XP is not kept,
		// the player's exp and level are zeroed.
		if (keepXp)
		{
			event.setDroppedExp(0);
		}
		else
		{
			player.setExp(0);
			player.setLevel(0);
		}
		
		// INVENTORY - ARMOR
		// Kept armor is removed from the drops right away in the event.
		PlayerInventory inventory = player.getInventory();
		// Arrays stay null for the parts that are not kept, and TaskKeep receives those nulls as
		// they are.
		ItemStack[] armor = null;
		if (keepArmor)
		{
			armor = InventoryUtil.getContentsArmor(inventory);
			thoseMinusThese(event.getDrops(), armor);
		}
		
		// INVENTORY - ITEMS
		// Kept items are removed from the drops right away in the event.
		ItemStack[] storage = null;
		ItemStack[] extra = null;
		if (keepItems)
		{
			storage = InventoryUtil.getContentsStorage(inventory);
			// Storage and extra contents are each subtracted from the drops in a separate pass.
			thoseMinusThese(event.getDrops(), storage);
			
			extra = InventoryUtil.getContentsExtra(inventory);
			thoseMinusThese(event.getDrops(), extra);
		}

		// Give the kept stuff back through a scheduled task
		new TaskKeep()
			.setPlayer(player)
			.setArmor(armor)
			.setStorage(storage)
			.setExtra(extra)
			.schedule();
	}
		
	// -------------------------------------------- //
	// HELPER
	// -------------------------------------------- //
	
	public static <T> T[] withoutNulls(T[] objects, T[] ret)
	{
		// Collects the non-null elements into ret's array type. With a zero-length ret, toArray
		// allocates a new array of exactly the right length.
		List<T> temp = new ArrayList<>();
		for (T object : objects)
		{
			if (object != null)
			{
				temp.add(object);
			}
		}
		
		return temp.toArray(ret);
	}
	
	public static <T> List<T> withoutNulls(List<T> objects)
	{
		// Builds a new list and leaves the input list unchanged.
		List<T> ret = new ArrayList<>();
		for (T object : objects)
		{
			if (object == null)
			{
				continue;
			}
			ret.add(object);
		}
		return ret;
	}
	
	// Removes these from those the way an inventory would, using a temporary inventory.
	public static ItemStack[] thoseMinusThese(ItemStack[] those, ItemStack[] these)
	{
		// The size is rounded up to a multiple of 9, the row width of Bukkit chest inventories.
		// For example, 37 drops give ceil(37/9) = 5 rows, which is 45 slots.
		int invSize = (int) (Math.ceil(those.length / 9.0) * 9);
		Inventory inv = Bukkit.createInventory(null, invSize);
		for (int i = 0; i < those.length; i++)
		{
			// Drops fill the slots in order, and any extra slots stay empty.
			inv.setItem(i, those[i]);
		}
		// Empty slots arrive as nulls and are stripped first. removeItem then subtracts by
		// matching stacks and amounts, so a kept stack of 16 arrows turns a dropped stack of 64
		// into 48.
		inv.removeItem(withoutNulls(these, new ItemStack[0]));
		// The result is compacted without nulls, so it can be shorter than those.
		return withoutNulls(inv.getContents(), new ItemStack[0]);
	}
	
	public static void thoseMinusThese(List<ItemStack> those, ItemStack[] these)
	{
		// The list is changed in place through clear and addAll, so when event.getDrops is passed
		// in, the event's own drops change.
		ItemStack[] thoseArray = those.toArray(new ItemStack[those.size()]);
		List<ItemStack> target = new ArrayList<>(Arrays.asList(thoseMinusThese(thoseArray, these)));
		those.clear();
		those.addAll(target);
	}
		
}
