// Stand-in of the game server's API: a file configuration in YAML, read and written with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.MemorySection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration extends FileConfiguration
{
	@Override
	public String saveToString()
	{
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		// The indent is fixed at 2 and no header is written, where Bukkit takes the indent from
		// options().indent() and puts the header above the dump.
		options.setIndent(2);
		Map<String, Object> plain = toPlain(this);
		if (plain.isEmpty()) return "";
		return new Yaml(options).dump(plain);
	}

	private static Map<String, Object> toPlain(MemorySection section)
	{
		Map<String, Object> ret = new LinkedHashMap<>();
		for (Map.Entry<String, Object> entry : section.getValues(false).entrySet())
		{
			Object value = entry.getValue();
			if (value instanceof MemorySection) value = toPlain((MemorySection) value);
			ret.put(entry.getKey(), value);
		}
		return ret;
	}

	@Override
	public void loadFromString(String contents) throws InvalidConfigurationException
	{
		Object loaded;
		try
		{
			loaded = new Yaml(new SafeConstructor(new LoaderOptions())).load(contents);
		}
		catch (YAMLException e)
		{
			throw new InvalidConfigurationException(e);
		}
		for (String key : this.getKeys(false))
		{
			this.set(key, null);
		}
		if (loaded == null) return;
		// A document whose top level is not a map fails here with ClassCastException, where Bukkit
		// throws InvalidConfigurationException.
		for (Map.Entry<?, ?> entry : ((Map<?, ?>) loaded).entrySet())
		{
			String key = String.valueOf(entry.getKey());
			if (entry.getValue() instanceof Map)
			{
				this.createSection(key, (Map<?, ?>) entry.getValue());
			}
			else
			{
				this.set(key, entry.getValue());
			}
		}
	}

	public static YamlConfiguration loadConfiguration(File file)
	{
		YamlConfiguration config = new YamlConfiguration();
		try
		{
			config.load(file);
		}
		catch (FileNotFoundException | java.nio.file.NoSuchFileException e)
		{
			// A missing file gives an empty configuration, as on the real server.
		}
		catch (IOException | InvalidConfigurationException e)
		{
			Logger.getLogger(YamlConfiguration.class.getName()).log(Level.SEVERE, "Could not read " + file, e);
		}
		return config;
	}

}
