/*
 * When a player clicks in a way that touches a potion, and is in a configured world, this splits
 * every potion stack in the player's storage slots into single potions one tick later. Each potion
 * slot is emptied and its items are placed back one by one. Each item goes into the first empty
 * slot at or after where the stack was, then wraps round to the earlier slots, and is dropped at
 * the player's eye location if no slot is free. The client view is refreshed afterwards.
 */
package com.massivecraft.massivecombat.engine;

import com.massivecraft.massivecombat.entity.MConf;
import com.massivecraft.massivecore.util.InventoryUtil;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class EnginePotionSplit extends EngineAbstract
{
	// -------------------------------------------- //
	// INSTANCE & CONSTRUCT
	// -------------------------------------------- //
	
	private static final EnginePotionSplit i = new EnginePotionSplit();
	public static EnginePotionSplit get() { return i; }
	
	// -------------------------------------------- //
	// CALLING
	// -------------------------------------------- //
	
	@EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
	public void onInventoryClick(final InventoryClickEvent event)
	{
		// The potion test runs first because it only reads the event, before any configuration
		// lookup.
		if ( ! isPotion(event)) return;
		
		// Trigger?
		HumanEntity human = event.getWhoClicked();
		if (human == null) return;
		// The world set is queried with the player, so the split only applies in the worlds it
		// lists.
		if ( ! MConf.get().potionSplitWorlds.contains(human)) return;
		
		this.splitSoon(event);
	}
	
	// -------------------------------------------- //
	// LOGIC
	// -------------------------------------------- //
	
	public void splitSoon(final InventoryClickEvent event)
	{
		// Deferring to a scheduled task lets the click finish changing the inventory first, so the
		// split sees the final contents rather than the contents before the click.
		Bukkit.getScheduler().runTask(this.getPlugin(), new Runnable()
		{
			@Override
			public void run()
			{
				split(event);
			}
		});
	}
	
	public static void split(final InventoryClickEvent event)
	{
		// Extract
		InventoryView view = event.getView();
		
		Inventory inventory = view.getBottomInventory();
		if (inventory == null) return;
		// Only a player inventory in the bottom half of the view is split; any other bottom
		// inventory is left alone.
		if (inventory.getType() != InventoryType.PLAYER) return;
		
		HumanEntity human = event.getWhoClicked();
		Location location = human.getEyeLocation();
		
		split(inventory, location);
		InventoryUtil.update(human);
	}
	
	public static void split(Inventory inventory, Location location)
	{
		// Scanning stops at the storage size, so the extra player-inventory slots above 36 are
		// never touched.
		int size = getSizeStorage(inventory);
		
		for (int slot = 0; slot < size; slot++)
		{
			ItemStack itemStack = inventory.getItem(slot);
			if ( ! InventoryUtil.isPotion(itemStack)) continue;
			// The slot is cleared before re-placing, so the first single potion lands back in its
			// own slot. For example, a stack of 3 in slot 5 leaves one potion in slot 5 and puts
			// the other two in the next empty slots after it. Later passes meet those singles and
			// put each back where it was.
			inventory.setItem(slot, null);
			add(inventory, location, itemStack, slot);
		}
	}
	
	public static void add(final Inventory inventory, final Location location, ItemStack itemStack, int slot)
	{
		int amount = itemStack.getAmount();
		// A copy with amount 1 is made, so the original stack's amount still controls how many
		// times to place.
		ItemStack one = new ItemStack(itemStack);
		one.setAmount(1);
		for (int i = 1; i <= amount; i++)
		{
			place(inventory, location, one, slot);
		}
	}
	
	public static void place(final Inventory inventory, final Location location, final ItemStack one, int slot)
	{
		// TAKE 1: Check all slots starting at the original slot
		int size = getSizeStorage(inventory);
		for (int i = slot ; i < size; i++)
		{
			if (placeAttempt(inventory, location, one, i)) return;
		}
		
		// TAKE 2: Check all slots before the original slot
		for (int i = 0 ; i < slot; i++)
		{
			if (placeAttempt(inventory, location, one, i)) return;
		}
		
		// TAKE 3: Drop naturally instead of placing
		location.getWorld().dropItem(location, one);
	}
	
	public static boolean placeAttempt(final Inventory inventory, final Location location, final ItemStack one, int slot)
	{
		ItemStack current = inventory.getItem(slot);
		// A slot counts as free only when it holds nothing; slots that already hold something are
		// skipped, even matching potions.
		if (InventoryUtil.isSomething(current)) return false;
		inventory.setItem(slot, one);
		return true;
	}
	
	public static int getSizeStorage(Inventory inventory)
	{
		int ret = inventory.getSize();
		// A player inventory is capped at 36 slots, whatever getSize reports; other inventories
		// use their full size.
		if (inventory instanceof PlayerInventory) ret = 36;
		return ret;
	}
	
	// -------------------------------------------- //
	// POTION
	// -------------------------------------------- //
	
	public static boolean isPotion(InventoryClickEvent event)
	{
		// Current Item
		if (InventoryUtil.isPotion(event.getCurrentItem())) return true;
		
		// Cursor
		if (InventoryUtil.isPotion(event.getCursor())) return true;
		
		// Number Key
		if (event.getClick() == ClickType.NUMBER_KEY)
		{
			// For a number-key click, the hotbar button index is read as a slot of the bottom
			// inventory, so a potion about to be swapped in from the hotbar also triggers the
			// split.
			ItemStack hotbar = event.getView().getBottomInventory().getItem(event.getHotbarButton());
			if (InventoryUtil.isPotion(hotbar)) return true;
		}
		
		return false;
	}
}
