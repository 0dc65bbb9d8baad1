// Stand-in of the skills plug-in: the archery skill's settings, filled from the advanced config.
package com.gmail.nossr50.skills.archery;

public class Archery
{
	public static int skillShotIncreaseLevel;
	public static double skillShotIncreasePercentage;
	public static double skillShotMaxBonusPercentage;
	public static double skillShotMaxBonusDamage;
	public static double dazeBonusDamage;
}
