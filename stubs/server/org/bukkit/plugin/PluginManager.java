// Stand-in of the game server's API: plug-ins, their event handlers and the registered permissions.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.server.PluginDisableEvent;
import org.bukkit.event.server.PluginEnableEvent;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager
{
	// -------------------------------------------- //
	// FIELDS
	// -------------------------------------------- //

	private final Server server;
	private final Map<String, Plugin> plugins = new LinkedHashMap<>();
	private final Map<String, Permission> permissions = new LinkedHashMap<>();
	private final List<Handler> handlers = new ArrayList<>();
	private long handlerCount = 0;

	public PluginManager(Server server)
	{
		this.server = server;
	}

	private static class Handler
	{
		final Plugin plugin;
		final Listener listener;
		final Method method;
		final Class<?> eventClass;
		final EventPriority priority;
		final boolean ignoreCancelled;
		final long order;

		Handler(Plugin plugin, Listener listener, Method method, EventHandler annotation, long order)
		{
			this.plugin = plugin;
			this.listener = listener;
			this.method = method;
			this.eventClass = method.getParameterTypes()[0];
			this.priority = annotation.priority();
			this.ignoreCancelled = annotation.ignoreCancelled();
			this.order = order;
		}
	}

	// -------------------------------------------- //
	// PLUGINS
	// -------------------------------------------- //

	// Stand-in only: the server adds each plug-in it loads.
	public void addPlugin(Plugin plugin)
	{
		this.plugins.put(plugin.getName(), plugin);
		for (Permission permission : plugin.getDescription().getPermissions())
		{
			if (this.getPermission(permission.getName()) == null) this.addPermission(permission);
		}
	}

	public Plugin getPlugin(String name)
	{
		return this.plugins.get(name);
	}

	public Plugin[] getPlugins()
	{
		return this.plugins.values().toArray(new Plugin[0]);
	}

	public boolean isPluginEnabled(String name)
	{
		return this.isPluginEnabled(this.getPlugin(name));
	}

	public boolean isPluginEnabled(Plugin plugin)
	{
		return plugin != null && this.plugins.containsValue(plugin) && plugin.isEnabled();
	}

	public void enablePlugin(Plugin plugin)
	{
		if (plugin.isEnabled()) return;
		try
		{
			((JavaPlugin) plugin).setEnabled(true);
		}
		catch (Throwable t)
		{
			System.err.println("Enabling " + plugin.getDescription().getFullName() + " failed");
			t.printStackTrace();
		}
		if (plugin.isEnabled()) this.callEvent(new PluginEnableEvent(plugin));
	}

	public void disablePlugin(Plugin plugin)
	{
		if (!plugin.isEnabled()) return;
		try
		{
			((JavaPlugin) plugin).setEnabled(false);
		}
		catch (Throwable t)
		{
			System.err.println("Disabling " + plugin.getDescription().getFullName() + " failed");
			t.printStackTrace();
		}
		// This stub fires the disable event after onDisable, while Bukkit fires PluginDisableEvent
		// before it disables the plug-in.
		this.callEvent(new PluginDisableEvent(plugin));
		this.server.getScheduler().cancelTasks(plugin);
		this.unregisterPlugin(plugin);
	}

	public void disablePlugins()
	{
		List<Plugin> list = new ArrayList<>(this.plugins.values());
		for (int i = list.size() - 1; i >= 0; i--)
		{
			this.disablePlugin(list.get(i));
		}
	}

	// -------------------------------------------- //
	// PERMISSIONS
	// -------------------------------------------- //

	public Permission getPermission(String name)
	{
		return this.permissions.get(name.toLowerCase());
	}

	public void addPermission(Permission perm)
	{
		String name = perm.getName().toLowerCase();
		// A duplicate name replaces the earlier permission in this stub, while Bukkit throws
		// IllegalArgumentException for an already defined permission.
		this.permissions.put(name, perm);
	}

	public Collection<Permission> getPermissions()
	{
		return new ArrayList<>(this.permissions.values());
	}

	// -------------------------------------------- //
	// EVENTS
	// -------------------------------------------- //

	// Public @EventHandler methods (static and inherited ones too) with one Event parameter.
	public void registerEvents(Listener listener, Plugin plugin)
	{
		// This stub registers handlers even for a disabled plug-in and skips non-public methods,
		// while Bukkit throws IllegalPluginAccessException for a disabled plug-in and also takes
		// non-public methods that the listener's class declares.
		for (Method method : listener.getClass().getMethods())
		{
			if (method.isBridge() || method.isSynthetic()) continue;
			EventHandler annotation = method.getAnnotation(EventHandler.class);
			if (annotation == null) continue;
			if (method.getParameterCount() != 1 || !Event.class.isAssignableFrom(method.getParameterTypes()[0]))
			{
				System.err.println(plugin.getName() + " attempted to register an invalid EventHandler method signature \"" + method.toGenericString() + "\" in " + listener.getClass());
				continue;
			}
			method.setAccessible(true);
			this.handlers.add(new Handler(plugin, listener, method, annotation, this.handlerCount++));
		}
		this.handlers.sort((a, b) -> a.priority != b.priority ? a.priority.compareTo(b.priority) : Long.compare(a.order, b.order));
	}

	// Stand-in only: used by HandlerList.unregisterAll.
	public void unregisterListener(Listener listener)
	{
		this.handlers.removeIf(handler -> handler.listener == listener);
	}

	// Stand-in only: used when a plug-in is disabled.
	public void unregisterPlugin(Plugin plugin)
	{
		this.handlers.removeIf(handler -> handler.plugin == plugin);
	}

	// Every handler whose event type is the event's class or a super-class of it, LOWEST to MONITOR.
	public void callEvent(Event event)
	{
		// This stub checks neither the thread nor the plug-in's state, while Bukkit throws
		// IllegalStateException for a synchronous event called off the main thread and skips
		// handlers of disabled plug-ins.
		for (Handler handler : new ArrayList<>(this.handlers))
		{
			if (!handler.eventClass.isInstance(event)) continue;
			if (handler.ignoreCancelled && event instanceof Cancellable && ((Cancellable) event).isCancelled()) continue;
			try
			{
				Object target = Modifier.isStatic(handler.method.getModifiers()) ? null : handler.listener;
				handler.method.invoke(target, event);
			}
			catch (InvocationTargetException e)
			{
				System.err.println("A listener of " + handler.plugin.getDescription().getFullName() + " failed on " + event.getEventName());
				e.getCause().printStackTrace();
			}
			catch (IllegalAccessException e)
			{
				throw new IllegalStateException(e);
			}
		}
	}
}
