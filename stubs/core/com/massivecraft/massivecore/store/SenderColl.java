// Replacement of the core library: a collection of sender entities; get takes a Player, CommandSender, UUID, name or id and creates on demand.
package com.massivecraft.massivecore.store;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

/**
 * Subclass contract: as Coll, with super(name, EntityClass.class).
 */
public class SenderColl<E extends SenderEntity<E>> extends Coll<E>
{
	public SenderColl(String name, Class<E> entityClass)
	{
		super(name, entityClass);
	}
	
	@Override
	public boolean isCreative()
	{
		return true;
	}
	
	/**
	 * Player or UUID: the UUID string; the console (or its name) "@console"; a string UUID or an
	 * id already here as it is; another string the UUID of the online player of that name; else null.
	 */
	@Override
	public String fixId(Object oid)
	{
		if (oid == null) return null;
		if (oid instanceof Player) return ((Player) oid).getUniqueId().toString();
		if (oid instanceof ConsoleCommandSender) return SenderEntity.ID_CONSOLE;
		if (oid instanceof CommandSender) return null;
		if (oid instanceof UUID) return oid.toString();
		if (oid instanceof Entity) return ((Entity<?>) oid).getId();
		if (!(oid instanceof String)) return null;
		
		String string = (String) oid;
		if (string.equalsIgnoreCase(SenderEntity.ID_CONSOLE) || string.equalsIgnoreCase("console")) return SenderEntity.ID_CONSOLE;
		try
		{
			return UUID.fromString(string).toString();
		}
		catch (IllegalArgumentException e)
		{
			// Not a UUID: a name.
		}
		if (this.hasId(string)) return string;
		for (Player player : Bukkit.getOnlinePlayers())
		{
			if (player.getName().equalsIgnoreCase(string)) return player.getUniqueId().toString();
		}
		return null;
	}
}
