// Stand-in of the game server's API: sound names of the game (1.9+ naming).
package org.bukkit;

public enum Sound
{
	ENTITY_EXPERIENCE_ORB_PICKUP,
	ENTITY_PLAYER_ATTACK_CRIT,
	ENTITY_PLAYER_HURT,
	ENTITY_WITHER_SPAWN;
}
