/*
 * Keeps per-player combat state: a saved analyze radius and a transient combat flag that runs out
 * at a stored timestamp. setFlagged sets that expiry from MConf's flagMillis and then ticks.
 * tickFlagged compares the stored raw flag with one computed from the expiry and the flag worlds,
 * and lets an EventMassiveCombatFlagged cancel a change. It then copies the expiry into player
 * metadata, reapplies the configured permission map and, on a change, messages the player.
 * isEnabled and isFlagged can tick first, so reading an aspect can refresh the flag, and the
 * render methods draw each interesting FlagAspect as a green or red tag.
 */
package com.massivecraft.massivecombat.entity;

import com.massivecraft.massivecombat.FlagAspect;
import com.massivecraft.massivecombat.MassiveCombat;
import com.massivecraft.massivecombat.Perm;
import com.massivecraft.massivecombat.event.EventMassiveCombatFlagged;
import com.massivecraft.massivecore.MetadataSimple;
import com.massivecraft.massivecore.collections.MassiveList;
import com.massivecraft.massivecore.collections.WorldExceptionSet;
import com.massivecraft.massivecore.command.type.TypeAbstract;
import com.massivecraft.massivecore.mixin.MixinMessage;
import com.massivecraft.massivecore.mson.Mson;
import com.massivecraft.massivecore.store.SenderEntity;
import com.massivecraft.massivecore.util.MUtil;
import com.massivecraft.massivecore.util.PermissionUtil;
import com.massivecraft.massivecore.util.TimeDiffUtil;
import com.massivecraft.massivecore.util.TimeUnit;
import com.massivecraft.massivecore.util.Txt;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.permissions.PermissionAttachment;

public class MPlayer extends SenderEntity<MPlayer>
{
	// -------------------------------------------- //
	// OVERRIDE
	// -------------------------------------------- //
	
	public static MPlayer get(Object oid)
	{
		// Hands the lookup to the shared MPlayerColl instance.
		return MPlayerColl.get().get(oid);
	}
	
	@Override
	public MPlayer load(MPlayer that)
	{
		// Only analyzeRadius is copied; the flag fields are transient and stay as they are on this
		// instance.
		this.analyzeRadius = that.analyzeRadius;
		return this;
	}
	
	// -------------------------------------------- //
	// META
	// -------------------------------------------- //
	
	public boolean isDefault()
	{
		// Only a set radius counts as non-default data, because all flag state is transient.
		if (this.analyzeRadius != null) return false;
		return true;
	}
	
	// -------------------------------------------- //
	// ANALYZE
	// -------------------------------------------- //
	
	private Integer analyzeRadius = null;
	/**
	 * Drops the stored radius once the player lacks the analyze permission, so a radius set
	 * earlier stops applying after that permission is lost.
	 */
	public Integer getAnalyzeRadius()
	{
		// Is null?
		if (this.analyzeRadius == null) return null;
		
		// Cleanup
		if ( ! this.hasPermission(Perm.ANALYZE, true)) analyzeRadius = null;
		
		// Return
		return this.analyzeRadius;
	}
	public void setAnalyzeRadius(Integer analyzeRadius)
	{
		this.analyzeRadius = analyzeRadius;
		// Reports the change to the entity so the new value gets stored.
		this.changed();
	}
	
	// -------------------------------------------- //
	// FLAG ENABLED TRAITS
	// -------------------------------------------- //
	
	public boolean isEnabled(FlagAspect flagInfo, boolean tick)
	{
		long now = System.currentTimeMillis();
		return this.isEnabled(flagInfo, tick, now);
	}
	
	public boolean isEnabled(FlagAspect flagInfo, boolean tick, long now)
	{
		// With tick true this refreshes the flag first, which can fire the flagged event and send
		// the flag message.
		boolean flagged = this.isFlagged(tick, now);
		
		// The aspect holds separate world sets for flagged and unflagged players, and the current
		// state picks one.
		WorldExceptionSet worlds = flagInfo.getWorlds(flagged);
		Player player = this.getPlayer();
		// Is default?
		if (player == null)
		{
			// With no online player there is no world to test, so the set's standard answer is
			// used.
			return worlds.isStandard();
		}
		
		// Default
		return worlds.contains(player);
	}
	
	public Mson render(FlagAspect flagInfo, long now)
	{
		// Skip?
		if ( ! flagInfo.isInteresting()) return null;
		
		// Ticks so the colour matches the flag state at this instant.
		boolean enabled = this.isEnabled(flagInfo, true, now);
		
		ChatColor color = enabled ? ChatColor.GREEN : ChatColor.RED;
		
		String name = flagInfo.getNameVisual();
		String description = flagInfo.getDescriptionVisual();
		
		String tooltip = Txt.parse(enabled ? "<g>ENABLED: <i>%s" : "<b>DISABLED: <i>%s", description);
		
		return Mson.mson(
			"[",
			name,
			"]"
		)
		.color(color)
		.tooltip(tooltip);
	}
	
	public Mson renderAll(long now)
	{
		List<Mson> parts = new MassiveList<Mson>();
		// Uninteresting aspects render as null and are skipped; if none remain the result is null,
		// so callers can leave the line out.
		for (FlagAspect fi : FlagAspect.getAll())
		{
			Mson rendered = this.render(fi, now);
			if (rendered == null) continue;
			parts.add(rendered);
		}
		if (parts.isEmpty()) return null;
		return Mson.implode(parts, Mson.SPACE);
	}
	
	// -------------------------------------------- //
	// FLAGGED
	// -------------------------------------------- //
	
	// FLAG: FLAGGED RAW
	
	private transient boolean flagged = false;
	/**
	 * Result of the last tick, not recomputed here; it can lag flaggedTo until tickFlagged runs
	 * again.
	 */
	public boolean isFlaggedRaw()
	{
		return this.flagged;
	}
	public void setFlaggedRaw(boolean flagged)
	{
		this.flagged = flagged;
	}
	
	// FLAG: FLAGGED TO
	
	private transient Long flaggedTo = null;
	/**
	 * Expiry time in milliseconds, or null when not flagged; being transient, it is not part of
	 * the stored entity.
	 */
	public Long getFlaggedTo()
	{
		return this.flaggedTo;
	}
	public void setFlaggedTo(Long flaggedTo)
	{
		this.flaggedTo = flaggedTo;
	}
	
	// FLAG: FLAGGED META
	
	public final static transient String META_KEY = "MassiveCombatFlag";
	
	/**
	 * Reads the expiry back from the player's metadata under META_KEY; null for an offline player.
	 */
	public Long getFlaggedMeta()
	{
		Player player = this.getPlayer();
		if (player == null) return null;
		return (Long) MetadataSimple.get(player, META_KEY);
	}
	
	public void setFlaggedMeta(Long flaggedMeta)
	{
		Player player = this.getPlayer();
		if (player == null) return;
		Long before = this.getFlaggedMeta();
		// Skips the write when the value has not changed, since tickFlagged calls this on every
		// pass.
		if (MUtil.equals(before, flaggedMeta)) return;
		MetadataSimple.set(MassiveCombat.get(), player, META_KEY, flaggedMeta);
	}
	
	// FLAG: FLAGGED PERMISSIONS
	
	public boolean setFlaggedPermissions(boolean tick, long now)
	{
		// The permissions aspect's world sets decide which of the two configured permission maps
		// applies.
		FlagAspect flagInfo = MConf.get().flagPermissions;
		boolean enabled = this.isEnabled(flagInfo, tick, now);
		return this.setFlaggedPermissions(enabled);
	}
	
	public boolean setFlaggedPermissions(boolean enabled)
	{
		Map<String, Boolean> permissions = enabled ? MConf.get().flagPermissionsTrue : MConf.get().flagPermissionsFalse;
		return this.setFlaggedPermissions(permissions);
	}
	
	public boolean setFlaggedPermissions(Map<String, Boolean> permissions)
	{
		Player player = this.getPlayer();
		// An offline player gets no permissions and the method returns false.
		if (player == null) return false;
		PermissionAttachment attachment = PermissionUtil.getPermissibleAttachment(player, MassiveCombat.get(), true);
		return PermissionUtil.setAttachmentPermissions(attachment, permissions);
	}
	
	// FLAG: FLAGGED TESTS
	
	public boolean isFlaggedCalculate(long now)
	{
		return this.getFlaggedCalculateLeft(now) > 0;
	}
	
	/**
	 * Milliseconds until expiry: flagged at 1000 with flagMillis 15000 gives flaggedTo 16000, so
	 * at now 10000 this returns 6000; zero or less means not flagged.
	 */
	public long getFlaggedCalculateLeft(long now)
	{
		// Test last
		Long flaggedTo = this.getFlaggedTo();
		if (flaggedTo == null) return 0;
		
		// Exception worlds
		Player player = this.getPlayer();
		// Outside the flag worlds the flag counts as run out, though flaggedTo is kept; an offline
		// player skips this check.
		if (player != null && ! MConf.get().flagWorlds.contains(player)) return 0;
				
		// Test now
		return flaggedTo - now;
	}
	
	// FLAG: FLAGGED TICK
	
	public void tickFlagged(long now)
	{
		// Calculate
		boolean before = this.isFlaggedRaw();
		boolean after = this.isFlaggedCalculate(now);
		if (after != before)
		{
			// The event fires only on a change, and cancelling it keeps the previous state.
			EventMassiveCombatFlagged event = new EventMassiveCombatFlagged(this.getSender(), after);
			event.run();
			if (event.isCancelled()) after = before;
		}
		
		// Apply
		this.setFlaggedRaw(after);
		
		// Clear if redundant
		if ( ! after) this.setFlaggedTo(null);
		
		// Apply
		Long flaggedTo = this.getFlaggedTo();
		// Metadata mirrors the expiry, so it becomes null once the flag ends.
		this.setFlaggedMeta(flaggedTo);
		
		// Apply
		this.setFlaggedPermissions(false, now);
		
		// State was reapplied above in every case; only a real change notifies the player.
		if (after == before) return;
		
		// The raw flag is already stored, so the ticks run while the message renders its aspects
		// see no change and send nothing again.
		this.sendFlaggedMessage(now);
	}
	
	// FLAG: FLAGGED MESSAGE
	
	public void sendFlaggedMessage()
	{
		long now = System.currentTimeMillis();
		this.sendFlaggedMessage(now);
	}
	
	public void sendFlaggedMessage(long now)
	{
		// Player?
		CommandSender player = this.getSender();
		if (player == null) return;
		
		// Calculate
		long left = this.getFlaggedCalculateLeft(now);
		// Stays TypeAbstract.NULL once the flag has run out.
		String leftVisual = TypeAbstract.NULL;
		if (left > 0)
		{
			// Formats the remaining time in every unit except milliseconds.
			TreeSet<TimeUnit> units = TimeUnit.getAllButMillis();
			LinkedHashMap<TimeUnit, Long> unitcounts = TimeDiffUtil.unitcounts(left, units);
			leftVisual = TimeDiffUtil.formatedVerboose(unitcounts);
		}
		
		// Render header
		Object title = "Combat Flag " + leftVisual;
		title = Txt.titleize(title);
		MixinMessage.get().messageOne(player, title);
		
		// Render flags
		Mson render = this.renderAll(now);
		// Skipped when no aspect is interesting.
		if (render != null) MixinMessage.get().messageOne(player, render);
	}
	
	// FLAG: FLAGGED METHODS
	
	public boolean isFlagged(boolean tick)
	{
		long now = System.currentTimeMillis();
		
		return this.isFlagged(tick, now);
	}
	
	/**
	 * Without tick this returns the cached raw state, which may be stale until the next tick.
	 */
	public boolean isFlagged(boolean tick, long now)
	{
		// Tick?
		if (tick) this.tickFlagged(now);
		
		// Return raw
		return this.isFlaggedRaw();
	}
	
	public void setFlagged(boolean flagged)
	{
		long now = System.currentTimeMillis();
		
		// Test true
		Long flaggedTo = null;
		// With flagMillis 15000 at now 1000 the flag runs to 16000; unflagging stores null, so the
		// following tick computes false.
		if (flagged) flaggedTo = now + MConf.get().flagMillis;
		this.setFlaggedTo(flaggedTo);
		
		// Tick
		this.tickFlagged(now);
	}
	
	// -------------------------------------------- //
	// END
	// -------------------------------------------- //
}
