// Stand-in of the game server's API: particle kinds of the game.
package org.bukkit;

public enum Particle
{
	CRIT,
	VILLAGER_ANGRY,
	VILLAGER_HAPPY;
}
