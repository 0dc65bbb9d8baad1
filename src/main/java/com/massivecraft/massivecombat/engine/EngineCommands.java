package com.massivecraft.massivecombat.engine;

import com.massivecraft.massivecombat.entity.MConf;
import com.massivecraft.massivecombat.entity.MPlayer;
import com.massivecraft.massivecore.Engine;
import com.massivecraft.massivecore.collections.ExceptionSet;
import com.massivecraft.massivecore.mixin.MixinMessage;
import com.massivecraft.massivecore.util.MUtil;
import com.massivecraft.massivecore.util.Txt;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

/**
 * Cancels commands not allowed by the exception set that currently applies to the player.
 */
public class EngineCommands extends Engine
{
	// -------------------------------------------- //
	// INSTANCE
	// -------------------------------------------- //
	
	private static EngineCommands i = new EngineCommands();
	public static EngineCommands get() { return i; }
	
	// -------------------------------------------- //
	// LISTENER
	// -------------------------------------------- //
	
	// NORMAL so others can cancel before we "spam"
	@EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
	public void listener(PlayerCommandPreprocessEvent event)
	{
		// Get the player
		Player player = event.getPlayer();
		MPlayer mplayer = MPlayer.get(player);
		// Players without an MPlayer can use any command.
		if (mplayer == null) return;
		
		// Get some timestamps
		long now = System.currentTimeMillis();
		boolean flagged = mplayer.isFlagged(true, now);
		
		// Get the setting and determine the set of allowed commands
		boolean enabled = mplayer.isEnabled(MConf.get().flagCommands, false, now);
		// flagCommandsTrue applies when isEnabled yields true for flagCommands, otherwise
		// flagCommandsFalse.
		ExceptionSet allowed = enabled ? MConf.get().flagCommandsTrue : MConf.get().flagCommandsFalse;

		// Verify the command is allowed
		String command = event.getMessage(); // command as typed in chat
		// The full typed message, including the leading slash and arguments, is matched.
		if (MUtil.containsCommand(command, allowed)) return;
		
		// Handled the event.
		event.setCancelled(true);
		
		// Inform the player
		String in = flagged ? "in" : "outside";
		// The word "in" or "outside" depends on flagged, not on which set applied.
		String message = Txt.parse("<b>This command is not allowed %s combat.", in);
		MixinMessage.get().messageOne(player, message);
	}

}
