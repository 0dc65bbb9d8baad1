// Stand-in of the game server's API: a player typed a command; the message is the whole line with the slash.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class PlayerCommandPreprocessEvent extends PlayerEvent implements Cancellable
{
	private String message;
	private boolean cancel;

	public PlayerCommandPreprocessEvent(Player player, String message)
	{
		super(player);
		this.message = message;
	}

	public String getMessage() { return this.message; }

	@Override public boolean isCancelled() { return this.cancel; }
	@Override public void setCancelled(boolean cancel) { this.cancel = cancel; }
}
