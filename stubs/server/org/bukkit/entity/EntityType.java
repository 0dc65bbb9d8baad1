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
	HUSK,
	ZOMBIE_VILLAGER,
	PIG_ZOMBIE,
	SKELETON,
	STRAY,
	WITHER_SKELETON,
	WITHER,
	SPIDER,
	CAVE_SPIDER,
	SILVERFISH,
	ENDERMITE,
	CREEPER,
	COW,
	PIG,
	VILLAGER,
	UNKNOWN,
	;
}
