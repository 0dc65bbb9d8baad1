/*
 * Restores saved inventory contents to a player from a scheduled task. The fields hold armor,
 * storage and extra item arrays set through chainable setters. run writes each non-null array into
 * the player's inventory and then sends one update. schedule queues it on the main server thread
 * for a later tick.
 */
package com.massivecraft.massivecombat;

import com.massivecraft.massivecore.util.InventoryUtil;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class TaskKeep implements Runnable
{
	// -------------------------------------------- //
	// FIELDS
	// -------------------------------------------- //
	
	private Player player;
	public Player getPlayer() { return this.player; }
	public TaskKeep setPlayer(Player player) { this.player = player; return this; }

	private ItemStack[] armor;
	public ItemStack[] getArmor() { return this.armor; }
	public TaskKeep setArmor(ItemStack[] armor) { this.armor = armor; return this; }

	private ItemStack[] storage;
	public ItemStack[] getStorage() { return this.storage; }
	public TaskKeep setStorage(ItemStack[] storage) { this.storage = storage; return this; }

	private ItemStack[] extra;
	public ItemStack[] getExtra() { return this.extra; }
	public TaskKeep setExtra(ItemStack[] extra) { this.extra = extra; return this; }
	
	// -------------------------------------------- //
	// OVERRIDE
	// -------------------------------------------- //
	
	@Override
	public void run()
	{
		Player player = this.getPlayer();
		// setPlayer must be called before run, because the inventory is read from that player
		// straight away.
		PlayerInventory inventory = player.getInventory();
		
		ItemStack[] armor = this.getArmor();
		// A null array leaves that part of the inventory untouched, so a caller can restore only
		// some sections.
		if (armor != null) InventoryUtil.setContentsArmor(inventory, armor);

		ItemStack[] storage = this.getStorage();
		if (storage != null) InventoryUtil.setContentsStorage(inventory, storage);

		ItemStack[] extra = this.getExtra();
		if (extra != null) InventoryUtil.setContentsExtra(inventory, extra);

		// Pushes the rewritten inventory to the player once, after all three sections are set.
		InventoryUtil.update(player);
	}
	
	public void schedule()
	{
		Bukkit.getScheduler().scheduleSyncDelayedTask(MassiveCombat.get(), this);
	}
}
