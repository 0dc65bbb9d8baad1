// Replacement of the core library: PlayerState, where a player is in joining, playing, respawning and leaving; kept by the core's main engine.
package com.massivecraft.massivecore;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.entity.Player;

public enum PlayerState
{
	JOINING,
	JOINED,
	RESPAWNING,
	LEAVING,
	LEFT,
	;

	private static final Map<UUID, PlayerState> states = new ConcurrentHashMap<>();

	// A player the core has not seen yet counts as JOINED while online (for example joined before it ran).
	public static PlayerState get(Player player)
	{
		if (player == null) return LEFT;
		PlayerState ret = states.get(player.getUniqueId());
		if (ret != null) return ret;
		return player.isOnline() ? JOINED : LEFT;
	}

	public static void set(Player player, PlayerState state)
	{
		if (player == null) return;
		if (state == null)
		{
			states.remove(player.getUniqueId());
		}
		else
		{
			states.put(player.getUniqueId(), state);
		}
	}
}
