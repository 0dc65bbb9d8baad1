// Stand-in of the game server's API: a scoreboard with teams, objectives, display slots and scores.
package org.bukkit.scoreboard;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Bukkit;

public class Scoreboard
{
	final Map<String, Team> teams = new LinkedHashMap<>();
	final Map<String, Objective> objectives = new LinkedHashMap<>();
	final Map<DisplaySlot, Objective> slots = new EnumMap<>(DisplaySlot.class);

	// TEAMS

	public Team registerNewTeam(String name)
	{
		Team team = new Team(this, name);
		this.teams.put(name, team);
		return team;
	}

	public Team getTeam(String name)
	{
		return this.teams.get(name);
	}

	public Team getEntryTeam(String entry)
	{
		for (Team team : this.teams.values())
		{
			if (team.entries.contains(entry)) return team;
		}
		return null;
	}

	// OBJECTIVES

	public Objective registerNewObjective(String name, String criteria)
	{
		Objective objective = new Objective(this, name, criteria);
		this.objectives.put(name, objective);
		return objective;
	}

	public Objective getObjective(String name)
	{
		return this.objectives.get(name);
	}

	public Objective getObjective(DisplaySlot slot)
	{
		return this.slots.get(slot);
	}

	// Stand-in only: a change on a board prints as "[board] ...", so it shows at the console.
	static void print(String change)
	{
		if (Bukkit.getServer() != null) Bukkit.getServer().print("[board] " + change);
	}

}
