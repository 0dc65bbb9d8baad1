// Replacement of the core library: runs an engine while the plug-in of a given name is enabled.
package com.massivecraft.massivecore;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.server.PluginDisableEvent;
import org.bukkit.event.server.PluginEnableEvent;

public class Integration implements Listener
{
	private String pluginName = null;
	public void setPluginName(String pluginName) { this.pluginName = pluginName; }
	
	/**
	 * The engine to run while the named plug-in is enabled.
	 */
	public Engine getEngine()
	{
		return null;
	}
	
	private MassivePlugin plugin = null;
	
	private boolean active = false;
	
	private boolean integrationActive = false;
	public boolean isIntegrationActive() { return this.integrationActive; }
	
	// -------------------------------------------- //
	// ACTIVATE
	// -------------------------------------------- //
	
	/**
	 * Listens for the named plug-in, and starts the engine now if that plug-in is enabled.
	 */
	public void activate(MassivePlugin plugin)
	{
		if (this.active) return;
		this.plugin = plugin;
		this.active = true;
		Bukkit.getPluginManager().registerEvents(this, plugin);
		this.setIntegrationActive(this.pluginName != null && Bukkit.getPluginManager().isPluginEnabled(this.pluginName));
	}
	
	public void deactivate()
	{
		if (!this.active) return;
		this.active = false;
		HandlerList.unregisterAll(this);
		this.setIntegrationActive(false);
	}
	
	public void setIntegrationActive(boolean integrationActive)
	{
		if (this.integrationActive == integrationActive) return;
		this.integrationActive = integrationActive;
		Engine engine = this.getEngine();
		if (integrationActive)
		{
			this.plugin.getLogger().info("Integration with " + this.pluginName + " started.");
			if (engine != null) engine.activate(this.plugin);
		}
		else
		{
			if (engine != null) engine.deactivate();
			this.plugin.getLogger().info("Integration with " + this.pluginName + " stopped.");
		}
	}
	
	// -------------------------------------------- //
	// LISTENER
	// -------------------------------------------- //
	
	@EventHandler(priority = EventPriority.MONITOR)
	public void onPluginEnable(PluginEnableEvent event)
	{
		if (!event.getPlugin().getName().equals(this.pluginName)) return;
		this.setIntegrationActive(true);
	}
	
	@EventHandler(priority = EventPriority.MONITOR)
	public void onPluginDisable(PluginDisableEvent event)
	{
		if (!event.getPlugin().getName().equals(this.pluginName)) return;
		this.setIntegrationActive(false);
	}
}
