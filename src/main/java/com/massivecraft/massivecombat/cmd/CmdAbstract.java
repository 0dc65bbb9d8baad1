/*
 * Base command adding msender, set from sender by senderFields(true) and cleared to null by
 * senderFields(false).
 */
package com.massivecraft.massivecombat.cmd;

import com.massivecraft.massivecombat.entity.MPlayer;
import com.massivecraft.massivecore.command.MassiveCommand;

public class CmdAbstract extends MassiveCommand
{
	public MPlayer msender;
	public void senderFields(boolean set) { this.msender = set ? MPlayer.get(sender) : null; }
}
