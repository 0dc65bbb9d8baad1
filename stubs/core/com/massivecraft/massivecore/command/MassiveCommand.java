// Replacement of the core library: a command with aliases, children, typed parameters and requirements; root commands register with the server.
package com.massivecraft.massivecore.command;

import com.massivecraft.massivecore.MassiveException;
import com.massivecraft.massivecore.MassivePlugin;
import com.massivecraft.massivecore.command.requirement.Requirement;
import com.massivecraft.massivecore.command.type.TypeAbstract;
import com.massivecraft.massivecore.mixin.MixinMessage;
import com.massivecraft.massivecore.mson.Mson;
import com.massivecraft.massivecore.util.Txt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandMap;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class MassiveCommand
{
	// -------------------------------------------- //
	// PARAMETER
	// -------------------------------------------- //
	
	public static class Parameter
	{
		private final TypeAbstract<?> type;
		private final boolean requiredFromConsole;
		private final String name;
		private final String defaultDesc;
		
		public Parameter(TypeAbstract<?> type, boolean requiredFromConsole, String name, String defaultDesc)
		{
			this.type = type;
			this.requiredFromConsole = requiredFromConsole;
			this.name = name;
			this.defaultDesc = defaultDesc;
		}
		
		public TypeAbstract<?> getType() { return this.type; }
		public String getName() { return this.name; }
		
		/**
		 * Required when it has no default, or from the console when requiredFromConsole.
		 */
		public boolean isRequiredFor(CommandSender sender)
		{
			if (this.defaultDesc == null) return true;
			return this.requiredFromConsole && !(sender instanceof Player);
		}
		
		public String getTemplate(CommandSender sender)
		{
			if (this.isRequiredFor(sender)) return Txt.parse("<p><%s>", this.name);
			return Txt.parse("<p>[%s=%s]", this.name, this.defaultDesc);
		}
	}
	
	// -------------------------------------------- //
	// FIELDS
	// -------------------------------------------- //
	
	private final List<String> aliases = new ArrayList<>();
	private final List<MassiveCommand> children = new ArrayList<>();
	private MassiveCommand parent = null;
	private final List<Parameter> parameters = new ArrayList<>();
	private final List<Requirement> requirements = new ArrayList<>();
	private List<Object> help = new ArrayList<>();
	private Command registered = null;
	
	// Set while the command runs.
	public CommandSender sender;
	public Player me;
	public List<String> args = new ArrayList<>();
	private int nextArg = 0;
	
	// -------------------------------------------- //
	// ALIASES
	// -------------------------------------------- //
	
	/**
	 * The names the command answers to; the first one is shown in usage.
	 */
	public List<String> getAliases()
	{
		return this.aliases;
	}
	
	public MassiveCommand addAliases(String... aliases)
	{
		this.aliases.addAll(Arrays.asList(aliases));
		return this;
	}
	
	public boolean matches(String label)
	{
		List<String> aliases = this.getAliases();
		if (aliases == null || label == null) return false;
		for (String alias : aliases)
		{
			if (alias.equalsIgnoreCase(label)) return true;
		}
		return false;
	}
	
	// -------------------------------------------- //
	// CHILDREN
	// -------------------------------------------- //
	
	public MassiveCommand addChild(MassiveCommand child)
	{
		child.parent = this;
		this.children.add(child);
		return this;
	}
	
	public MassiveCommand getChild(String label)
	{
		for (MassiveCommand child : this.children)
		{
			if (child.matches(label)) return child;
		}
		return null;
	}
	
	// -------------------------------------------- //
	// PARAMETERS
	// -------------------------------------------- //
	
	public MassiveCommand addParameter(TypeAbstract<?> type, boolean requiredFromConsole, String name, String defaultDesc)
	{
		this.parameters.add(new Parameter(type, requiredFromConsole, name, defaultDesc));
		return this;
	}
	
	/**
	 * defaultDesc null makes the parameter required.
	 */
	public MassiveCommand addParameter(TypeAbstract<?> type, String name, String defaultDesc)
	{
		return this.addParameter(type, false, name, defaultDesc);
	}
	
	public MassiveCommand addParameter(TypeAbstract<?> type, String name)
	{
		return this.addParameter(type, false, name, null);
	}
	
	// -------------------------------------------- //
	// REQUIREMENTS
	// -------------------------------------------- //
	
	public MassiveCommand addRequirements(Requirement... requirements)
	{
		this.requirements.addAll(Arrays.asList(requirements));
		return this;
	}
	
	/**
	 * Whether the sender meets every requirement; if not and verbose, it is told why.
	 */
	public boolean isRequirementsMet(CommandSender sender, boolean verbose)
	{
		for (Requirement requirement : this.requirements)
		{
			if (requirement.apply(sender, this)) continue;
			if (verbose) MixinMessage.get().messageOne(sender, requirement.createErrorMessage(sender, this));
			return false;
		}
		return true;
	}
	
	// -------------------------------------------- //
	// HELP
	// -------------------------------------------- //
	
	/**
	 * Lines (text or Mson) shown in this command's help.
	 */
	public List<?> getHelp()
	{
		return this.help;
	}
	
	public MassiveCommand setHelp(Object... help)
	{
		this.help = new ArrayList<>(Arrays.asList(help));
		return this;
	}
	
	// -------------------------------------------- //
	// USAGE
	// -------------------------------------------- //
	
	public String getFirstAlias()
	{
		List<String> aliases = this.getAliases();
		if (aliases == null || aliases.isEmpty()) return "?";
		return aliases.get(0);
	}
	
	/**
	 * Like "/combat analyze [radius=show]".
	 */
	public String getUsage(CommandSender sender)
	{
		List<String> labels = new ArrayList<>();
		for (MassiveCommand command = this; command != null; command = command.parent) labels.add(command.getFirstAlias());
		Collections.reverse(labels);
		StringBuilder ret = new StringBuilder(Txt.parse("<c>/")).append(Txt.parse("<c>%s", Txt.implode(labels, " ")));
		for (Parameter parameter : this.parameters) ret.append(' ').append(parameter.getTemplate(sender));
		return ret.toString();
	}
	
	/**
	 * The title, the help lines and one usage line for each child the sender may run.
	 */
	public void sendHelp(CommandSender sender)
	{
		MixinMessage message = MixinMessage.get();
		message.messageOne(sender, Txt.titleize("Help for command \"" + this.getFirstAlias() + "\""));
		for (Object line : this.getHelp()) message.messageOne(sender, line);
		for (MassiveCommand child : this.children)
		{
			if (!child.isRequirementsMet(sender, false)) continue;
			message.messageOne(sender, child.getUsage(sender));
		}
	}
	
	// -------------------------------------------- //
	// EXECUTE
	// -------------------------------------------- //
	
	/**
	 * Runs the command (or the child the first argument names) for the sender. Wrong input gives
	 * the sender a message; an unexpected error is logged and the sender told.
	 */
	public void execute(CommandSender sender, List<String> args)
	{
		args = new ArrayList<>(args);
		
		if (!this.isRequirementsMet(sender, true)) return;
		
		// Child
		if (!this.children.isEmpty() && !args.isEmpty())
		{
			MassiveCommand child = this.getChild(args.get(0));
			if (child != null)
			{
				child.execute(sender, args.subList(1, args.size()));
				return;
			}
			if (this.parameters.isEmpty())
			{
				MixinMessage.get().msgOne(sender, "<b>No command \"<h>%s<b>\" under <h>/%s<b>.", args.get(0), this.getFirstAlias());
				this.sendHelp(sender);
				return;
			}
		}
		
		// Arguments: the last parameter takes the rest of the line.
		if (!this.parameters.isEmpty() && args.size() > this.parameters.size())
		{
			int last = this.parameters.size() - 1;
			String rest = String.join(" ", args.subList(last, args.size()));
			args = new ArrayList<>(args.subList(0, last));
			args.add(rest);
		}
		if (this.parameters.isEmpty() && this.children.isEmpty() && !args.isEmpty())
		{
			MixinMessage.get().msgOne(sender, "<b>Too much input: <h>%s", String.join(" ", args));
			MixinMessage.get().msgOne(sender, "<i>Use: %s", this.getUsage(sender));
			return;
		}
		for (int i = args.size(); i < this.parameters.size(); i++)
		{
			Parameter parameter = this.parameters.get(i);
			if (!parameter.isRequiredFor(sender)) continue;
			MixinMessage.get().msgOne(sender, "<b>Missing <h>%s<b>.", parameter.getName());
			MixinMessage.get().msgOne(sender, "<i>Use: %s", this.getUsage(sender));
			return;
		}
		
		// Perform
		CommandSender senderBefore = this.sender;
		Player meBefore = this.me;
		List<String> argsBefore = this.args;
		int nextArgBefore = this.nextArg;
		try
		{
			this.sender = sender;
			this.me = (sender instanceof Player) ? (Player) sender : null;
			this.args = args;
			this.nextArg = 0;
			this.senderFields(true);
			this.perform();
		}
		catch (MassiveException e)
		{
			MixinMessage.get().messageOne(sender, e.getMessages());
		}
		catch (RuntimeException e)
		{
			getLogger().log(Level.SEVERE, "Command " + this.getUsage(sender) + " failed for " + sender.getName(), e);
			MixinMessage.get().msgOne(sender, "<b>Something went wrong running this command; see the server log.");
		}
		finally
		{
			try
			{
				this.senderFields(false);
			}
			finally
			{
				this.sender = senderBefore;
				this.me = meBefore;
				this.args = argsBefore;
				this.nextArg = nextArgBefore;
			}
		}
	}
	
	/**
	 * Called with true just before perform (sender and me set) and with false after it.
	 */
	public void senderFields(boolean set)
	{
		
	}
	
	/**
	 * What the command does; by default it shows the help.
	 */
	public void perform() throws MassiveException
	{
		this.sendHelp(this.sender);
	}
	
	// -------------------------------------------- //
	// ARGUMENTS
	// -------------------------------------------- //
	
	public boolean argIsSet(int idx)
	{
		return this.args != null && idx >= 0 && idx < this.args.size();
	}
	
	/**
	 * Reads the next argument through its parameter's type; null when it is not given.
	 */
	public <T> T readArg() throws MassiveException
	{
		return this.readArg(null);
	}
	
	/**
	 * Reads the next argument through its parameter's type; the default when it is not given.
	 */
	@SuppressWarnings("unchecked")
	public <T> T readArg(T defaultNotSet) throws MassiveException
	{
		int idx = this.nextArg++;
		if (!this.argIsSet(idx)) return defaultNotSet;
		return (T) this.parameters.get(idx).getType().read(this.args.get(idx), this.sender);
	}
	
	// -------------------------------------------- //
	// MESSAGE
	// -------------------------------------------- //
	
	public boolean msg(String format, Object... args)
	{
		return MixinMessage.get().msgOne(this.sender, format, args);
	}
	
	public boolean message(Object message)
	{
		return MixinMessage.get().messageOne(this.sender, message);
	}
	
	public Mson mson(Object... parts)
	{
		return Mson.mson(parts);
	}
	
	// -------------------------------------------- //
	// REGISTER
	// -------------------------------------------- //
	
	/**
	 * Registers a server command whose name and aliases follow getAliases() at each dispatch.
	 */
	public void register(MassivePlugin plugin)
	{
		if (this.registered != null) return;
		final MassiveCommand massiveCommand = this;
		// Used as the name while the command has no alias.
		final String internalName = plugin.getName().toLowerCase() + ":" + this.getClass().getName().toLowerCase();
		Command command = new Command(internalName)
		{
			@Override
			public String getName()
			{
				List<String> aliases = massiveCommand.getAliases();
				return (aliases == null || aliases.isEmpty()) ? internalName : aliases.get(0);
			}
			
			@Override
			public List<String> getAliases()
			{
				List<String> ret = massiveCommand.getAliases();
				return ret == null ? Collections.<String>emptyList() : ret;
			}
			
			@Override
			public boolean execute(CommandSender sender, String label, String[] args)
			{
				massiveCommand.execute(sender, Arrays.asList(args));
				return true;
			}
		};
		getCommandMap().register(plugin.getName().toLowerCase(), command);
		this.registered = command;
	}
	
	public void unregister()
	{
		if (this.registered == null) return;
		this.registered.unregister(getCommandMap());
		this.registered = null;
	}
	
	private static CommandMap getCommandMap()
	{
		return Bukkit.getServer().getCommandMap();
	}
	
	private static Logger getLogger()
	{
		return Logger.getLogger("Minecraft");
	}
}
