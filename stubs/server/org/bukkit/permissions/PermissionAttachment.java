// Stand-in of the game server's API: permissions a plug-in sets on one permissible.
package org.bukkit.permissions;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

public class PermissionAttachment
{
	private final Map<String, Boolean> permissions = new LinkedHashMap<>();
	private final Permissible permissible;
	private final Plugin plugin;

	public PermissionAttachment(Plugin plugin, Permissible permissible)
	{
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
		Boolean before = this.permissions.put(name.toLowerCase(), value);
		this.permissible.recalculatePermissions();
		if (before == null || before != value) this.print(name + " " + value);
	}

	public void unsetPermission(String name)
	{
		Boolean before = this.permissions.remove(name.toLowerCase());
		this.permissible.recalculatePermissions();
		if (before != null) this.print(name + " unset");
	}

	// Stand-in only: a change prints as "[permission] HOLDER NAME VALUE", so it shows at the console.
	private void print(String change)
	{
		if (Bukkit.getServer() != null && this.permissible instanceof CommandSender) Bukkit.getServer().print("[permission] " + ((CommandSender) this.permissible).getName() + " " + change);
	}
}
