/*
 * Eager singleton subclass of NmsMassiveCombat that overrides nothing, so every call it receives
 * runs the base class's behavior.
 */
package com.massivecraft.massivecombat.nms;

public class NmsMassiveCombatFallback extends NmsMassiveCombat
{
	// -------------------------------------------- //
	// SETUP
	// -------------------------------------------- //

	private static NmsMassiveCombatFallback instance = new NmsMassiveCombatFallback();
	public static NmsMassiveCombatFallback get() { return instance; }
	
}
