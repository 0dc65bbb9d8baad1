// Replacement of the core library: EventMassiveCoreAfterPlayerRespawn, fired by the core a tick after a respawn, when it has completed.
package com.massivecraft.massivecore.event;

import org.bukkit.entity.Player;

public class EventMassiveCoreAfterPlayerRespawn extends EventMassiveCore
{
	private final Player player;
	public Player getPlayer() { return this.player; }

	public EventMassiveCoreAfterPlayerRespawn(Player player)
	{
		this.player = player;
	}
}
