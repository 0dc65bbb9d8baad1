// Stand-in of the game server's API: a registered permission with its default and children.
package org.bukkit.permissions;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Making a permission here does not recalculate the permissibles that hold it, unlike the server's
 * class, whose constructor does.
 */
public class Permission
{
	public static final PermissionDefault DEFAULT_PERMISSION = PermissionDefault.OP;

	private final String name;
	private final Map<String, Boolean> children = new LinkedHashMap<>();
	private PermissionDefault defaultValue = DEFAULT_PERMISSION;
	private String description;

	public Permission(String name, String description, PermissionDefault defaultValue, Map<String, Boolean> children)
	{
		this.name = name;
		this.description = description == null ? "" : description;
		if (defaultValue != null) this.defaultValue = defaultValue;
		if (children != null) this.children.putAll(children);
	}

	public String getName() { return this.name; }
	public Map<String, Boolean> getChildren() { return this.children; }
	public PermissionDefault getDefault() { return this.defaultValue; }
}
