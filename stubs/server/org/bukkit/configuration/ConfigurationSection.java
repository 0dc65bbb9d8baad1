// Stand-in of the game server's API: a section of a configuration, read and written by dotted path.
package org.bukkit.configuration;

import java.util.Map;
import java.util.Set;

public interface ConfigurationSection
{
	Set<String> getKeys(boolean deep);
	Map<String, Object> getValues(boolean deep);

	Object get(String path);
	Object get(String path, Object def);
	void set(String path, Object value);
	ConfigurationSection createSection(String path, Map<?, ?> map);

	int getInt(String path);
	int getInt(String path, int def);
	boolean getBoolean(String path);
	boolean getBoolean(String path, boolean def);
	double getDouble(String path);
	double getDouble(String path, double def);
}
