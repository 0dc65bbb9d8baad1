// Replacement of the core library: the name shown for a world.
package com.massivecraft.massivecore.mixin;

public class MixinWorld extends Mixin
{
	private static MixinWorld d = new MixinWorld();
	private static MixinWorld i = d;
	public static MixinWorld get() { return i; }
	
	public String getWorldDisplayName(String worldName)
	{
		return worldName;
	}
}
