// Stand-in of the game server's API: fired when a plug-in is disabled.
package org.bukkit.event.server;

import org.bukkit.plugin.Plugin;

public class PluginDisableEvent extends PluginEvent
{
	public PluginDisableEvent(Plugin plugin)
	{
		super(plugin);
	}
}
