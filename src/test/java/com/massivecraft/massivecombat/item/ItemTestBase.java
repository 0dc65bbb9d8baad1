package com.massivecraft.massivecombat.item;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.event.Event;

import com.massivecraft.massivecombat.ServerTestBase;

// Fires the event a player's action fires, as the server would, and returns the lines printed meanwhile.
public abstract class ItemTestBase extends ServerTestBase
{
	protected List<String> fire(Event event)
	{
		return printedBy(() -> Bukkit.getPluginManager().callEvent(event));
	}
}
