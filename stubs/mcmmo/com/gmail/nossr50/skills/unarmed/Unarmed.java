// Stand-in of the skills plug-in: the unarmed skill's settings, filled from the advanced config.
package com.gmail.nossr50.skills.unarmed;

public class Unarmed
{
	public static double ironArmMinBonusDamage;
	public static double ironArmMaxBonusDamage;
	public static int ironArmIncreaseLevel;
	public static double berserkDamageModifier = 1.5D;
}
