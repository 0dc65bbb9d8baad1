// Stand-in of the game server's API: a player is kicked (fired before the quit event).
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class PlayerKickEvent extends PlayerEvent implements Cancellable
{
	private String leaveMessage;
	private String kickReason;
	private boolean cancel;

	public PlayerKickEvent(Player playerKicked, String kickReason, String leaveMessage)
	{
		super(playerKicked);
		this.kickReason = kickReason;
		this.leaveMessage = leaveMessage;
	}

	public String getReason() { return this.kickReason; }
	public String getLeaveMessage() { return this.leaveMessage; }

	@Override public boolean isCancelled() { return this.cancel; }
	@Override public void setCancelled(boolean cancel) { this.cancel = cancel; }
}
