package com.massivecraft.massivecombat.engine;

import com.massivecraft.massivecombat.entity.MConf;
import com.massivecraft.massivecore.mixin.MixinMessage;
import com.massivecraft.massivecore.util.MUtil;
import com.massivecraft.massivecore.util.PlayerUtil;

import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.entity.PlayerDeathEvent;

/**
 * Replaces the global death broadcast with a message sent only to players near the dead player.
 */
public class EngineDeathMessage extends EngineAbstract
{
	// -------------------------------------------- //
	// INSTANCE & CONSTRUCT
	// -------------------------------------------- //
	
	private static final EngineDeathMessage i = new EngineDeathMessage();
	public static EngineDeathMessage get() { return i; }

	// -------------------------------------------- //
	// EVENTS
	// -------------------------------------------- //
	
	@EventHandler(priority = EventPriority.HIGHEST)
	public void listener(PlayerDeathEvent event)
	{
		// If this event is a duplicate: STOP
		if (PlayerUtil.isDuplicateDeathEvent(event)) return;
		
		// If the world is not active: STOP
		Player player = event.getEntity();
		if ( ! MConf.get().deathMessageWorlds.contains(player)) return;
		
		// If this is not a real player the whole message is pointless: STOP and NULL
		if (MUtil.isntPlayer(player))
		{
			// The message is cleared and nothing is sent.
			event.setDeathMessage(null);
			return;
		}
		
		// If there is no message: STOP
		String message = event.getDeathMessage();
		// A missing or empty message is left as the server set it.
		if (message == null) return;
		if (message.isEmpty()) return;
		
		// Remove message
		event.setDeathMessage(null);
		
		// If we should tweak it...
		if (MConf.get().deathMessageTweak)
		{
			// Tweak it
			ChatColor color = MConf.get().deathMessageColor;
			message = color + message + color + ".";
			String name = player.getName();
			// The name is quoted so its characters match literally. Any colour codes right after
			// it are swallowed, so the display name is followed by the death colour. Only the
			// first occurrence is replaced.
			String regex = Pattern.quote(name) + "(?:\\xa7.)*";
			String replacement = Matcher.quoteReplacement(player.getDisplayName()) + color;
			message = message.replaceFirst(regex, replacement);
		}
		
		// Send
		double radius = MConf.get().deathMessageRadius;
		boolean includeSelf = true;
		// The dying player receives the message too. Players outside the radius get nothing,
		// because the broadcast was cleared above.
		Set<Player> recipients = MUtil.getNearbyPlayers(player, radius, includeSelf);
		for (Player recipient : recipients)
		{
			MixinMessage.get().messageOne(recipient, message);
		}
	}
	
}
