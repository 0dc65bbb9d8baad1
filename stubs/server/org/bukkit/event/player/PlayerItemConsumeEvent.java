// Stand-in of the game server's API: a player eats or drinks an item.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.inventory.ItemStack;

public class PlayerItemConsumeEvent extends PlayerEvent implements Cancellable
{
	private ItemStack item;
	private boolean cancel;

	public PlayerItemConsumeEvent(Player player, ItemStack item)
	{
		super(player);
		this.item = item;
	}

	public ItemStack getItem()
	{
		return this.item == null ? null : this.item.clone();
	}

	@Override public boolean isCancelled() { return this.cancel; }
	@Override public void setCancelled(boolean cancel) { this.cancel = cancel; }
}
