// Replacement of the core library: PermissionUtil, a plug-in's own permission attachment on a permissible and setting its permissions.
package com.massivecraft.massivecore.util;

import java.util.ArrayList;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Objects;
import java.util.WeakHashMap;

import org.bukkit.permissions.Permissible;
import org.bukkit.permissions.PermissionAttachment;
import org.bukkit.permissions.PermissionAttachmentInfo;
import org.bukkit.plugin.Plugin;

/**
 * Finds or adds a plug-in's permission attachment on a permissible by checking its effective
 * permissions, then a weak cache of attachments made here, and syncs an attachment to exactly a
 * given map, where absent or null entries are removed.
 */
public class PermissionUtil
{
	// Attachments made here, remembered since an attachment without permissions shows in no effective permission.
	private static final Map<Permissible, Map<Plugin, PermissionAttachment>> created = new WeakHashMap<>();

	public static PermissionAttachment getPermissibleAttachment(Permissible permissible, Plugin plugin, boolean create)
	{
		if (permissible == null || plugin == null) return null;

		for (PermissionAttachmentInfo info : permissible.getEffectivePermissions())
		{
			PermissionAttachment attachment = info.getAttachment();
			if (attachment == null) continue;
			if ( ! Objects.equals(attachment.getPlugin(), plugin)) continue;
			return attachment;
		}

		Map<Plugin, PermissionAttachment> plugins = created.get(permissible);
		if (plugins != null)
		{
			PermissionAttachment attachment = plugins.get(plugin);
			if (attachment != null && attachment.getPermissible() == permissible) return attachment;
		}

		if ( ! create) return null;
		PermissionAttachment ret = permissible.addAttachment(plugin);
		created.computeIfAbsent(permissible, k -> new WeakHashMap<>()).put(plugin, ret);
		return ret;
	}

	// Makes the attachment hold exactly these permissions. Returns whether anything changed.
	public static boolean setAttachmentPermissions(PermissionAttachment attachment, Map<String, Boolean> permissions)
	{
		if (attachment == null) return false;
		boolean ret = false;
		Map<String, Boolean> current = attachment.getPermissions();

		for (String permission : new ArrayList<>(current.keySet()))
		{
			if (permissions != null && permissions.containsKey(permission) && permissions.get(permission) != null) continue;
			attachment.unsetPermission(permission);
			ret = true;
		}

		if (permissions == null) return ret;
		for (Entry<String, Boolean> entry : permissions.entrySet())
		{
			Boolean value = entry.getValue();
			if (value == null) continue;
			if (value.equals(attachment.getPermissions().get(entry.getKey()))) continue;
			attachment.setPermission(entry.getKey(), value);
			ret = true;
		}
		return ret;
	}
}
