// Replacement of the core library: EventMassiveCorePlayerLeave, fired by the core for a quit or a kick while the player is still online.
package com.massivecraft.massivecore.event;

import org.bukkit.entity.Player;

public class EventMassiveCorePlayerLeave extends EventMassiveCore
{
	private final Player player;
	public Player getPlayer() { return this.player; }

	private final boolean kick;
	public boolean isKick() { return this.kick; }

	public EventMassiveCorePlayerLeave(Player player, boolean kick)
	{
		this.player = player;
		this.kick = kick;
	}
}
