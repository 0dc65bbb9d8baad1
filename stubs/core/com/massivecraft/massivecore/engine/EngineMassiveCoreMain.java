// Replacement of the core library: the core's own listener; keeps PlayerState, fires the leave, after-respawn and board-ensure events, and ensures the boards.
package com.massivecraft.massivecore.engine;

import com.massivecraft.massivecore.Engine;
import com.massivecraft.massivecore.PlayerState;
import com.massivecraft.massivecore.event.EventMassiveCoreAfterPlayerRespawn;
import com.massivecraft.massivecore.event.EventMassiveCoreBoardEnsure;
import com.massivecraft.massivecore.event.EventMassiveCorePlayerLeave;
import com.massivecraft.massivecore.util.BoardUtil;
import com.massivecraft.massivecore.util.MUtil;
import com.massivecraft.massivecore.util.PlayerUtil;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.scoreboard.Scoreboard;

public class EngineMassiveCoreMain extends Engine
{
	private static EngineMassiveCoreMain i = new EngineMassiveCoreMain();
	public static EngineMassiveCoreMain get() { return i; }

	public EngineMassiveCoreMain()
	{
		// The periodic board ensure, once a second.
		this.setPeriod(20L);
	}

	@Override
	public void run()
	{
		this.ensureBoards();
	}

	// -------------------------------------------- //
	// JOIN
	// -------------------------------------------- //

	@EventHandler(priority = EventPriority.LOWEST)
	public void joinFirst(PlayerJoinEvent event)
	{
		Player player = event.getPlayer();
		PlayerState.set(player, PlayerState.JOINING);
		PlayerUtil.resetDeath(player);
		this.ensureBoards();
	}

	@EventHandler(priority = EventPriority.MONITOR)
	public void joinLast(PlayerJoinEvent event)
	{
		PlayerState.set(event.getPlayer(), PlayerState.JOINED);
	}

	// -------------------------------------------- //
	// LEAVE
	// -------------------------------------------- //

	// A kick that goes through: the player leaves (the quit that follows fires a second, non-kick leave).
	@EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
	public void kick(PlayerKickEvent event)
	{
		this.leave(event.getPlayer(), true);
	}

	@EventHandler(priority = EventPriority.LOWEST)
	public void quitFirst(PlayerQuitEvent event)
	{
		this.leave(event.getPlayer(), false);
	}

	@EventHandler(priority = EventPriority.MONITOR)
	public void quitLast(PlayerQuitEvent event)
	{
		Player player = event.getPlayer();
		PlayerState.set(player, PlayerState.LEFT);
		PlayerUtil.resetDeath(player);
	}

	public void leave(Player player, boolean kick)
	{
		PlayerState.set(player, PlayerState.LEAVING);
		new EventMassiveCorePlayerLeave(player, kick).run();
	}

	// -------------------------------------------- //
	// RESPAWN
	// -------------------------------------------- //

	@EventHandler(priority = EventPriority.LOWEST)
	public void respawnFirst(PlayerRespawnEvent event)
	{
		Player player = event.getPlayer();
		PlayerState.set(player, PlayerState.RESPAWNING);
		PlayerUtil.resetDeath(player);
	}

	// The respawn completes after the event; a tick later the player is back in the game.
	@EventHandler(priority = EventPriority.MONITOR)
	public void respawnLast(PlayerRespawnEvent event)
	{
		final Player player = event.getPlayer();
		Bukkit.getScheduler().scheduleSyncDelayedTask(this.getPlugin(), new Runnable()
		{
			@Override
			public void run()
			{
				if ( ! player.isOnline()) return;
				if (PlayerState.get(player) != PlayerState.RESPAWNING) return;
				PlayerState.set(player, PlayerState.JOINED);
				new EventMassiveCoreAfterPlayerRespawn(player).run();
			}
		}, 1L);
	}

	// -------------------------------------------- //
	// BOARDS
	// -------------------------------------------- //

	// Asks the listeners what to ensure, then gives each player a board (when asked) and each player a key team on every board (when asked; strict moves the player into it).
	public void ensureBoards()
	{
		EventMassiveCoreBoardEnsure event = new EventMassiveCoreBoardEnsure();
		event.run();
		if (event.isCancelled()) return;

		if (event.isEnsureBoardEnabled())
		{
			for (Player player : MUtil.getOnlinePlayers())
			{
				if (player.getScoreboard() != null) continue;
				player.setScoreboard(Bukkit.getScoreboardManager().getMainScoreboard());
			}
		}

		if (event.isEnsureTeamEnabled())
		{
			boolean strict = event.isEnsureTeamStrict();
			for (Scoreboard board : BoardUtil.getBoards())
			{
				for (Player player : BoardUtil.getPlayers().values())
				{
					BoardUtil.ensureKeyTeam(board, player, strict);
				}
			}
		}
	}
}
