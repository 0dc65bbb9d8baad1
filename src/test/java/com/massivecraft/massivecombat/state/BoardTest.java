/*
 * Tests that scoreboard teams and the below-name health objective are kept up to date on the main
 * scoreboard and on a player's own scoreboard. Each test drives a test server through run()
 * commands such as join, tick and hit, then reads teams and objectives directly off the boards.
 */
package com.massivecraft.massivecombat.state;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;
import org.bukkit.scoreboard.Team.OptionStatus;
import org.junit.jupiter.api.Test;

import com.massivecraft.massivecombat.ServerTestBase;
import com.massivecraft.massivecombat.engine.EngineHealth;
import com.massivecraft.massivecombat.entity.MConf;

public class BoardTest extends ServerTestBase
{
	/**
	 * Reads the collision option of the team named after a player; it throws if that board has no
	 * such team.
	 */
	private static OptionStatus rule(Scoreboard board, String name)
	{
		return board.getTeam(name).getOption(Team.Option.COLLISION_RULE);
	}
	
	// Job 28
	@Test
	public void collisionRuleFollowsCollideWorldsOnEveryBoard()
	{
		// With "arena" listed, the test expects players in "world" to get NEVER and players in
		// "arena" to get ALWAYS.
		MConf.get().collideWorlds.exceptions.add("arena");
		this.run("join Alice", "join Bob arena");
		Scoreboard main = this.server.getScoreboardManager().getMainScoreboard();
		assertEquals(OptionStatus.NEVER, rule(main, "Alice"));
		assertEquals(OptionStatus.ALWAYS, rule(main, "Bob"));
		
		Player alice = this.player("Alice");
		Scoreboard own = this.server.getScoreboardManager().getNewScoreboard();
		// Alice gets her own board so the later checks can show it is filled in as well as the
		// main one.
		alice.setScoreboard(own);
		alice.teleport(this.server.getOrCreateWorld("arena").getSpawnLocation());
		// This is checked with no tick in between, so the teleport on its own has to update the
		// team.
		assertEquals(OptionStatus.ALWAYS, rule(main, "Alice"));
		
		MConf.get().collideWorlds.exceptions.clear();
		// Clearing the list changes nothing by itself; the 80 ticks give a periodic pass the
		// chance to apply it to every player on both boards.
		this.run("tick 80");
		assertEquals(OptionStatus.NEVER, rule(main, "Bob"));
		assertEquals(OptionStatus.NEVER, rule(own, "Alice"));
		assertEquals(OptionStatus.NEVER, rule(own, "Bob"));
	}
	
	// Job 29
	@Test
	public void healthBelowNameOnEveryBoardDeletedWhenOff()
	{
		this.run("join Alice", "join Bob");
		Player bob = this.player("Bob");
		// The shown scores are five times health, so 13 gives 65 and Alice's full 20 gives 100.
		bob.setHealth(13);
		Scoreboard main = this.server.getScoreboardManager().getMainScoreboard();
		Scoreboard own = this.server.getScoreboardManager().getNewScoreboard();
		bob.setScoreboard(own);
		// A single tick must fill in the objective on both boards, including the new board Bob
		// received before it.
		this.run("tick");
		for (Scoreboard board : new Scoreboard[] { main, own })
		{
			Objective objective = board.getObjective(DisplaySlot.BELOW_NAME);
			assertEquals("%", objective.getDisplayName());
			assertEquals(100, objective.getScore("Alice").getScore());
			assertEquals(65, objective.getScore("Bob").getScore());
		}
		
		// Turning health off must remove the objective under EngineHealth.ID from each board, not
		// just empty it.
		MConf.get().health = false;
		this.run("tick");
		assertNull(main.getObjective(EngineHealth.ID));
		assertNull(own.getObjective(EngineHealth.ID));
	}
	
	@Test
	public void calculateValueRoundsFiveTimesHealthUp()
	{
		this.run("join Bob");
		Player bob = this.player("Bob");
		bob.setHealth(7.02);
		// 7.02 times 5 is 35.1, which rounds up to 36; 0.1 times 5 is 0.5, which rounds up to 1,
		// so a living player never shows 0.
		assertEquals(36, EngineHealth.get().calculateValue(bob));
		bob.setHealth(0.1);
		assertEquals(1, EngineHealth.get().calculateValue(bob));
	}
}
