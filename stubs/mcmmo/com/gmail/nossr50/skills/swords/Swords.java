// Stand-in of the skills plug-in: the swords skill's settings, filled from the advanced config.
package com.gmail.nossr50.skills.swords;

public class Swords
{
	public static int bleedBaseTicks;
	public static int bleedMaxTicks;
	public static double counterAttackModifier;
	public static boolean counterAttackRequiresBlock;
	public static double serratedStrikesModifier;
	public static int serratedStrikesBleedTicks;
}
