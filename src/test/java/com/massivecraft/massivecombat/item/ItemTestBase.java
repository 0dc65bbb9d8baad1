package com.massivecraft.massivecombat.item;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.event.Event;

import com.massivecraft.massivecombat.ServerTestBase;

// Fires the event a player's action fires, as the server would, and returns the lines printed meanwhile.
public abstract class ItemTestBase extends ServerTestBase
{
	protected List<String> act(Runnable action)
	{
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bytes, true));
		try
		{
			action.run();
		}
		finally
		{
			System.setOut(out);
		}
		out.print(bytes);
		return new ArrayList<>(Arrays.asList(bytes.toString().split("\n")));
	}

	protected List<String> fire(Event event)
	{
		return this.act(() -> Bukkit.getPluginManager().callEvent(event));
	}
}
