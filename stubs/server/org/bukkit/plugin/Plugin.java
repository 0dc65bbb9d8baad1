// Stand-in of the game server's API: a plug-in.
package org.bukkit.plugin;

import java.io.File;
import java.util.logging.Logger;

public interface Plugin
{
	String getName();

	PluginDescriptionFile getDescription();

	File getDataFolder();

	Logger getLogger();

	boolean isEnabled();

	void onLoad();

	void onEnable();

	void onDisable();
}
