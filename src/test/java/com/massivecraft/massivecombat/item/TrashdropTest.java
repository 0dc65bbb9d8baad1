/*
 * Checks that in a trashdrop world a dropped item is removed once the drop event fires, and
 * elsewhere it stays.
 */
package com.massivecraft.massivecombat.item;

import static org.junit.jupiter.api.Assertions.*;

import org.bukkit.Material;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

import com.massivecraft.massivecombat.entity.MConf;
import com.massivecraft.massivecore.collections.WorldExceptionSet;

public class TrashdropTest extends ItemTestBase
{
	/**
	 * Spawns a stone item, fires the drop event for it, and reports whether the item entity is
	 * still in the world.
	 */
	private boolean dropStays(Player player)
	{
		Item item = player.getWorld().dropItem(player.getEyeLocation(), new ItemStack(Material.STONE));
		this.fire(new PlayerDropItemEvent(player, item));
		return player.getWorld().getEntities().contains(item);
	}

	@Test
	public void droppedItemGoneOnlyInTrashdropWorld()
	{
		// Only "trash" is in the false-based set. Lee there loses the drop, and Max in the default
		// world keeps it.
		MConf.get().trashdropWorlds = new WorldExceptionSet(false, "trash");
		assertFalse(this.dropStays(this.server.join("Lee", "trash")));
		assertTrue(this.dropStays(this.server.join("Max", null)));
	}
}
