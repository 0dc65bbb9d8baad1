/*
 * Shows each player's health below their name on every scoreboard that BoardUtil returns,
 * refreshed on each run. The value for each player is computed once and written to the same
 * objective on every board. When the feature is switched off, or the engine is deactivated, that
 * objective is deleted from all boards instead.
 */
package com.massivecraft.massivecombat.engine;

import com.massivecraft.massivecombat.entity.MConf;
import com.massivecraft.massivecore.Engine;
import com.massivecraft.massivecore.collections.MassiveMap;
import com.massivecraft.massivecore.util.BoardUtil;

import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

public class EngineHealth extends Engine
{
	// -------------------------------------------- //
	// STATIC ETC
	// -------------------------------------------- //
	
	public static final String ID = "MassiveHealth";
	public static final Boolean PERSISTENT = false;
	public static final String NAME = "%";
	public static final DisplaySlot SLOT = DisplaySlot.BELOW_NAME;
	
	// -------------------------------------------- //
	// INSTANCE
	// -------------------------------------------- //
	
	private static EngineHealth i = new EngineHealth();
	public static EngineHealth get() { return i; }

	// -------------------------------------------- //
	// CONSTRUCTOR
	// -------------------------------------------- //
	
	private EngineHealth()
	{
		this.setPeriod(1L);
	}
	
	// -------------------------------------------- //
	// ENABLE/DISABLE
	// -------------------------------------------- //
	
	@Override
	public void setActiveInner(boolean active)
	{
		// Deactivation passes false, which deletes the objective so that no stale health number
		// stays on screen.
		if (!active)
		{
			this.update(false);
		}
	}
	
	// -------------------------------------------- //
	// TASK
	// -------------------------------------------- //
	
	@Override
	public void run()
	{
		this.update();
	}
	
	public void update()
	{
		// Both the general scoreboard switch and the health switch must be on.
		boolean enabled = MConf.get().scoreboardFeaturesEnabled && MConf.get().health;
		this.update(enabled);
	}
	
	public void update(boolean enabled)
	{
		// Feature disabled?
		
		if (!enabled)
		{
			for (Scoreboard board : BoardUtil.getBoards())
			{
				BoardUtil.deleteObjective(board, ID);
			}
			return;
		}

		// Calculate values

		Map<String, Integer> entries = new MassiveMap<>();

		// Values are computed once here and then reused for every board, instead of being
		// recomputed per board.
		for (Map.Entry<String, Player> entry : BoardUtil.getPlayers().entrySet())
		{
			String key = entry.getKey();
			int value = this.calculateValue(entry.getValue());
			entries.put(key, value);
		}

		// Update scoreboards
		
		for (Scoreboard board : BoardUtil.getBoards())
		{
			Objective objective = BoardUtil.getObjective(board, ID, true); 
			// Boards where no objective is obtained are skipped, and the other boards are still
			// updated.
			if (objective == null) continue;
			BoardUtil.setObjective(objective, PERSISTENT, NAME, SLOT, entries);
		}
	}
	
	public int calculateValue(Player player)
	{
		// Health is multiplied by 5 and rounded up. Full health of 20.0 gives 100, and 7.3 gives
		// ceil(36.5) = 37, so a player with default maximum health shows 0 to 100 under the "%"
		// name.
		int ret = (int) Math.ceil(player.getHealth() * 5);
		
		// Negative results are clamped to 0, so the board never shows a negative number.
		if (ret < 0) ret = 0;
		
		return ret;
	}
	
}
