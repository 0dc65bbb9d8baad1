package com.massivecraft.massivecombat;

public class Decipher
{
	// The modifier is clamped to 0..20 and every point reduces the damage by 4%.
	public static double applyDamageModifier(double damage, double modifier)
	{
		if ( modifier < 0 ) modifier = 0;
		if ( modifier > 20 ) modifier = 20;
		
		// At the upper clamp of 20 the multiplier is 0.2, so damage 10 becomes 2.
		double mult = 1D - 0.04D * modifier;
		
		return damage * mult;
	}
	
	
}
