/*
 * Subcommand that, for a sender holding the flag permission, asks their MPlayer to send its
 * flagged message; it takes no parameters.
 */
package com.massivecraft.massivecombat.cmd;

import com.massivecraft.massivecombat.Perm;
import com.massivecraft.massivecombat.entity.MConf;
import com.massivecraft.massivecore.MassiveException;
import com.massivecraft.massivecore.command.requirement.RequirementHasPerm;

import java.util.List;

public class CmdCombatFlag extends CmdAbstract 
{
	// -------------------------------------------- //
	// INSTANCE & CONSTRUCT
	// -------------------------------------------- //
	
	private static CmdCombatFlag i = new CmdCombatFlag();
	public static CmdCombatFlag get() { return i; }
	public CmdCombatFlag()
	{
		// Requirements
		this.addRequirements(RequirementHasPerm.get(Perm.FLAG));
	}
	
	// -------------------------------------------- //
	// OVERRIDE
	// -------------------------------------------- //
	
	@Override
	public List<String> getAliases()
	{
		// Read from MConf on each call, though CmdCombat's child instance replaces this list with
		// aliasesCombatFlag.
		return MConf.get().aliasesFlag;
	}
	
	// -------------------------------------------- //
	// PERFORM
	// -------------------------------------------- //
	
	@Override
	public void perform() throws MassiveException
	{
		// Relies on msender having been set from the sender before perform runs.
		this.msender.sendFlaggedMessage();
	}
	
}
