// Stand-in of the server internals (shared by the stand-in versions v1_9_R1 to v1_11_R1): a potion effect type, named by its Bukkit type.
package net.minecraft.server;

import org.bukkit.potion.PotionEffectType;

public class MobEffectList
{
	private final PotionEffectType type;

	public MobEffectList(PotionEffectType type)
	{
		this.type = type;
	}

	public PotionEffectType getType()
	{
		return this.type;
	}
}
