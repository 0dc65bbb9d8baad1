// Stand-in of the game server's API: a command; its aliases are read at every dispatch.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps its name, aliases and the one map it may be registered in; description and usage are
 * stored but have no getters here.
 */
public abstract class Command
{
	private final String name;
	private List<String> aliases;
	private String description;
	private String usageMessage;
	private CommandMap commandMap;

	protected Command(String name)
	{
		this(name, "", "/" + name, new ArrayList<String>());
	}

	protected Command(String name, String description, String usageMessage, List<String> aliases)
	{
		this.name = name;
		this.description = description;
		this.usageMessage = usageMessage;
		this.aliases = aliases;
	}

	public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);

	public String getName() { return this.name; }
	public List<String> getAliases() { return this.aliases; }

	public boolean register(CommandMap commandMap)
	{
		if (this.commandMap != null && this.commandMap != commandMap) return false;
		this.commandMap = commandMap;
		return true;
	}

	public boolean unregister(CommandMap commandMap)
	{
		if (this.commandMap != commandMap) return false;
		this.commandMap = null;
		commandMap.remove(this);
		return true;
	}

	@Override
	public String toString()
	{
		return this.getClass().getName() + "(" + this.name + ")";
	}
}
