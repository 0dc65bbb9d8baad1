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
		if (name == null) throw new IllegalArgumentException("Team name cannot be null");
		if (name.length() > 16) throw new IllegalArgumentException("Team name '" + name + "' is longer than the limit of 16 characters");
		if (this.teams.containsKey(name)) throw new IllegalArgumentException("Team name '" + name + "' is already in use");
		Team team = new Team(this, name);
		this.teams.put(name, team);
		return team;
	}

	public Team getTeam(String name)
	{
		if (name == null) throw new IllegalArgumentException("Team name cannot be null");
		return this.teams.get(name);
	}

	public Team getEntryTeam(String entry)
	{
		if (entry == null) throw new IllegalArgumentException("Entry cannot be null");
		for (Team team : this.teams.values())
		{
			if (team.entries.contains(entry)) return team;
		}
		return null;
	}

	// OBJECTIVES

	public Objective registerNewObjective(String name, String criteria)
	{
		if (name == null) throw new IllegalArgumentException("Objective name cannot be null");
		if (criteria == null) throw new IllegalArgumentException("Criteria cannot be null");
		if (name.length() > 16) throw new IllegalArgumentException("The name '" + name + "' is longer than the limit of 16 characters");
		if (this.objectives.containsKey(name)) throw new IllegalArgumentException("An objective of name '" + name + "' already exists");
		Objective objective = new Objective(this, name, criteria);
		this.objectives.put(name, objective);
		return objective;
	}

	public Objective getObjective(String name)
	{
		if (name == null) throw new IllegalArgumentException("Name cannot be null");
		return this.objectives.get(name);
	}

	public Objective getObjective(DisplaySlot slot)
	{
		if (slot == null) throw new IllegalArgumentException("Display slot cannot be null");
		return this.slots.get(slot);
	}

	// Stand-in only: a change on a board prints as "[board] ...", so it shows at the console.
	static void print(String change)
	{
		if (Bukkit.getServer() != null) Bukkit.getServer().print("[board] " + change);
	}

}
