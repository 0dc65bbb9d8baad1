// Stand-in of the game server's API: the kinds of entities the stand-in server makes.
package org.bukkit.entity;

public enum EntityType
{
	DROPPED_ITEM,
	ARROW,
	TIPPED_ARROW,
	SPLASH_POTION,
	ENDER_PEARL,
	LIGHTNING,
	PLAYER,
	ZOMBIE,
	;
}
