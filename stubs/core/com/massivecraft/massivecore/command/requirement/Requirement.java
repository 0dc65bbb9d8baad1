// Replacement of the core library: a condition a sender must meet to run a command.
package com.massivecraft.massivecore.command.requirement;

import com.massivecraft.massivecore.command.MassiveCommand;

import org.bukkit.command.CommandSender;

public interface Requirement
{
	boolean apply(CommandSender sender, MassiveCommand command);
	
	/**
	 * The message the sender gets when apply gives false.
	 */
	String createErrorMessage(CommandSender sender, MassiveCommand command);
}
