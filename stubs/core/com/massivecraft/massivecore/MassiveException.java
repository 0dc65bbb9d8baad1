// Replacement of the core library: a checked error whose messages are shown to the command sender.
package com.massivecraft.massivecore;

import com.massivecraft.massivecore.mson.Mson;
import com.massivecraft.massivecore.util.Txt;

import java.util.ArrayList;
import java.util.List;

public class MassiveException extends Exception
{
	private final List<Object> messages = new ArrayList<>();
	public List<Object> getMessages() { return this.messages; }
	
	public MassiveException()
	{
		
	}
	
	public MassiveException addMessage(Object message)
	{
		this.messages.add(message);
		return this;
	}
	
	public MassiveException addMsg(String format, Object... args)
	{
		return this.addMessage(Txt.parse(format, args));
	}
	
	@Override
	public String getMessage()
	{
		StringBuilder ret = new StringBuilder();
		for (Object message : this.messages)
		{
			if (ret.length() > 0) ret.append('\n');
			ret.append(message instanceof Mson ? ((Mson) message).toPlain() : Txt.stripColor(String.valueOf(message)));
		}
		return ret.toString();
	}
}
