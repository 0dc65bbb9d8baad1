// Replacement of the core library: base of plug-ins built on the core; activates collections, commands, engines, mixins and integrations.
package com.massivecraft.massivecore;

import com.massivecraft.massivecore.command.MassiveCommand;
import com.massivecraft.massivecore.mixin.Mixin;
import com.massivecraft.massivecore.store.Coll;
import com.massivecraft.massivecore.util.ReflectionUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class MassivePlugin extends JavaPlugin
{
	// -------------------------------------------- //
	// VERSION SYNCHRONIZED
	// -------------------------------------------- //
	
	private boolean versionSynchronized = false;
	public boolean isVersionSynchronized() { return this.versionSynchronized; }
	/**
	 * True: the plug-in enables only when its version equals the core's.
	 */
	public void setVersionSynchronized(boolean versionSynchronized) { this.versionSynchronized = versionSynchronized; }
	
	// -------------------------------------------- //
	// ACTIVATED
	// -------------------------------------------- //
	
	private final List<Object> activated = new ArrayList<>();
	
	// -------------------------------------------- //
	// ENABLE
	// -------------------------------------------- //
	
	@Override
	public void onEnable()
	{
		if (!this.checkVersionSynchronized()) return;
		try
		{
			this.onEnableInner();
		}
		catch (Throwable t)
		{
			this.getLogger().log(Level.SEVERE, "Enabling " + this.getName() + " failed; it is disabled.", t);
			this.deactivateAll();
			Bukkit.getPluginManager().disablePlugin(this);
		}
	}
	
	public void onEnableInner()
	{
		
	}
	
	private boolean checkVersionSynchronized()
	{
		if (!this.isVersionSynchronized()) return true;
		String version = this.getDescription().getVersion();
		MassiveCore core = MassiveCore.get();
		String coreVersion = (core == null || core.getDescription() == null) ? null : core.getDescription().getVersion();
		if (version != null && version.equals(coreVersion)) return true;
		this.getLogger().severe(this.getName() + " version " + version + " needs the core at the same version, but the core is at " + coreVersion + "; it is disabled.");
		Bukkit.getPluginManager().disablePlugin(this);
		return false;
	}
	
	// -------------------------------------------- //
	// ACTIVATE
	// -------------------------------------------- //
	
	/**
	 * Each object is a class (its instance comes from its static get()) or an instance. A Coll
	 * loads, a MassiveCommand registers as a root command, an Engine starts, a Mixin picks its
	 * alternative, an Integration waits for its plug-in.
	 */
	public void activate(Object... objects)
	{
		for (Object object : objects)
		{
			Object instance = (object instanceof Class) ? getInstance((Class<?>) object) : object;
			this.activateOne(instance);
		}
	}
	
	private void activateOne(Object instance)
	{
		if (instance instanceof Coll)
		{
			((Coll<?>) instance).setActive(true);
		}
		else if (instance instanceof MassiveCommand)
		{
			((MassiveCommand) instance).register(this);
		}
		else if (instance instanceof Engine)
		{
			((Engine) instance).activate(this);
		}
		else if (instance instanceof Mixin)
		{
			((Mixin) instance).activate();
		}
		else if (instance instanceof Integration)
		{
			((Integration) instance).activate(this);
		}
		this.activated.add(instance);
	}
	
	public static Object getInstance(Class<?> clazz)
	{
		return ReflectionUtil.invokeMethod(ReflectionUtil.getMethod(clazz, "get"), null);
	}
	
	// -------------------------------------------- //
	// DISABLE
	// -------------------------------------------- //
	
	@Override
	public void onDisable()
	{
		this.deactivateAll();
	}
	
	/**
	 * In reverse order: engines and integrations stop, commands unregister, collections save.
	 */
	public void deactivateAll()
	{
		for (int i = this.activated.size() - 1; i >= 0; i--)
		{
			Object instance = this.activated.get(i);
			try
			{
				if (instance instanceof Coll) ((Coll<?>) instance).setActive(false);
				else if (instance instanceof MassiveCommand) ((MassiveCommand) instance).unregister();
				else if (instance instanceof Engine) ((Engine) instance).deactivate();
				else if (instance instanceof Integration) ((Integration) instance).deactivate();
			}
			catch (RuntimeException e)
			{
				this.getLogger().log(Level.SEVERE, "Deactivating " + instance + " failed.", e);
			}
		}
		this.activated.clear();
	}
}
