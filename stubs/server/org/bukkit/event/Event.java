// Stand-in of the game server's API: the base of every event.
package org.bukkit.event;

public abstract class Event
{
	private final boolean async;

	public Event()
	{
		this(false);
	}

	public Event(boolean isAsync)
	{
		this.async = isAsync;
	}

	public String getEventName()
	{
		return this.getClass().getSimpleName();
	}

	public HandlerList getHandlers()
	{
		return HandlerList.of(this.getClass());
	}
}
