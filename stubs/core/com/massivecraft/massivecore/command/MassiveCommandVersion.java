// Replacement of the core library: a command that shows a plug-in's name and version.
package com.massivecraft.massivecore.command;

import com.massivecraft.massivecore.MassiveException;
import com.massivecraft.massivecore.util.Txt;

import org.bukkit.plugin.Plugin;

public class MassiveCommandVersion extends MassiveCommand
{
	private final Plugin plugin;
	
	public MassiveCommandVersion(Plugin plugin)
	{
		this.plugin = plugin;
		this.addAliases("version", "v");
	}
	
	@Override
	public void perform() throws MassiveException
	{
		this.message(Txt.titleize("Plugin Version & Information"));
		this.msg("<k>Name: <v>%s", this.plugin.getDescription().getName());
		this.msg("<k>Version: <v>%s", this.plugin.getDescription().getVersion());
	}
}
