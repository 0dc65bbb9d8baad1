package com.massivecraft.massivecombat.engine;

import com.massivecraft.massivecombat.entity.MConf;
import com.massivecraft.massivecore.collections.WorldExceptionSet;
import com.massivecraft.massivecore.event.EventMassiveCoreBoardEnsure;
import com.massivecraft.massivecore.nms.TeamOptionKey;
import com.massivecraft.massivecore.nms.TeamOptionValue;
import com.massivecraft.massivecore.util.BoardUtil;
import com.massivecraft.massivecore.util.MUtil;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

/**
 * Sets the collision rule of the player's key team on every board: ALWAYS in collideWorlds, NEVER
 * elsewhere.
 */
public class EngineCollision extends EngineAbstract
{
	// -------------------------------------------- //
	// INSTANCE
	// -------------------------------------------- //
	
	private static final EngineCollision i = new EngineCollision();
	public static EngineCollision get() { return i; }
	
	public EngineCollision()
	{
		// PERIOD
		// This is just a fallback method for correcting situations where we missed something.
		// We have dedicated listeners for updating per player changes.
		this.setPeriod(60L);
		
		// The first run waits 11 ticks, then the check repeats every 60 ticks (3 seconds at 20
		// ticks per second).
		this.setDelay(11L);
	}
	
	// -------------------------------------------- //
	// RUN
	// -------------------------------------------- //
	
	@Override
	public void run()
	{
		this.update();
	}
	
	// -------------------------------------------- //
	// COLLISION TEAM COMPATIBILITY TWEAK
	// -------------------------------------------- //
	
	@EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
	public void update(EventMassiveCoreBoardEnsure event)
	{
		// Do not request non existing e.g. collision team data without server version support
		if (!MConf.get().scoreboardFeaturesEnabled) return;
		
		// First of all we enable the compatibility tweak 
		if ( ! MConf.get().scoreboardExtraCompatibility)
		{
			// Remember that this might be just our fallback board.
			// No need going all in and making the board visible...
			event.setEnsureBoardEnabled();
		}
		
		// This special scoreboard rule should also apply.
		event.setEnsureTeamEnabled();
		
		// Even if the tweak is enabled we still only want it to be active in specific worlds.
		// If the exceptions are empty it means that it should be active everywhere.
		// Else, more custom logic is needed. 
		WorldExceptionSet worlds = MConf.get().collideWorlds;
		// With no exceptions the rule is identical in every world, so the strict team rule is not
		// required.
		if (worlds.exceptions.isEmpty()) return;
		
		// Ensure the collision team strict rule is enabled.
		// This is if our collision team has to be the first option to choose, no matter what. 
		event.setEnsureTeamStrict();
	}
	
	// -------------------------------------------- //
	// LISTENER
	// -------------------------------------------- //
	
	@EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
	public void update(PlayerChangedWorldEvent event)
	{
		Player player = event.getPlayer();
		this.update(player);
	}
	
	/**
	 * MONITOR because these handlers only read the event and never change its outcome.
	 */
	@EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
	public void update(PlayerJoinEvent event)
	{
		Player player = event.getPlayer();
		this.update(player);
	}
	
	// -------------------------------------------- //
	// UPDATE
	// -------------------------------------------- //
	
	public void update()
	{
		for (Player player : MUtil.getOnlinePlayers())
		{
			this.update(player);
		}
	}
	
	public void update(Player player)
	{
		// Only the world set decides here; unlike the attribute engine, player state is not
		// checked.
		boolean enabled = MConf.get().collideWorlds.contains(player);
		this.update(player, enabled);
	}
	
	public void update(Player player, boolean enabled)
	{
		updateTeam(player, enabled);
	}
	
	// -------------------------------------------- //
	// UPDATE Collision Team
	// -------------------------------------------- //
	
	public void updateTeam(Player player, boolean enabled)
	{
		for (Scoreboard board : BoardUtil.getBoards())
		{
			this.updateTeam(board, player, enabled);
		}
	}

	public void updateTeam(Scoreboard board, Player player, boolean enabled)
	{
		Team team = BoardUtil.getKeyTeam(board, player);
		// Players without a key team on this board are skipped; the periodic run retries them.
		if (team == null) return;

		TeamOptionKey key = TeamOptionKey.COLLISION_RULE;
		TeamOptionValue value = enabled ? TeamOptionValue.ALWAYS : TeamOptionValue.NEVER;
		
		BoardUtil.setTeamOption(team, key, value);
	}
	
}
