// Stand-in of the game server's API: the permission rules shared by players (attachments, ops, defaults).
package org.bukkit.permissions;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class PermissibleBase
{
	private final Permissible owner;
	private final List<PermissionAttachment> attachments = new ArrayList<>();

	public PermissibleBase(Permissible owner)
	{
		this.owner = owner;
	}

	// A value set through an attachment wins (later attachments over earlier ones, children follow their
	// parent); otherwise ops have everything; otherwise registered defaults (with their children) apply.
	private Map<String, PermissionAttachmentInfo> calculate()
	{
		Map<String, PermissionAttachmentInfo> ret = new LinkedHashMap<>();
		boolean op = this.owner.isOp();
		if (Bukkit.getServer() != null)
		{
			for (Permission permission : Bukkit.getPluginManager().getPermissions())
			{
				if (!permission.getDefault().getValue(op)) continue;
				this.put(ret, permission.getName(), true, null, new LinkedHashSet<>());
			}
		}
		for (PermissionAttachment attachment : this.attachments)
		{
			for (Map.Entry<String, Boolean> entry : attachment.getPermissions().entrySet())
			{
				this.put(ret, entry.getKey(), entry.getValue(), attachment, new LinkedHashSet<>());
			}
		}
		return ret;
	}

	private void put(Map<String, PermissionAttachmentInfo> ret, String name, boolean value, PermissionAttachment attachment, Set<String> seen)
	{
		name = name.toLowerCase();
		if (!seen.add(name)) return;
		ret.put(name, new PermissionAttachmentInfo(this.owner, name, attachment, value));
		if (Bukkit.getServer() == null) return;
		Permission permission = Bukkit.getPluginManager().getPermission(name);
		if (permission == null) return;
		for (Map.Entry<String, Boolean> child : permission.getChildren().entrySet())
		{
			this.put(ret, child.getKey(), child.getValue() ^ !value, attachment, seen);
		}
	}

	public boolean hasPermission(String name)
	{
		PermissionAttachmentInfo info = this.calculate().get(name.toLowerCase());
		if (info != null && info.getAttachment() != null) return info.getValue();
		if (this.owner.isOp()) return true;
		return info != null && info.getValue();
	}

	public PermissionAttachment addAttachment(Plugin plugin)
	{
		PermissionAttachment ret = new PermissionAttachment(plugin, this.owner);
		this.attachments.add(ret);
		return ret;
	}

	public Set<PermissionAttachmentInfo> getEffectivePermissions()
	{
		Set<PermissionAttachmentInfo> ret = new LinkedHashSet<>(this.calculate().values());
		// Attachments without any permission still show, so their owners can find them again.
		for (PermissionAttachment attachment : this.attachments)
		{
			if (attachment.getPermissions().isEmpty()) ret.add(new PermissionAttachmentInfo(this.owner, "", attachment, false));
		}
		return ret;
	}
}
