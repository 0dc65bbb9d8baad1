// Stand-in of the game server's API: the registered commands and their dispatch.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CommandMap
{
	private final List<Command> commands = new ArrayList<>();
	private final Map<Command, String> prefixes = new ConcurrentHashMap<>();

	public boolean register(String fallbackPrefix, Command command)
	{
		if (!command.register(this)) return false;
		if (!this.commands.contains(command)) this.commands.add(command);
		this.prefixes.put(command, fallbackPrefix.toLowerCase());
		return true;
	}

	void remove(Command command)
	{
		this.commands.remove(command);
		this.prefixes.remove(command);
	}

	public List<Command> getCommands()
	{
		return new ArrayList<>(this.commands);
	}

	// The first registered command whose aliases (read now) or name match the label, ignoring case;
	// "prefix:label" picks among the commands registered under that fallback prefix.
	public Command getCommand(String label)
	{
		label = label.toLowerCase();
		String prefix = null;
		int colon = label.indexOf(':');
		if (colon > 0)
		{
			prefix = label.substring(0, colon);
			label = label.substring(colon + 1);
		}
		for (Command command : this.getCommands())
		{
			if (prefix != null && !prefix.equals(this.prefixes.get(command))) continue;
			if (command.getName().equalsIgnoreCase(label)) return command;
			List<String> aliases = command.getAliases();
			if (aliases == null) continue;
			for (String alias : aliases)
			{
				if (alias != null && alias.equalsIgnoreCase(label)) return command;
			}
		}
		return null;
	}

	// Runs a command line (without the slash). Returns false when no command has that label.
	public boolean dispatch(CommandSender sender, String commandLine)
	{
		String[] parts = commandLine.trim().split(" +");
		if (parts.length == 0 || parts[0].isEmpty()) return false;
		String label = parts[0];
		Command command = this.getCommand(label);
		if (command == null) return false;
		String[] args = Arrays.copyOfRange(parts, 1, parts.length);
		try
		{
			command.execute(sender, label, args);
		}
		catch (Throwable t)
		{
			System.err.println("The command line '" + commandLine + "' failed in " + command);
			t.printStackTrace();
			sender.sendMessage("That command failed; the server log tells why.");
		}
		return true;
	}
}
