// Stand-in of the game server's API: a player joined.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerJoinEvent extends PlayerEvent
{
	private String joinMessage;

	public PlayerJoinEvent(Player playerJoined, String joinMessage)
	{
		super(playerJoined);
		this.joinMessage = joinMessage;
	}

	public String getJoinMessage() { return this.joinMessage; }
}
