// Replacement of the core library: BoardUtil, the scoreboards in use, each player's own (key) team on them, team options and objectives.
package com.massivecraft.massivecore.util;

import com.massivecraft.massivecore.collections.MassiveMap;
import com.massivecraft.massivecore.collections.MassiveSet;
import com.massivecraft.massivecore.nms.TeamOptionKey;
import com.massivecraft.massivecore.nms.TeamOptionValue;

import java.util.Map;
import java.util.Map.Entry;
import java.util.Objects;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class BoardUtil
{
	// -------------------------------------------- //
	// BOARDS AND PLAYERS
	// -------------------------------------------- //

	// The main board and every board an online player sees.
	public static Set<Scoreboard> getBoards()
	{
		Set<Scoreboard> ret = new MassiveSet<>();
		if (Bukkit.getScoreboardManager() != null)
		{
			Scoreboard main = Bukkit.getScoreboardManager().getMainScoreboard();
			if (main != null) ret.add(main);
		}
		for (Player player : MUtil.getOnlinePlayers())
		{
			Scoreboard board = player.getScoreboard();
			if (board != null) ret.add(board);
		}
		return ret;
	}

	// Online players by their board entry (the name).
	public static Map<String, Player> getPlayers()
	{
		Map<String, Player> ret = new MassiveMap<>();
		for (Player player : MUtil.getOnlinePlayers())
		{
			ret.put(getKey(player), player);
		}
		return ret;
	}

	public static String getKey(Player player)
	{
		return player.getName();
	}

	// -------------------------------------------- //
	// KEY TEAM
	// -------------------------------------------- //

	// The name of the player's own team: the entry cut to the 16 characters a team name may have.
	public static String getKeyTeamName(Player player)
	{
		String key = getKey(player);
		return key.length() > 16 ? key.substring(0, 16) : key;
	}

	// The player's own team on the board, when the player is in it; else null.
	public static Team getKeyTeam(Scoreboard board, Player player)
	{
		if (board == null || player == null) return null;
		Team team = board.getTeam(getKeyTeamName(player));
		if (team == null) return null;
		if ( ! team.hasEntry(getKey(player))) return null;
		return team;
	}

	// Makes sure the player has a key team on the board. Without strict a player already in another team stays there.
	public static Team ensureKeyTeam(Scoreboard board, Player player, boolean strict)
	{
		String key = getKey(player);
		Team current = board.getEntryTeam(key);
		String name = getKeyTeamName(player);
		if (current != null && current.getName().equals(name)) return current;
		if (current != null && ! strict) return null;
		Team team = board.getTeam(name);
		if (team == null) team = board.registerNewTeam(name);
		if (current != null) current.removeEntry(key);
		team.addEntry(key);
		return team;
	}

	// -------------------------------------------- //
	// TEAM OPTIONS
	// -------------------------------------------- //

	public static void setTeamOption(Team team, TeamOptionKey key, TeamOptionValue value)
	{
		if (team == null || key == null || value == null) return;
		Team.Option option = Team.Option.valueOf(key.name());
		Team.OptionStatus status = Team.OptionStatus.valueOf(value.name());
		if (team.getOption(option) == status) return;
		team.setOption(option, status);
	}

	// -------------------------------------------- //
	// OBJECTIVES
	// -------------------------------------------- //

	public static Objective getObjective(Scoreboard board, String id, boolean create)
	{
		if (board == null) return null;
		Objective ret = board.getObjective(id);
		if (ret == null && create) ret = board.registerNewObjective(id, "dummy");
		return ret;
	}

	// Sets what is not null: the display name, the display slot and the entries' scores.
	// The persistent flag says whether the objective outlives a restart; the stand-in boards are never saved, so nothing follows from it.
	public static void setObjective(Objective objective, Boolean persistent, String name, DisplaySlot slot, Map<String, Integer> entries)
	{
		if (objective == null) return;
		if (name != null && ! name.equals(objective.getDisplayName())) objective.setDisplayName(name);
		if (slot != null && slot != objective.getDisplaySlot()) objective.setDisplaySlot(slot);
		if (entries == null) return;
		for (Entry<String, Integer> entry : entries.entrySet())
		{
			Integer value = entry.getValue();
			if (value == null) continue;
			Score score = objective.getScore(entry.getKey());
			if (score.isScoreSet() && Objects.equals(score.getScore(), value)) continue;
			score.setScore(value);
		}
	}

	public static void deleteObjective(Scoreboard board, String id)
	{
		if (board == null) return;
		Objective objective = board.getObjective(id);
		if (objective == null) return;
		objective.unregister();
	}
}
