// Stand-in of the game server's API: where an objective is shown.
package org.bukkit.scoreboard;

public enum DisplaySlot
{
	BELOW_NAME;
}
