// Replacement of the core library: MetadataSimple, one plug-in's plain metadata value on a player or entity.
package com.massivecraft.massivecore;

import java.util.List;

import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.metadata.Metadatable;
import org.bukkit.plugin.Plugin;

public class MetadataSimple
{
	// The value stored under the key (the first one, whoever stored it), else null.
	public static Object get(Metadatable metadatable, String key)
	{
		if (metadatable == null) return null;
		List<MetadataValue> values = metadatable.getMetadata(key);
		if (values == null || values.isEmpty()) return null;
		return values.get(0).value();
	}

	// Stores the value under the key for the plug-in; null removes it.
	public static void set(Plugin plugin, Metadatable metadatable, String key, Object value)
	{
		if (metadatable == null) return;
		if (value == null)
		{
			metadatable.removeMetadata(key, plugin);
		}
		else
		{
			metadatable.setMetadata(key, new FixedMetadataValue(plugin, value));
		}
	}
}
