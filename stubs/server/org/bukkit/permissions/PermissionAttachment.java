// Stand-in of the game server's API: permissions a plug-in sets on one permissible.
package org.bukkit.permissions;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.Plugin;

public class PermissionAttachment
{
	private final Map<String, Boolean> permissions = new LinkedHashMap<>();
	private final Permissible permissible;
	private final Plugin plugin;

	public PermissionAttachment(Plugin plugin, Permissible permissible)
	{
		if (plugin == null) throw new IllegalArgumentException("Plugin cannot be null");
		this.plugin = plugin;
		this.permissible = permissible;
	}

	public Plugin getPlugin() { return this.plugin; }
	public Permissible getPermissible() { return this.permissible; }

	public Map<String, Boolean> getPermissions()
	{
		return new LinkedHashMap<>(this.permissions);
	}

	public void setPermission(String name, boolean value)
	{
		this.permissions.put(name.toLowerCase(), value);
		this.permissible.recalculatePermissions();
	}

	public void unsetPermission(String name)
	{
		this.permissions.remove(name.toLowerCase());
		this.permissible.recalculatePermissions();
	}
}
