// Stand-in of the game server's API: a team on a scoreboard (entries and options).
package org.bukkit.scoreboard;

import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class Team
{
	private final Scoreboard board;
	private final String name;
	final Set<String> entries = new LinkedHashSet<>();
	private final Map<Option, OptionStatus> options = new EnumMap<>(Option.class);

	Team(Scoreboard board, String name)
	{
		this.board = board;
		this.name = name;
	}

	public String getName() { return this.name; }

	public OptionStatus getOption(Option option)
	{
		OptionStatus ret = this.options.get(option);
		return ret == null ? OptionStatus.ALWAYS : ret;
	}

	public void setOption(Option option, OptionStatus status)
	{
		if (this.options.put(option, status) != status) Scoreboard.print("team " + this.name + " " + option + " " + status);
	}

	public boolean hasEntry(String entry) { return this.entries.contains(entry); }

	public void addEntry(String entry)
	{
		for (Team team : this.board.teams.values())
		{
			if (team != this) team.entries.remove(entry);
		}
		this.entries.add(entry);
	}

	public boolean removeEntry(String entry)
	{
		return this.entries.remove(entry);
	}

	@Override
	public String toString()
	{
		return "Team{" + this.name + ", " + this.entries + ", " + this.options + "}";
	}

	/**
	 * Bukkit also has NAME_TAG_VISIBILITY and DEATH_MESSAGE_VISIBILITY options.
	 */
	public enum Option
	{
		COLLISION_RULE;
	}

	/**
	 * Bukkit also has FOR_OTHER_TEAMS and FOR_OWN_TEAM.
	 */
	public enum OptionStatus
	{
		ALWAYS,
		NEVER;
	}

}
