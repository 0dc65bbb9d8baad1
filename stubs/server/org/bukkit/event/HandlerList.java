// Stand-in of the game server's API: handler lists; the handlers themselves live in the PluginManager.
package org.bukkit.event;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;

public class HandlerList
{
	private static final Map<Class<?>, HandlerList> LISTS = new ConcurrentHashMap<>();

	static HandlerList of(Class<?> eventClass)
	{
		return LISTS.computeIfAbsent(eventClass, c -> new HandlerList());
	}

	public HandlerList()
	{
	}

	public static void unregisterAll(Listener listener)
	{
		if (Bukkit.getServer() == null) return;
		Bukkit.getPluginManager().unregisterListener(listener);
	}
}
