// Replacement of the core library: ModuloRepeatTask, an engine checked every tick that invokes once each time a new window of getDelayMillis begins.
package com.massivecraft.massivecore;

public abstract class ModuloRepeatTask extends Engine
{
	// The window (now / delay) last invoked.
	private long previousWindow = Long.MIN_VALUE;

	public ModuloRepeatTask()
	{
		this.setPeriod(1L);
	}

	public abstract long getDelayMillis();

	public abstract void invoke(long now);

	@Override
	public void run()
	{
		this.tick(System.currentTimeMillis());
	}

	// Invokes when now lies in a window (of getDelayMillis, counted from the epoch) not invoked yet. Returns whether it invoked.
	public boolean tick(long now)
	{
		long delay = this.getDelayMillis();
		if (delay <= 0) return false;
		long window = Math.floorDiv(now, delay);
		if (window == this.previousWindow) return false;
		this.previousWindow = window;
		this.invoke(now);
		return true;
	}
}
