/*
 * Applies a named quickstart preset to the live MConf and confirms with the preset's id. The
 * single parameter is parsed by TypeQuickstart and has no default, so the sender must name a
 * preset.
 */
package com.massivecraft.massivecombat.cmd;

import com.massivecraft.massivecombat.Perm;
import com.massivecraft.massivecombat.entity.MConf;
import com.massivecraft.massivecombat.quickstart.Quickstart;
import com.massivecraft.massivecombat.quickstart.TypeQuickstart;
import com.massivecraft.massivecore.MassiveException;
import com.massivecraft.massivecore.command.requirement.RequirementHasPerm;

import java.util.List;

public class CmdCombatQuickstart extends CmdAbstract 
{
	// -------------------------------------------- //
	// INSTANCE & CONSTRUCT
	// -------------------------------------------- //
	
	private static CmdCombatQuickstart i = new CmdCombatQuickstart();
	public static CmdCombatQuickstart get() { return i; }
	public CmdCombatQuickstart()
	{
		// Parameters
		this.addParameter(TypeQuickstart.get(), "quickstart");
		
		// Requirements
		this.addRequirements(RequirementHasPerm.get(Perm.QUICKSTART));
	}
	
	// -------------------------------------------- //
	// OVERRIDE
	// -------------------------------------------- //
	
	@Override
	public List<String> getAliases()
	{
		return MConf.get().aliasesQuickstart;
	}
	
	// -------------------------------------------- //
	// PERFORM
	// -------------------------------------------- //
	
	@Override
	public void perform() throws MassiveException
	{
		Quickstart quickstart = this.readArg();
		// apply receives the shared instance returned by MConf.get(), the same object that the
		// alias lookups and the other commands read.
		quickstart.apply(MConf.get());
		// The confirmation names the preset by its id rather than by the text the sender typed.
		msg("<i>Quickstart configuration <h>%s<i> applied.", quickstart.getId());
	}
	
}
