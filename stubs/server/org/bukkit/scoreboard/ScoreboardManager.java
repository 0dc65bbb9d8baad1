// Stand-in of the game server's API: the server's main scoreboard and a maker of new ones.
package org.bukkit.scoreboard;

public class ScoreboardManager
{
	private final Scoreboard main = new Scoreboard();

	public Scoreboard getMainScoreboard()
	{
		return this.main;
	}

	public Scoreboard getNewScoreboard()
	{
		return new Scoreboard();
	}

}
