// Stand-in of the skills plug-in: the axes skill's settings, filled from the advanced config.
package com.gmail.nossr50.skills.axes;

public class Axes
{
	public static double axeMasteryMaxBonus;
	public static int axeMasteryMaxBonusLevel;
	public static double criticalHitPVPModifier;
	public static double criticalHitPVEModifier;
	public static double greaterImpactChance;
	public static double greaterImpactKnockbackMultiplier;
	public static double greaterImpactBonusDamage;
	public static int impactIncreaseLevel;
	public static double impactChance;
	public static double impactMaxDurabilityModifier;
	public static double skullSplitterModifier;
}
