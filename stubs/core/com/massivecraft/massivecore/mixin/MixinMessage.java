// Replacement of the core library: sends text or rich text (as its plain text) to one sender.
package com.massivecraft.massivecore.mixin;

import com.massivecraft.massivecore.mson.Mson;
import com.massivecraft.massivecore.store.SenderEntity;
import com.massivecraft.massivecore.util.Txt;

import java.util.Collection;

import org.bukkit.command.CommandSender;

public class MixinMessage extends Mixin
{
	private static MixinMessage d = new MixinMessage();
	private static MixinMessage i = d;
	public static MixinMessage get() { return i; }
	
	/**
	 * The sendee is a CommandSender or a SenderEntity. The message is a String, an Mson, or a
	 * collection of them (one line each). Returns whether anything was sent.
	 */
	public boolean messageOne(Object sendeeObject, Object message)
	{
		CommandSender sendee = toSender(sendeeObject);
		if (sendee == null || message == null) return false;
		if (message instanceof Collection)
		{
			boolean ret = false;
			for (Object line : (Collection<?>) message) ret |= this.messageOne(sendee, line);
			return ret;
		}
		sendee.sendMessage(toText(message));
		return true;
	}
	
	public boolean msgOne(Object sendeeObject, String format, Object... args)
	{
		return this.messageOne(sendeeObject, Txt.parse(format, args));
	}
	
	public static String toText(Object message)
	{
		if (message instanceof Mson) return ((Mson) message).toPlain();
		return String.valueOf(message);
	}
	
	public static CommandSender toSender(Object sendeeObject)
	{
		if (sendeeObject instanceof CommandSender) return (CommandSender) sendeeObject;
		if (sendeeObject instanceof SenderEntity) return ((SenderEntity<?>) sendeeObject).getSender();
		return null;
	}
}
