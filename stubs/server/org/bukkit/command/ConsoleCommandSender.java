// Stand-in of the game server's API: the console; it has every permission and prints "[console] text".
package org.bukkit.command;

import java.util.Collections;
import java.util.Set;

import org.bukkit.Server;
import org.bukkit.permissions.PermissionAttachment;
import org.bukkit.permissions.PermissionAttachmentInfo;
import org.bukkit.plugin.Plugin;

/**
 * Prints each line of a message to the server.
 */
public class ConsoleCommandSender implements CommandSender
{
	private final Server server;

	public ConsoleCommandSender(Server server)
	{
		this.server = server;
	}

	@Override
	public void sendMessage(String message)
	{
		if (message == null) return;
		for (String line : message.split("\n", -1))
		{
			this.server.print("[console] " + line);
		}
	}

	@Override public String getName() { return "CONSOLE"; }
	@Override public boolean isOp() { return true; }
	@Override public boolean hasPermission(String name) { return true; }
	@Override public PermissionAttachment addAttachment(Plugin plugin) { return new PermissionAttachment(plugin, this); }

	@Override
	public PermissionAttachment addAttachment(Plugin plugin, String name, boolean value)
	{
		PermissionAttachment ret = this.addAttachment(plugin);
		ret.setPermission(name, value);
		return ret;
	}

	/**
	 * Empty here, so unlike Bukkit, attachments never take effect and the effective set stays
	 * empty.
	 */
	@Override public void recalculatePermissions() { }
	@Override public Set<PermissionAttachmentInfo> getEffectivePermissions() { return Collections.emptySet(); }
}
