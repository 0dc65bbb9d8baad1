// Replacement of the core library: the name a watcher sees for a sender.
package com.massivecraft.massivecore.mixin;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class MixinDisplayName extends Mixin
{
	private static MixinDisplayName d = new MixinDisplayName();
	private static MixinDisplayName i = d;
	public static MixinDisplayName get() { return i; }
	
	public String getDisplayName(Object senderObject, Object watcherObject)
	{
		CommandSender sender = MixinMessage.toSender(senderObject);
		if (sender == null) return null;
		if (sender instanceof Player)
		{
			String ret = ((Player) sender).getDisplayName();
			if (ret != null) return ret;
		}
		return sender.getName();
	}
}
