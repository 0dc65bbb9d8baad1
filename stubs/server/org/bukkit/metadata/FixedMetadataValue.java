// Stand-in of the game server's API: a metadata value that holds one object.
package org.bukkit.metadata;

import org.bukkit.plugin.Plugin;

public class FixedMetadataValue implements MetadataValue
{
	private final Plugin owningPlugin;
	private final Object value;

	public FixedMetadataValue(Plugin owningPlugin, Object value)
	{
		this.owningPlugin = owningPlugin;
		this.value = value;
	}

	@Override public Object value() { return this.value; }
	@Override public Plugin getOwningPlugin() { return this.owningPlugin; }
}
