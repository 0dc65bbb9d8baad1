// Replacement of the core library: tells a real leave from the quit that follows a kick of the same player.
package com.massivecraft.massivecore.mixin;

import com.massivecraft.massivecore.event.EventMassiveCorePlayerLeave;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.entity.Player;

public class MixinActual extends Mixin
{
	private static MixinActual d = new MixinActual();
	private static MixinActual i = d;
	public static MixinActual get() { return i; }
	
	// Players kicked whose quit has not come yet.
	private final Set<UUID> kicked = new HashSet<>();
	
	/**
	 * A kick is an actual leave; the quit the server reports right after that kick is the same
	 * leave and is not. Any other quit is actual.
	 */
	public boolean isActualLeave(EventMassiveCorePlayerLeave event)
	{
		Player player = event.getPlayer();
		if (player == null) return false;
		UUID id = player.getUniqueId();
		if (event.isKick())
		{
			this.kicked.add(id);
			return true;
		}
		return !this.kicked.remove(id);
	}
}
