// Replacement of the core library: the core plug-in itself; runs the core's own engine.
package com.massivecraft.massivecore;

import com.massivecraft.massivecore.engine.EngineMassiveCoreMain;

import java.util.Random;

public class MassiveCore extends MassivePlugin
{
	public static final Random random = new Random();
	
	private static MassiveCore i;
	public static MassiveCore get() { return i; }
	
	public MassiveCore()
	{
		i = this;
	}
	
	@Override
	public void onEnableInner()
	{
		this.activate(EngineMassiveCoreMain.class);
	}
}
