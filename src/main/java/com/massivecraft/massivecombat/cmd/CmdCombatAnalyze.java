/*
 * Shows or changes the sender's analyze radius, which is stored on their MPlayer. With no argument
 * it reports the current value; otherwise it normalises the argument, refuses a change to the same
 * value and saves the result.
 */
package com.massivecraft.massivecombat.cmd;

import com.massivecraft.massivecombat.Perm;
import com.massivecraft.massivecombat.entity.MConf;
import com.massivecraft.massivecore.MassiveException;
import com.massivecraft.massivecore.command.requirement.RequirementHasPerm;
import com.massivecraft.massivecore.command.type.TypeNullable;
import com.massivecraft.massivecore.command.type.primitive.TypeInteger;
import com.massivecraft.massivecore.util.MUtil;

import java.util.List;

public class CmdCombatAnalyze extends CmdAbstract
{
	// -------------------------------------------- //
	// INSTANCE & CONSTRUCT
	// -------------------------------------------- //
	
	private static CmdCombatAnalyze i = new CmdCombatAnalyze();
	public static CmdCombatAnalyze get() { return i; }
	public CmdCombatAnalyze()
	{
		// Parameters
		this.addParameter(TypeNullable.get(TypeInteger.get()), "radius", "show");
		
		// Requirements
		this.addRequirements(RequirementHasPerm.get(Perm.ANALYZE));
	}
	
	// -------------------------------------------- //
	// OVERRIDE
	// -------------------------------------------- //
	
	@Override
	public List<String> getAliases()
	{
		return MConf.get().aliasesAnalyze;
	}
	
	// -------------------------------------------- //
	// PERFORM
	// -------------------------------------------- //
	
	@Override
	public void perform() throws MassiveException
	{
		// Before
		Integer before = this.msender.getAnalyzeRadius();
		String beforeVisual = TypeInteger.get().getVisual(before, this.sender);
		
		// Read
		if (!this.argIsSet(0))
		{
			msg("<i>Your analyze radius is currently <h>%s<i>.", beforeVisual);
			return;
		}
		Integer after = this.readArg();
		
		// Zero and negative values are stored as null, meaning off: 0 or -5 both become null, so
		// entering either while the radius is already off gives the "already" message.
		if (after != null && after <= 0) after = null;
		String afterVisual = TypeInteger.get().getVisual(after, this.sender);
		
		// Validate
		if (MUtil.equals(after, before))
		{
			msg("<i>Your analyze radius is already <h>%s<i>.", afterVisual);
			return;
		}
		
		// Apply
		this.msender.setAnalyzeRadius(after);
		msg("<i>Your analyze radius is now <h>%s<i>.", afterVisual);
	}
	
}
