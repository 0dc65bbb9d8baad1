// Stand-in of the game server's API: something that has permissions.
package org.bukkit.permissions;

import java.util.Set;

import org.bukkit.plugin.Plugin;

public interface Permissible
{
	boolean isOp();

	boolean hasPermission(String name);

	PermissionAttachment addAttachment(Plugin plugin);

	PermissionAttachment addAttachment(Plugin plugin, String name, boolean value);

	void recalculatePermissions();

	Set<PermissionAttachmentInfo> getEffectivePermissions();
}
