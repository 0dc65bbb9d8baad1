// Stand-in of the skills plug-in: a config file written with its defaults when missing, and given the default of each key it lacks.
package com.gmail.nossr50.config;

import java.io.IOException;
import java.util.Map;
import java.util.Map.Entry;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class AutoUpdateConfigLoader extends ConfigLoader
{
	protected AutoUpdateConfigLoader(JavaPlugin plugin, String fileName)
	{
		super(plugin, fileName);
	}

	// Each key by its dotted path, with its default value, in file order.
	protected abstract Map<String, Object> getDefaults();

	// Reads the file into the config; keys it lacks (all when it is missing) get their default and the file is saved.
	protected void loadFile()
	{
		boolean exists = this.configFile.isFile();
		YamlConfiguration loaded = exists ? YamlConfiguration.loadConfiguration(this.configFile) : new YamlConfiguration();

		boolean changed = !exists;
		for (Entry<String, Object> entry : this.getDefaults().entrySet())
		{
			if (loaded.get(entry.getKey()) != null) continue;
			loaded.set(entry.getKey(), entry.getValue());
			changed = true;
		}

		if (changed)
		{
			try
			{
				this.configFile.getAbsoluteFile().getParentFile().mkdirs();
				loaded.save(this.configFile);
			}
			catch (IOException e)
			{
				this.logger.warning("Could not save " + this.configFile + ": " + e.getMessage());
			}
		}

		this.config = loaded;
	}
}
