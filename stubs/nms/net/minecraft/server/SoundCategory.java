// Stand-in of the server internals (shared by the stand-in versions v1_9_R1 to v1_11_R1): the category a sound plays in.
package net.minecraft.server;

public enum SoundCategory
{
	PLAYERS
}
