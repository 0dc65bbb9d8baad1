/*
 * Handles the config command, which takes up to two string arguments. With no argument it lists
 * every reflected field of the MConf singleton. With a setting name it shows that one field. With
 * a value it sets the field through TypeReflection and then shows it again. A field whose own
 * registry type is a TypeReflection is set one inner field at a time. After a set that does not
 * throw, mconf.changed() marks the entity, and the restart test reads such values back.
 */
package com.massivecraft.massivecombat.cmd;

import com.massivecraft.massivecombat.Perm;
import com.massivecraft.massivecombat.entity.MConf;
import com.massivecraft.massivecore.MassiveException;
import com.massivecraft.massivecore.command.requirement.RequirementHasPerm;
import com.massivecraft.massivecore.command.type.RegistryType;
import com.massivecraft.massivecore.command.type.TypeAbstract;
import com.massivecraft.massivecore.command.type.TypeReflection;
import com.massivecraft.massivecore.command.type.primitive.TypeString;
import com.massivecraft.massivecore.util.Txt;

import java.lang.reflect.Field;
import java.util.List;

public class CmdCombatConfig extends CmdAbstract
{
	// -------------------------------------------- //
	// INSTANCE & CONSTRUCT
	// -------------------------------------------- //
	
	private static CmdCombatConfig i = new CmdCombatConfig();
	public static CmdCombatConfig get() { return i; }
	public CmdCombatConfig()
	{
		// Parameters
		this.addParameter(TypeString.get(), "setting", "all");
		// Both parameters have defaults, so perform tells an omitted argument from a typed one
		// with argIsSet rather than by the default text.
		this.addParameter(TypeString.get(), "value", "show");
		
		// Requirements
		this.addRequirements(RequirementHasPerm.get(Perm.CONFIG));
	}
	
	// -------------------------------------------- //
	// OVERRIDE
	// -------------------------------------------- //
	
	@Override
	public List<String> getAliases()
	{
		// Read from the live config at each call instead of being held by the command.
		return MConf.get().aliasesConfig;
	}
	
	// -------------------------------------------- //
	// PERFORM
	// -------------------------------------------- //
	
	@Override
	public void perform() throws MassiveException
	{
		MConf mconf = MConf.get();
		TypeReflection<MConf> type = TypeReflection.get(MConf.class);
		
		// List
		if ( ! this.argIsSet(0))
		{
			this.message(Txt.titleize(Txt.upperCaseFirst(type.getName())));
			for (Field field : type.getFields())
			{
				this.inform(type, mconf, field);
			}
			return;
		}
		// Unknown names are refused here before any value is read, e.g. "No setting \"bogus\" in
		// config.".
		Field field = type.getFieldOrThrow(this.readArg());
		
		// Show
		if ( ! this.argIsSet(1))
		{
			this.inform(type, mconf, field);
			return;
		}
		String value = this.readArg();
		
		// Set: the fields of a reflected type are set one at a time, as "field value".
		TypeAbstract<?> fieldType = RegistryType.getType(field);
		// Example: "/mcc effectDeathParticles amount 10" arrives with value "amount 10", is split
		// into "amount" and "10", and sets amount on the particle object that mconf holds.
		if (fieldType instanceof TypeReflection)
		{
			String[] parts = value.split(" ", 2);
			// The limit of 2 keeps any spaces in the inner value; a value with no space, such as
			// "amount", gives one part and is refused before anything changes.
			if (parts.length < 2) throw new MassiveException().addMsg("<b>Give a field of %s and its value.", field.getName());
			((TypeReflection<?>) fieldType).setField(type.getFieldValue(mconf, field), parts[0], parts[1], this.sender);
		}
		else
		{
			// Other fields parse the whole remainder, spaces included, so "1h 30m" reaches the
			// time-span type in one piece.
			type.setField(mconf, field.getName(), value, this.sender);
		}
		// Reached only when the set did not throw, so a refused value never marks the config
		// changed.
		mconf.changed();
		
		// Inform
		this.inform(type, mconf, field);
	}
	
	public void inform(TypeReflection<MConf> type, MConf mconf, Field field)
	{
		// Shown through the field's type visual, so flagMillis appears as "1m" rather than as raw
		// milliseconds.
		this.msg("<k>%s<silver>: <v>%s", field.getName(), type.getFieldVisual(mconf, field, this.sender));
	}
	
}
