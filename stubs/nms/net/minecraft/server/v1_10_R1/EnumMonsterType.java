// Stand-in of the server internals for version v1_10_R1: the monster types the enchantments tell apart.
package net.minecraft.server.v1_10_R1;

public enum EnumMonsterType
{
	UNDEFINED,
	UNDEAD,
	ARTHROPOD
}
