// Stand-in of the game server's API: a configuration section kept in memory as an ordered map of keys.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Each section keeps its values in one ordered map, and nested sections are child MemorySections
 * reached by splitting the path at '.'. Unlike Bukkit, there is no root, parent, own path or
 * default section.
 */
public class MemorySection implements ConfigurationSection
{
	public static final char SEPARATOR = '.';

	protected final Map<String, Object> map = new LinkedHashMap<>();

	protected MemorySection()
	{
	}

	// KEYS AND VALUES

	@Override
	public Set<String> getKeys(boolean deep)
	{
		return new LinkedHashSet<>(this.getValues(deep).keySet());
	}

	@Override
	public Map<String, Object> getValues(boolean deep)
	{
		Map<String, Object> ret = new LinkedHashMap<>();
		this.collect(ret, "", deep);
		return ret;
	}

	private void collect(Map<String, Object> ret, String prefix, boolean deep)
	{
		for (Map.Entry<String, Object> entry : this.map.entrySet())
		{
			String key = prefix + entry.getKey();
			ret.put(key, entry.getValue());
			if (deep && entry.getValue() instanceof MemorySection)
			{
				((MemorySection) entry.getValue()).collect(ret, key + SEPARATOR, true);
			}
		}
	}

	// GET AND SET

	@Override
	public Object get(String path)
	{
		return this.get(path, null);
	}

	@Override
	public Object get(String path, Object def)
	{
		if (path.isEmpty()) return this;
		MemorySection section = this;
		int start = 0;
		int index;
		while ((index = path.indexOf(SEPARATOR, start)) != -1)
		{
			Object child = section.map.get(path.substring(start, index));
			if (!(child instanceof MemorySection)) return def;
			section = (MemorySection) child;
			start = index + 1;
		}
		Object ret = section.map.get(path.substring(start));
		return ret == null ? def : ret;
	}

	// Sets the value at the path, making the sections on the way; null removes it.
	@Override
	public void set(String path, Object value)
	{
		MemorySection section = this;
		int start = 0;
		int index;
		while ((index = path.indexOf(SEPARATOR, start)) != -1)
		{
			String key = path.substring(start, index);
			Object child = section.map.get(key);
			if (!(child instanceof MemorySection))
			{
				if (value == null) return;
				child = new MemorySection();
				section.map.put(key, child);
			}
			section = (MemorySection) child;
			start = index + 1;
		}
		String key = path.substring(start);
		if (value == null)
		{
			section.map.remove(key);
		}
		else
		{
			section.map.put(key, value);
		}
	}

	// A new section at the path holding the map's entries, nested maps as sections.
	@Override
	public ConfigurationSection createSection(String path, Map<?, ?> map)
	{
		MemorySection ret = new MemorySection();
		for (Map.Entry<?, ?> entry : map.entrySet())
		{
			String key = String.valueOf(entry.getKey());
			if (entry.getValue() instanceof Map)
			{
				ret.createSection(key, (Map<?, ?>) entry.getValue());
			}
			else
			{
				ret.set(key, entry.getValue());
			}
		}
		this.set(path, ret);
		return ret;
	}

	// TYPED GETTERS

	@Override
	public int getInt(String path) { return this.getInt(path, 0); }

	@Override
	public int getInt(String path, int def)
	{
		// The given default is the only fallback here; Bukkit first looks in the root's default
		// section.
		Object value = this.get(path);
		return value instanceof Number ? ((Number) value).intValue() : def;
	}

	@Override
	public boolean getBoolean(String path) { return this.getBoolean(path, false); }

	@Override
	public boolean getBoolean(String path, boolean def)
	{
		Object value = this.get(path);
		return value instanceof Boolean ? (Boolean) value : def;
	}

	@Override
	public double getDouble(String path) { return this.getDouble(path, 0); }

	@Override
	public double getDouble(String path, double def)
	{
		Object value = this.get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : def;
	}

	@Override
	public String toString()
	{
		return this.getClass().getSimpleName() + this.getValues(true);
	}

}
