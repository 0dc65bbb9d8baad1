/*
 * Version subcommand built on MassiveCore's version command rather than on CmdAbstract, so it has
 * no msender; it reports on the MassiveCombat plugin and requires the version permission.
 */
package com.massivecraft.massivecombat.cmd;

import com.massivecraft.massivecombat.MassiveCombat;
import com.massivecraft.massivecombat.Perm;
import com.massivecraft.massivecombat.entity.MConf;
import com.massivecraft.massivecore.command.MassiveCommandVersion;
import com.massivecraft.massivecore.command.requirement.RequirementHasPerm;

import java.util.List;

public class CmdCombatVersion extends MassiveCommandVersion
{
	// -------------------------------------------- //
	// INSTANCE & CONSTRUCT
	// -------------------------------------------- //
	
	private static CmdCombatVersion i = new CmdCombatVersion();
	public static CmdCombatVersion get() { return i; }
	public CmdCombatVersion()
	{
		// Super Type
		super(MassiveCombat.get());
		
		// Requirements
		this.addRequirements(RequirementHasPerm.get(Perm.VERSION));
	}
	
	// -------------------------------------------- //
	// OVERRIDE
	// -------------------------------------------- //
	
	@Override
	public List<String> getAliases()
	{
		return MConf.get().aliasesVersion;
	}
	
}
