// Stand-in of the game server's API: game modes.
package org.bukkit;

public enum GameMode
{
	CREATIVE,
	SURVIVAL;
}
