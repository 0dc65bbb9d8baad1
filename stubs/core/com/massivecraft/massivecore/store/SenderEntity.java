// Replacement of the core library: a stored entity for a player (id = UUID string) or the console (id "@console").
package com.massivecraft.massivecore.store;

import com.massivecraft.massivecore.command.requirement.RequirementHasPerm;
import com.massivecraft.massivecore.mixin.MixinMessage;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public abstract class SenderEntity<E extends SenderEntity<E>> extends Entity<E>
{
	public static final String ID_CONSOLE = "@console";
	
	public boolean isConsole()
	{
		return ID_CONSOLE.equals(this.getId());
	}
	
	/**
	 * The online player, else null.
	 */
	public Player getPlayer()
	{
		String id = this.getId();
		if (id == null || this.isConsole()) return null;
		try
		{
			return Bukkit.getPlayer(UUID.fromString(id));
		}
		catch (IllegalArgumentException e)
		{
			return null;
		}
	}
	
	/**
	 * The online player, or the console, else null.
	 */
	public CommandSender getSender()
	{
		if (this.isConsole()) return Bukkit.getConsoleSender();
		return this.getPlayer();
	}
	
	/**
	 * The permission is a String or anything with getId() (such as a Perm). Verbose: tells the
	 * sender when it lacks it.
	 */
	public boolean hasPermission(Object permission, boolean verbose)
	{
		CommandSender sender = this.getSender();
		if (sender == null) return false;
		return RequirementHasPerm.hasPermission(sender, permission, verbose);
	}
	
	public boolean message(Object message)
	{
		return MixinMessage.get().messageOne(this.getSender(), message);
	}
}
