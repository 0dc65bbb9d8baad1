/*
 * Prints a player's attributes to the sender: a title with the player's display name, then, for
 * each Bukkit attribute the player has, its base and final values and each of its modifiers. The
 * overloaded inform methods form a chain from player to instance to modifier to key-value line,
 * and describe turns each value into text.
 */
package com.massivecraft.massivecombat.cmd;

import com.massivecraft.massivecombat.Perm;
import com.massivecraft.massivecombat.entity.MConf;
import com.massivecraft.massivecore.MassiveException;
import com.massivecraft.massivecore.command.requirement.RequirementHasPerm;
import com.massivecraft.massivecore.command.type.sender.TypePlayer;
import com.massivecraft.massivecore.mixin.MixinDisplayName;
import com.massivecraft.massivecore.util.Txt;

import java.text.DecimalFormat;
import java.util.List;

import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.attribute.AttributeModifier;
import org.bukkit.entity.Player;

public class CmdCombatAttributedebug extends CmdAbstract 
{
	// -------------------------------------------- //
	// INSTANCE & CONSTRUCT
	// -------------------------------------------- //
	
	private static CmdCombatAttributedebug i = new CmdCombatAttributedebug();
	public static CmdCombatAttributedebug get() { return i; }
	public CmdCombatAttributedebug()
	{
		// Aliases
		this.addAliases("attributedebug");
		
		// Parameters
		this.addParameter(TypePlayer.get(), true, "player", "you");
		
		// Requirements
		this.addRequirements(RequirementHasPerm.get(Perm.ATTRIBUTEDEBUG));
	}
	
	// -------------------------------------------- //
	// OVERRIDE
	// -------------------------------------------- //
	
	@Override
	public List<String> getAliases()
	{
		return MConf.get().aliasesAttributedebug;
	}
	
	// -------------------------------------------- //
	// PERFORM
	// -------------------------------------------- //
	
	public static DecimalFormat FORMAT = new DecimalFormat("###.###");
	@Override
	public void perform() throws MassiveException
	{
		Player player = this.readArg(this.me);
		inform(player);
	}
	
	// -------------------------------------------- //
	// INFORM
	// -------------------------------------------- //
	
	public void inform(Player player)
	{
		// The display name is resolved as the command sender would see it.
		Object title = Txt.parse("%s's <l>Attributes", MixinDisplayName.get().getDisplayName(player, this.sender));
		title = Txt.titleize(title);
		this.message(title);
		
		for (Attribute attribute : Attribute.values())
		{
			try
			{
				// Attributes the player does not have give null here, and the instance overload
				// then prints nothing.
				AttributeInstance instance = player.getAttribute(attribute);
				inform(instance);
			}
			catch (StringIndexOutOfBoundsException e)
			{
				// Silently skip attributes that fail here.
				continue;
			}
		}
	}
	
	public void inform(AttributeInstance instance)
	{
		if (instance == null) return;
		// Base is the value before modifiers and value is the result after them, printed as base
		// ---> value.
		String name = this.describe(instance.getAttribute());
		String base = this.describe(instance.getBaseValue());
		String value = this.describe(instance.getValue());
		
		this.msg("<k>%s<silver>: <v>%s<silver> ---> <v>%s", name, base, value);
		
		for (AttributeModifier modifier : instance.getModifiers())
		{
			this.inform(modifier);
		}
	}
	
	public void inform(AttributeModifier modifier)
	{
		// Each modifier prints four indented lines; the amount is a Double and so goes through
		// FORMAT, and the operation is an enum and so shows as a niced name.
		this.inform("UUID", modifier.getUniqueId());
		this.inform("Name", modifier.getName());
		this.inform("Amount", modifier.getAmount());
		this.inform("Operation", modifier.getOperation());
	}
	
	public void inform(String key, Object value)
	{
		this.msg("  <k>%s<silver>: <v>%s", key, this.describe(value));
	}
	
	public String describe(Object object)
	{
		// Enums show as their niced constant name, Doubles go through FORMAT, and anything else
		// uses toString.
		if (object instanceof Enum)
		{
			Enum<?> e = (Enum<?>)object;
			return Txt.getNicedEnumString(e.name());
		}
		else if (object instanceof Double)
		{
			Double d = (Double)object;
			return FORMAT.format(d);
		}
		else
		{
			return object.toString();
		}
	}
	
}
