// Stand-in of the game server's API: a player died.
package org.bukkit.event.entity;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class PlayerDeathEvent extends EntityDeathEvent
{
	private String deathMessage;
	private boolean keepLevel = false;
	private boolean keepInventory = false;

	public PlayerDeathEvent(Player player, List<ItemStack> drops, int droppedExp, String deathMessage)
	{
		super(player, drops, droppedExp);
		this.deathMessage = deathMessage;
	}

	@Override
	public Player getEntity()
	{
		return (Player) this.entity;
	}

	public String getDeathMessage() { return this.deathMessage; }
	public void setDeathMessage(String deathMessage) { this.deathMessage = deathMessage; }
	public boolean getKeepLevel() { return this.keepLevel; }
	public void setKeepLevel(boolean keepLevel) { this.keepLevel = keepLevel; }
	/**
	 * Unlike Bukkit, no setKeepInventory exists, so this always gives false.
	 */
	public boolean getKeepInventory() { return this.keepInventory; }
}
