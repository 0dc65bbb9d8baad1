// Stand-in of the game server's API: a player leaves (fired while still online).
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerQuitEvent extends PlayerEvent
{
	private String quitMessage;

	public PlayerQuitEvent(Player who, String quitMessage)
	{
		super(who);
		this.quitMessage = quitMessage;
	}

	public String getQuitMessage() { return this.quitMessage; }
}
