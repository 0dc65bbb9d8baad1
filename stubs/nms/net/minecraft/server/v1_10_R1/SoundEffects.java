// Stand-in of the server internals for version v1_10_R1: the sounds in use.
package net.minecraft.server.v1_10_R1;

import net.minecraft.server.SoundEffect;

import org.bukkit.Sound;

public class SoundEffects
{
	public static final SoundEffect ENTITY_PLAYER_ATTACK_CRIT = new SoundEffect(Sound.ENTITY_PLAYER_ATTACK_CRIT);
}
