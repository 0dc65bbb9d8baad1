/*
 * Root command that holds the six subcommands as children, each built as an anonymous subclass
 * whose aliases come from the combat-prefixed lists in MConf. Its own aliases, and whether its
 * help link shows, are read from MConf on every call, so config edits take effect without
 * rebuilding the command tree. Using it requires the base-command permission.
 */
package com.massivecraft.massivecombat.cmd;

import com.massivecraft.massivecombat.Perm;
import com.massivecraft.massivecombat.entity.MConf;
import com.massivecraft.massivecore.command.requirement.RequirementHasPerm;
import com.massivecraft.massivecore.mson.Mson;

import java.util.Collections;
import java.util.List;

import org.bukkit.ChatColor;

public class CmdCombat extends CmdAbstract
{
	// -------------------------------------------- //
	// INSTANCE & CONSTRUCT
	// -------------------------------------------- //
	
	private static CmdCombat i = new CmdCombat();
	public static CmdCombat get() { return i; }
	/**
	 * The child fields below are instance initializers, which Java runs before this constructor
	 * body, so every addChild call receives an already built object.
	 */
	public CmdCombat()
	{
		// Children
		this.addChild(this.cmdCombatFlag);
		this.addChild(this.cmdCombatAnalyze);
		this.addChild(this.cmdCombatAttributedebug);
		this.addChild(this.cmdCombatConfig);
		this.addChild(this.cmdCombatQuickstart);
		this.addChild(this.cmdCombatVersion);
		
		// Help
		String link = "https://www.plugin-docs.example/";
		// The help entry is the link text itself, made clickable and shown in aqua.
		Mson help = mson(link).link(link).color(ChatColor.AQUA);
		this.setHelp(help);
		
		// Requirements
		this.addRequirements(RequirementHasPerm.get(Perm.BASECOMMAND));
	}
	
	// -------------------------------------------- //
	// OVERRIDE
	// -------------------------------------------- //
	
	@Override
	public List<String> getAliases()
	{
		return MConf.get().aliasesCombat;
	}
	
	@Override
	public List<?> getHelp()
	{
		// With the help link disabled the help list is empty; otherwise the superclass returns the
		// help set in the constructor.
		if (!MConf.get().helpLinkEnabled) return Collections.emptyList();
		return super.getHelp();
	}
	
	// -------------------------------------------- //
	// CHILDREN
	// -------------------------------------------- //
	
	public CmdCombatFlag cmdCombatFlag = new CmdCombatFlag()
	{
		// Overriding here replaces the subcommand's own alias list, such as aliasesFlag, with the
		// list used under this root command; the same holds for each child below.
		@Override public List<String> getAliases() { return MConf.get().aliasesCombatFlag; }
	};
	
	public CmdCombatAnalyze cmdCombatAnalyze = new CmdCombatAnalyze()
	{
		@Override public List<String> getAliases() { return MConf.get().aliasesCombatAnalyze; }
	};
	
	public CmdCombatAttributedebug cmdCombatAttributedebug = new CmdCombatAttributedebug()
	{
		@Override public List<String> getAliases() { return MConf.get().aliasesCombatAttributedebug; }
	};
	
	public CmdCombatConfig cmdCombatConfig = new CmdCombatConfig()
	{
		@Override public List<String> getAliases() { return MConf.get().aliasesCombatConfig; }
	};
	
	public CmdCombatQuickstart cmdCombatQuickstart = new CmdCombatQuickstart()
	{
		@Override public List<String> getAliases() { return MConf.get().aliasesCombatQuickstart; }
	};
	
	public CmdCombatVersion cmdCombatVersion = new CmdCombatVersion()
	{
		@Override public List<String> getAliases() { return MConf.get().aliasesCombatVersion; }
	};
	
}
