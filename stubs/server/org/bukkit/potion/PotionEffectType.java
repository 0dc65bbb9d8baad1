// Stand-in of the game server's API: potion effect types with the game's numeric ids.
package org.bukkit.potion;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * No equals override, so types compare by identity in this stub, while Bukkit's equals compares
 * ids.
 */
public class PotionEffectType
{
	private static final Map<Integer, PotionEffectType> BY_ID = new LinkedHashMap<>();

	public static final PotionEffectType SPEED = new PotionEffectType(1, "SPEED");
	public static final PotionEffectType SLOW = new PotionEffectType(2, "SLOW");
	public static final PotionEffectType INCREASE_DAMAGE = new PotionEffectType(5, "INCREASE_DAMAGE");
	public static final PotionEffectType HEAL = new PotionEffectType(6, "HEAL");
	public static final PotionEffectType HARM = new PotionEffectType(7, "HARM");
	public static final PotionEffectType JUMP = new PotionEffectType(8, "JUMP");
	public static final PotionEffectType REGENERATION = new PotionEffectType(10, "REGENERATION");
	public static final PotionEffectType DAMAGE_RESISTANCE = new PotionEffectType(11, "DAMAGE_RESISTANCE");
	public static final PotionEffectType FIRE_RESISTANCE = new PotionEffectType(12, "FIRE_RESISTANCE");
	public static final PotionEffectType WATER_BREATHING = new PotionEffectType(13, "WATER_BREATHING");
	public static final PotionEffectType INVISIBILITY = new PotionEffectType(14, "INVISIBILITY");
	public static final PotionEffectType BLINDNESS = new PotionEffectType(15, "BLINDNESS");
	public static final PotionEffectType NIGHT_VISION = new PotionEffectType(16, "NIGHT_VISION");
	public static final PotionEffectType WEAKNESS = new PotionEffectType(18, "WEAKNESS");
	public static final PotionEffectType POISON = new PotionEffectType(19, "POISON");
	public static final PotionEffectType ABSORPTION = new PotionEffectType(22, "ABSORPTION");

	private final int id;
	private final String name;

	protected PotionEffectType(int id, String name)
	{
		this.id = id;
		this.name = name;
		// A second type with a taken id silently replaces the first here, while Bukkit's
		// registration throws IllegalArgumentException.
		BY_ID.put(id, this);
	}

	public String getName()
	{
		return this.name;
	}

	@Deprecated
	public static PotionEffectType getById(int id)
	{
		return BY_ID.get(id);
	}

	public static PotionEffectType[] values()
	{
		List<PotionEffectType> ret = new ArrayList<>(BY_ID.values());
		return ret.toArray(new PotionEffectType[0]);
	}

	@Override
	public String toString()
	{
		return "PotionEffectType[" + this.id + ", " + this.name + "]";
	}

}
