// Replacement of the core library: IdUtil, finds the online player an object stands for.
package com.massivecraft.massivecore.util;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class IdUtil
{
	// A player, a player's UUID or a player's name (or UUID text) gives the online player; anything else null.
	public static Player getAsPlayer(Object object)
	{
		if (object == null) return null;
		if (object instanceof Player) return (Player) object;
		if (object instanceof UUID) return Bukkit.getPlayer((UUID) object);
		if (object instanceof String)
		{
			String string = (String) object;
			try
			{
				return Bukkit.getPlayer(UUID.fromString(string));
			}
			catch (IllegalArgumentException e)
			{
				return Bukkit.getPlayerExact(string);
			}
		}
		return null;
	}
}
