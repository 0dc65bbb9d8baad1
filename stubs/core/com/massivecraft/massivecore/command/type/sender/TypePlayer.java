// Replacement of the core library: reads an online player by name, case-insensitively.
package com.massivecraft.massivecore.command.type.sender;

import com.massivecraft.massivecore.MassiveException;
import com.massivecraft.massivecore.command.type.TypeAbstract;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class TypePlayer extends TypeAbstract<Player>
{
	private static final TypePlayer i = new TypePlayer();
	public static TypePlayer get() { return i; }
	
	public TypePlayer()
	{
		super(Player.class);
	}
	
	@Override
	public String getName()
	{
		return "player";
	}
	
	@Override
	public Player read(String arg, CommandSender sender) throws MassiveException
	{
		String name = arg == null ? "" : arg.trim();
		for (Player player : Bukkit.getOnlinePlayers())
		{
			if (player.getName().equalsIgnoreCase(name)) return player;
		}
		throw new MassiveException().addMsg("<b>No online player matches \"<h>%s<b>\".", arg);
	}
	
	@Override
	public String getVisualInner(Player value, CommandSender sender)
	{
		return value.getName();
	}
}
