// Stand-in of the game server's API: base potion types, their effect and whether they can be upgraded or extended.
package org.bukkit.potion;

public enum PotionType
{
	/**
	 * Bukkit also has WATER, MUNDANE, THICK and AWKWARD, which are absent here, so valueOf rejects
	 * those names.
	 */
	UNCRAFTABLE(null, false, false),
	NIGHT_VISION(PotionEffectType.NIGHT_VISION, false, true),
	INVISIBILITY(PotionEffectType.INVISIBILITY, false, true),
	JUMP(PotionEffectType.JUMP, true, true),
	FIRE_RESISTANCE(PotionEffectType.FIRE_RESISTANCE, false, true),
	SPEED(PotionEffectType.SPEED, true, true),
	SLOWNESS(PotionEffectType.SLOW, false, true),
	WATER_BREATHING(PotionEffectType.WATER_BREATHING, false, true),
	INSTANT_HEAL(PotionEffectType.HEAL, true, false),
	INSTANT_DAMAGE(PotionEffectType.HARM, true, false),
	POISON(PotionEffectType.POISON, true, true),
	REGEN(PotionEffectType.REGENERATION, true, true),
	STRENGTH(PotionEffectType.INCREASE_DAMAGE, true, true),
	WEAKNESS(PotionEffectType.WEAKNESS, false, true);

	private final PotionEffectType effect;
	private final boolean upgradeable;
	private final boolean extendable;

	PotionType(PotionEffectType effect, boolean upgradeable, boolean extendable)
	{
		this.effect = effect;
		this.upgradeable = upgradeable;
		this.extendable = extendable;
	}

	public boolean isUpgradeable()
	{
		return this.upgradeable;
	}

	public boolean isExtendable()
	{
		return this.extendable;
	}

}
