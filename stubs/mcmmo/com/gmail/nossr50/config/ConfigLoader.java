// Stand-in of the skills plug-in: a config file of the plug-in's data folder, held in memory.
package com.gmail.nossr50.config;

import java.io.File;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class ConfigLoader
{
	protected final File configFile;
	protected final Logger logger;
	protected FileConfiguration config;

	protected ConfigLoader(JavaPlugin plugin, String fileName)
	{
		this.configFile = new File(plugin.getDataFolder(), fileName);
		this.logger = plugin.getLogger();
	}

	// The problems of the loaded values, one line each.
	protected abstract List<String> findProblems();

	// Logs each problem of the loaded values; true when there is none.
	protected boolean validate()
	{
		List<String> problems = this.findProblems();
		for (String problem : problems)
		{
			this.logger.warning(this.configFile.getName() + ": " + problem);
		}
		return problems.isEmpty();
	}
}
