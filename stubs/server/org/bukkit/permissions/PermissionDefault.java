// Stand-in of the game server's API: who has a registered permission by default.
package org.bukkit.permissions;

public enum PermissionDefault
{
	TRUE,
	FALSE,
	OP,
	NOT_OP,
	;

	public boolean getValue(boolean op)
	{
		switch (this)
		{
			case TRUE: return true;
			case FALSE: return false;
			case OP: return op;
			case NOT_OP: return !op;
			default: return false;
		}
	}

	public static PermissionDefault getByName(String name)
	{
		// Null gives null in this stub, while Bukkit's lookup throws NullPointerException on null.
		if (name == null) return null;
		switch (name.toLowerCase().replaceAll("[^a-z!]", ""))
		{
			case "true": return TRUE;
			case "false": return FALSE;
			case "op": case "isop": case "operator": case "isoperator": case "admin": case "isadmin": return OP;
			case "notop": case "!op": case "notoperator": case "!operator": case "notadmin": case "!admin": return NOT_OP;
			default: return null;
		}
	}
}
