// Stand-in of the server internals for version v1_9_R2: the sounds in use.
package net.minecraft.server.v1_9_R2;

import net.minecraft.server.SoundEffect;

import org.bukkit.Sound;

public class SoundEffects
{
	public static final SoundEffect ENTITY_PLAYER_ATTACK_CRIT = new SoundEffect(Sound.ENTITY_PLAYER_ATTACK_CRIT);
}
