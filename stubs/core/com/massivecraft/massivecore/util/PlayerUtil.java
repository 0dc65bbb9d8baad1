// Replacement of the core library: PlayerUtil, tells a repeated death event of a player who has not respawned since.
package com.massivecraft.massivecore.util;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;

public class PlayerUtil
{
	// The death event counted for each player since the last respawn (or join).
	private static final Map<UUID, PlayerDeathEvent> deaths = new HashMap<>();

	// False for the first death event of a death (however often it is asked about), true for any other event of the same death.
	public static boolean isDuplicateDeathEvent(PlayerDeathEvent event)
	{
		Player player = event.getEntity();
		if (player == null) return false;
		UUID id = player.getUniqueId();
		PlayerDeathEvent first = deaths.get(id);
		if (first == null)
		{
			deaths.put(id, event);
			return false;
		}
		return first != event;
	}

	// The death is over (respawn, join or quit): the next death event counts again.
	public static void resetDeath(Player player)
	{
		if (player == null) return;
		deaths.remove(player.getUniqueId());
	}
}
