// Stand-in of the game server's API: one effective permission of a permissible and where it came from.
package org.bukkit.permissions;

public class PermissionAttachmentInfo
{
	private final Permissible permissible;
	private final String permission;
	private final PermissionAttachment attachment;
	private final boolean value;

	public PermissionAttachmentInfo(Permissible permissible, String permission, PermissionAttachment attachment, boolean value)
	{
		this.permissible = permissible;
		this.permission = permission;
		this.attachment = attachment;
		this.value = value;
	}

	public PermissionAttachment getAttachment() { return this.attachment; }
	public boolean getValue() { return this.value; }
}
