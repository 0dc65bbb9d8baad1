/*
 * Helpers shared by the flag tests on top of the simulated server: reading the raw flag state,
 * registering test listeners with the plugin, finding a line told to one player, and waiting out a
 * short flag.
 */
package com.massivecraft.massivecombat.flag;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

import com.massivecraft.massivecombat.MassiveCombat;
import com.massivecraft.massivecombat.ServerTestBase;
import com.massivecraft.massivecombat.entity.MPlayer;

public abstract class FlagTestBase extends ServerTestBase
{
	protected boolean flagged(Player player)
	{
		// Reads the stored flag state through `isFlaggedRaw` instead of going through any other
		// check.
		return MPlayer.get(player).isFlaggedRaw();
	}
	
	protected void listen(Listener listener)
	{
		Bukkit.getPluginManager().registerEvents(listener, MassiveCombat.get());
	}
	
	protected static boolean told(List<String> out, String name, String text)
	{
		// A line counts only if it starts with the player's bracketed name and a space, so "[Al] "
		// can never match "[Alice] ".
		for (String line : out) if (line.startsWith("[" + name + "] ") && line.contains(text)) return true;
		return false;
	}
	
	/**
	 * Sleeps past the 200 ms flag time the tests set, then ticks so the periodic check ends the
	 * flag.
	 */
	protected void expire() throws InterruptedException
	{
		Thread.sleep(300);
		this.run("tick 10");
	}
}
