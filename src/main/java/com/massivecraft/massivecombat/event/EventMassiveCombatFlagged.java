/*
 * Bukkit event fired by MPlayer.tickFlagged when a player's computed combat flag differs from the
 * stored one, carrying the sender and the new state. If a handler cancels it, the tick keeps the
 * previous state and sends no flag message.
 */
package com.massivecraft.massivecombat.event;

import com.massivecraft.massivecore.event.EventMassiveCore;

import org.bukkit.command.CommandSender;
import org.bukkit.event.HandlerList;

public class EventMassiveCombatFlagged extends EventMassiveCore
{
	// -------------------------------------------- //
	// REQUIRED
	// -------------------------------------------- //
	
	private static final HandlerList handlers = new HandlerList();
	
	public HandlerList getHandlers()
	{
		return handlers;
	}

	/**
	 * Bukkit finds handlers through this static method, so every instance shares one list.
	 */
	public static HandlerList getHandlerList()
	{
		return handlers;
	}
	
	// -------------------------------------------- //
	// MEMBERS
	// -------------------------------------------- //

	private final boolean flagged;
	/**
	 * The state the player would move to, not the one held now.
	 */
	public boolean isFlagged() { return this.flagged; }
	
	private final CommandSender sender;
	public CommandSender getSender() { return this.sender; }

	// -------------------------------------------- //
	// CONSTRUCT
	// -------------------------------------------- //
	
	public EventMassiveCombatFlagged(CommandSender sender, boolean flagged)
	{
		this.sender = sender;
		this.flagged = flagged;
	}
}
