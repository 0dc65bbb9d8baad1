// Replacement of the core library: the sender must have a permission (a String, or anything with getId() such as a Perm).
package com.massivecraft.massivecore.command.requirement;

import com.massivecraft.massivecore.Identified;
import com.massivecraft.massivecore.command.MassiveCommand;
import com.massivecraft.massivecore.util.Txt;

import java.lang.reflect.Method;

import org.bukkit.command.CommandSender;

public class RequirementHasPerm implements Requirement
{
	private final String permissionId;
	
	private RequirementHasPerm(String permissionId)
	{
		this.permissionId = permissionId;
	}
	
	public static RequirementHasPerm get(Object permission)
	{
		return new RequirementHasPerm(getPermissionId(permission));
	}
	
	@Override
	public boolean apply(CommandSender sender, MassiveCommand command)
	{
		return sender.hasPermission(this.permissionId);
	}
	
	@Override
	public String createErrorMessage(CommandSender sender, MassiveCommand command)
	{
		return getDeniedMessage(this.permissionId);
	}
	
	// -------------------------------------------- //
	// UTIL
	// -------------------------------------------- //
	
	public static String getDeniedMessage(String permissionId)
	{
		return Txt.parse("<b>You don't have permission <h>%s<b> to do that.", permissionId);
	}
	
	public static String getPermissionId(Object permission)
	{
		if (permission instanceof String) return (String) permission;
		if (permission instanceof Identified) return ((Identified) permission).getId();
		try
		{
			Method method = permission.getClass().getMethod("getId");
			return String.valueOf(method.invoke(permission));
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalArgumentException("No permission id in " + permission, e);
		}
	}
	
	public static boolean hasPermission(CommandSender sender, Object permission, boolean verbose)
	{
		String id = getPermissionId(permission);
		if (sender.hasPermission(id)) return true;
		if (verbose) sender.sendMessage(getDeniedMessage(id));
		return false;
	}
}
