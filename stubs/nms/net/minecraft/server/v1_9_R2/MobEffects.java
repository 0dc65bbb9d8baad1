// Stand-in of the server internals for version v1_9_R2: the potion effect types in use.
package net.minecraft.server.v1_9_R2;

import net.minecraft.server.MobEffectList;

import org.bukkit.potion.PotionEffectType;

public class MobEffects
{
	public static final MobEffectList BLINDNESS = new MobEffectList(PotionEffectType.BLINDNESS);
}
