// Stand-in of the game server's API: the base class of a plug-in; the server calls init before onLoad.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin
{
	private Server server;
	private PluginDescriptionFile description;
	private File dataFolder;
	private Logger logger;
	private boolean enabled = false;

	/**
	 * No class-loader check in this stub, while Bukkit's constructor throws IllegalStateException
	 * unless its plug-in class loader loaded the plug-in.
	 */
	public JavaPlugin()
	{
	}

	public final void init(Server server, PluginDescriptionFile description, File dataFolder)
	{
		this.server = server;
		this.description = description;
		this.dataFolder = dataFolder;
		final String prefix = "[" + description.getName() + "] ";
		this.logger = Logger.getLogger("standin.plugin." + description.getName() + "." + System.identityHashCode(this));
		this.logger.setUseParentHandlers(false);
		this.logger.addHandler(new Handler()
		{
			@Override
			public void publish(LogRecord record)
			{
				String message = record.getMessage();
				if (record.getParameters() != null) message = java.text.MessageFormat.format(message, record.getParameters());
				// Records print to standard error in this stub, while in Bukkit they pass to the
				// server's logger.
				System.err.println(record.getLevel() + " " + prefix + message);
				if (record.getThrown() != null) record.getThrown().printStackTrace();
			}

			@Override public void flush() { }
			@Override public void close() { }
		});
	}

	@Override public final String getName() { return this.description.getName(); }
	@Override public final PluginDescriptionFile getDescription() { return this.description; }
	@Override public final File getDataFolder() { return this.dataFolder; }
	@Override public Logger getLogger() { return this.logger; }
	@Override public final boolean isEnabled() { return this.enabled; }

	// Called by the PluginManager: marks the plug-in enabled, then runs onEnable (or onDisable).
	public final void setEnabled(boolean enabled)
	{
		if (this.enabled == enabled) return;
		this.enabled = enabled;
		if (enabled)
		{
			this.onEnable();
		}
		else
		{
			this.onDisable();
		}
	}

	@Override public void onLoad() { }
	@Override public void onEnable() { }
	@Override public void onDisable() { }

	@Override
	public String toString()
	{
		return this.description == null ? super.toString() : this.description.getFullName();
	}
}
