// Stand-in of the game server's API: an objective on a scoreboard (display name, display slot, scores per entry).
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

public class Objective
{
	private final Scoreboard board;
	private final String name;
	private final String criteria;
	private String displayName;
	final Map<String, Integer> scores = new LinkedHashMap<>();

	Objective(Scoreboard board, String name, String criteria)
	{
		this.board = board;
		this.name = name;
		this.criteria = criteria;
		this.displayName = name;
	}

	public String getDisplayName() { return this.displayName; }


	public void setDisplayName(String displayName)
	{
		this.displayName = displayName;
	}

	public DisplaySlot getDisplaySlot()
	{
		for (Map.Entry<DisplaySlot, Objective> entry : this.board.slots.entrySet())
		{
			if (entry.getValue() == this) return entry.getKey();
		}
		return null;
	}

	public void setDisplaySlot(DisplaySlot slot)
	{
		DisplaySlot current = this.getDisplaySlot();
		if (current != null) this.board.slots.remove(current);
		if (slot != null) this.board.slots.put(slot, this);
	}

	/**
	 * Bukkit throws IllegalStateException once the objective is unregistered; this stub keeps
	 * handing out scores after unregister.
	 */
	public Score getScore(String entry)
	{
		return new Score(this, entry);
	}

	public void unregister()
	{
		this.setDisplaySlot(null);
		this.board.objectives.remove(this.name);
		this.scores.clear();
		Scoreboard.print("objective " + this.name + " removed");
	}

	@Override
	public String toString()
	{
		return "Objective{" + this.name + ", " + this.criteria + ", " + this.displayName + ", " + this.scores + "}";
	}

}
