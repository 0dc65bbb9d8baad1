/*
 * Base for engines that control one consumable or thrown item, judged on item-consume and
 * projectile-launch events in two stages. At LOW priority, validate checks in order that the item
 * is allowed in the player's world, that its cooldown has expired, and, where configured, that no
 * solid block lies in the two blocks along the line of sight. On the first failure it messages the
 * player and cancels the event, and a cancelled throw gives back a pearl one tick later. At
 * MONITOR, for uses that went through, it records the use time for the cooldown and schedules any
 * configured potion effects. Subclasses supply the world sets, cooldown length and effects, and
 * override one isOur variant to claim their items.
 */
package com.massivecraft.massivecombat.engine;

import com.massivecraft.massivecombat.TaskEffects;
import com.massivecraft.massivecore.collections.MassiveList;
import com.massivecraft.massivecore.collections.MassiveMap;
import com.massivecraft.massivecore.collections.WorldExceptionSet;
import com.massivecraft.massivecore.item.DataPotionEffect;
import com.massivecraft.massivecore.mixin.MixinMessage;
import com.massivecraft.massivecore.util.InventoryUtil;
import com.massivecraft.massivecore.util.MUtil;
import com.massivecraft.massivecore.util.Txt;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.projectiles.ProjectileSource;
import org.bukkit.util.BlockIterator;

public abstract class EngineUseAbstract extends EngineAbstract
{
	// -------------------------------------------- //
	// FIELDS: INSTANCE
	// -------------------------------------------- //
	
	// Like "ender pearl" or "golden apple"
	private final String description;
	public String getDescription() { return this.description; }
	
	// ------------------------------------------------------------ //
	// MAPS
	// ------------------------------------------------------------ //
	
	private final Map<UUID, Long> map = new MassiveMap<>();
	
	// -------------------------------------------- //
	// GET MILLIS
	// -------------------------------------------- //
	
	public long getLastMillis(Player player)
	{
		UUID id = player.getUniqueId();
		Long ret = this.map.get(id);
		// A player with no recorded use counts as last using at time 0, which makes the remaining
		// cooldown strongly negative, so the item is available.
		if (ret == null) ret = 0L;
		return ret;
	}
	
	public void setLastMillis(Player player)
	{
		UUID id = player.getUniqueId();
		this.map.put(id, System.currentTimeMillis());
	}

	public long getCooldownMillis(Player player)
	{
		// This is the remaining time in milliseconds. For example, a last use at 10,000, a
		// cooldown of 15,000 and the current time 20,000 give 5,000. The value is zero or negative
		// once the cooldown is over.
		return this.getLastMillis(player) + this.getCooldownMillis() - System.currentTimeMillis();
	}
	
	public long getCooldownSeconds(Player player)
	{
		// Rounding up means any leftover time counts as a whole second: 4,001 ms gives 5 and 1 ms
		// gives 1. An expired cooldown rounds to 0 or below.
		return (long) Math.ceil(this.getCooldownMillis(player) / 1000D);
	}
	
	// -------------------------------------------- //
	// CONSTRUCT
	// -------------------------------------------- //
	
	public EngineUseAbstract(String description)
	{
		this.description = description;
	}
	
	// -------------------------------------------- //
	// VALIDATE
	// -------------------------------------------- //
	
	public boolean isTypesApplicable(Player player, Object thing)
	{
		if (MUtil.isntPlayer(player)) return false;
		if (thing == null) return false;
		// isOur throws for anything that is neither a Projectile nor an ItemStack, but the event
		// handlers pass only those two types.
		if ( ! this.isOur(thing)) return false;
		return true;
	}
	
	public boolean isPlayerInWorlds(Player player, WorldExceptionSet worlds)
	{
		// A null world set counts as covering no world. For the allowed check this means the item
		// is disabled everywhere, while for the cooldown, anti-exploit and effect checks it turns
		// that feature off.
		return worlds != null && worlds.contains(player);
	}
	
	public boolean validate(Player player, Object thing)
	{
		// Items and projectiles this engine does not claim pass validation, so the event is left
		// alone.
		if ( ! this.isTypesApplicable(player, thing)) return true;
		
		// Only the first failed check sends a message, because each check returns before the next
		// one runs.
		if ( ! this.validateAllowed(player)) return false;
		if ( ! this.validateCooldown(player)) return false;
		if ( ! this.validateAntiexploit(player)) return false;
		
		return true;
	}
	
	public boolean validateAllowed(Player player)
	{
		WorldExceptionSet worlds = this.getAllowedWorlds();
		if (this.isPlayerInWorlds(player, worlds)) return true;
		
		MixinMessage.get().msgOne(player, "<i>Using <h>%s<i> is disabled.", this.getDescription());
		return false;
	}
	
	public boolean validateCooldown(Player player)
	{
		WorldExceptionSet worlds = this.getCooldownWorlds();
		if ( ! this.isPlayerInWorlds(player, worlds)) return true;
		
		long cooldownSeconds = this.getCooldownSeconds(player);
		if (cooldownSeconds <= 0) return true;
		
		// The unit is singular only when exactly one second is left.
		String seconds = Math.abs(cooldownSeconds) == 1 ? "second" : "seconds";
		MixinMessage.get().msgOne(player, "<i>Using <h>%s<i> has <h>%d %s<i> cooldown left.", this.getDescription(), cooldownSeconds, seconds);
		return false;
	}
	
	public boolean validateAntiexploit(Player player)
	{
		WorldExceptionSet worlds = this.getAntiexploitWorlds();
		if ( ! this.isPlayerInWorlds(player, worlds)) return true;
		
		// The line of sight is traced for two blocks.
		Material solid = this.getHeadTraceSolid(player, 2);
		if (solid == null) return true;
		
		MixinMessage.get().msgOne(player, "<b>The <h>%s<b> is in the way.", Txt.getNicedEnum(solid));
		return false;
	}
	
	// -------------------------------------------- //
	// MONITOR
	// -------------------------------------------- //
	
	public void monitor(Player player, Object thing)
	{
		if ( ! this.isTypesApplicable(player, thing)) return;
		
		// The cooldown time is set only here, after the event has survived every listener, so uses
		// that were cancelled do not restart the cooldown.
		this.monitorCooldown(player);
		this.monitorEffects(player);
	}
	
	public void monitorCooldown(Player player)
	{
		WorldExceptionSet worlds = this.getCooldownWorlds();
		if ( ! this.isPlayerInWorlds(player, worlds)) return;
		
		this.setLastMillis(player);
	}
	
	public void monitorEffects(Player player)
	{
		WorldExceptionSet worlds = this.getEffectWorlds();
		if ( ! this.isPlayerInWorlds(player, worlds)) return;
		
		List<DataPotionEffect> effects = this.getEffects();
		// The effects are handed to a scheduled task rather than applied inside the event.
		TaskEffects task = new TaskEffects(player, effects);
		task.schedule();
	}
	
	// -------------------------------------------- //
	// CALL
	// -------------------------------------------- //
	
	@EventHandler(priority = EventPriority.LOW, ignoreCancelled = true)
	public void consumeValidate(PlayerItemConsumeEvent event)
	{
		Player player = event.getPlayer();
		ItemStack thing = event.getItem();
		
		// A true result means either that the item is not ours or that every check passed; both
		// leave the event untouched.
		if (this.validate(player, thing)) return;
		
		// Cancelling this prevent players from eating
		event.setCancelled(true);
	}
	
	@EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
	public void consumeMonitor(PlayerItemConsumeEvent event)
	{
		Player player = event.getPlayer();
		ItemStack thing = event.getItem();
		
		this.monitor(player, thing);
	}
	
	@EventHandler(priority = EventPriority.LOW, ignoreCancelled = true)
	public void projectileValidate(ProjectileLaunchEvent event)
	{
		// The shooter is null when it is not a player; validate then rejects the projectile
		// through isTypesApplicable before any check uses it.
		Player player = getPlayer(event);
		Projectile thing = event.getEntity();
		
		if (this.validate(player, thing)) return;
		
		// Cancelling this prevent players from throwing
		event.setCancelled(true);
		
		// Don't refund pearl on creative mode.
		if (player.getGameMode() == GameMode.CREATIVE) return;
		
		// Every projectile refund is one ender pearl, whatever the projectile was. Among these
		// engines only the pearl engine claims projectiles.
		this.refundPearlSoon(player);
	}
	
	@EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
	public void projectileMonitor(ProjectileLaunchEvent event)
	{
		Player player = getPlayer(event);
		Projectile thing = event.getEntity();
		
		this.monitor(player, thing);
	}
	
	// -------------------------------------------- //
	// OVERRIDE: WORLD EXCEPTION SETS
	// -------------------------------------------- //
	
	public abstract WorldExceptionSet getAllowedWorlds();
	public abstract WorldExceptionSet getCooldownWorlds();
	public abstract long getCooldownMillis();
	public abstract WorldExceptionSet getAntiexploitWorlds();
	public abstract WorldExceptionSet getEffectWorlds();
	public abstract List<DataPotionEffect> getEffects();
	
	// -------------------------------------------- //
	// OVERRIDE: IS OUR
	// -------------------------------------------- //
	
	public boolean isOur(Object thing)
	{
		// Dispatch goes to the typed overload; subclasses override one overload and leave the
		// other returning false.
		if (thing instanceof Projectile)
		{
			Projectile projectile = (Projectile) thing;
			return this.isOur(projectile);
		}
		else if (thing instanceof ItemStack)
		{
			ItemStack item = (ItemStack) thing;
			return this.isOur(item);
		}
		// Any other type is a programming error, so an exception is thrown instead of returning
		// false.
		throw new IllegalArgumentException(String.valueOf(thing));
	}
	
	public boolean isOur(Projectile projectile)
	{
		// By default no projectile is claimed, so engines for eaten items ignore launch events.
		return false;
	}
	
	public boolean isOur(ItemStack item)
	{
		return false;
	}
	
	// -------------------------------------------- //
	// PLAYER (FROM PROJECTILE)
	// -------------------------------------------- //
	
	public static Player getPlayer(ProjectileLaunchEvent event)
	{
		Projectile projectile = event.getEntity();
		// A launch event without a projectile, or with a shooter that is not a player, yields
		// null.
		if (projectile == null) return null;
		
		ProjectileSource projectileSource = projectile.getShooter();
		if ( ! (projectileSource instanceof Player)) return null;
		
		return (Player) projectileSource;
	}
	
	// -------------------------------------------- //
	// PEARL REFUND
	// -------------------------------------------- //
	
	private static final ItemStack ONE_PEARL = new ItemStack(Material.ENDER_PEARL, 1);
	
	public void refundPearl(Player player)
	{
		// Create
		ItemStack itemInHand = InventoryUtil.getWeapon(player);
		// The held stack is copied, so raising its amount below does not change the stack object
		// returned from the player.
		if (itemInHand != null) itemInHand = new ItemStack(itemInHand);
		
		// With an empty hand the pearl becomes the held item. A held stack of similar pearls below
		// its maximum grows by one, for example 15 of 16 becomes 16. In every other case the pearl
		// is added to the general inventory.
		if (InventoryUtil.isNothing(itemInHand))
		{
			// Insert as held item
			InventoryUtil.setWeapon(player, ONE_PEARL);
		}
		else if (ONE_PEARL.isSimilar(itemInHand) && itemInHand.getAmount() < itemInHand.getMaxStackSize())
		{
			// Increase amount of held item
			itemInHand.setAmount(itemInHand.getAmount() + 1);
			InventoryUtil.setWeapon(player, itemInHand);
		}
		else
		{
			// Inventory
			player.getInventory().addItem(ONE_PEARL);
		}
		
		// The inventory update makes the client show the refunded pearl.
		InventoryUtil.update(player);
	}
	
	public void refundPearlSoon(final Player player)
	{
		// The task is scheduled with no delay, so it runs on a later tick, after the cancelled
		// launch has finished.
		Bukkit.getScheduler().scheduleSyncDelayedTask(this.getPlugin(), new Runnable()
		{
			@Override
			public void run()
			{
				refundPearl(player);
			}
		});
	}
		
	// -------------------------------------------- //
	// HEAD TRACE
	// -------------------------------------------- //
	
	public List<Block> getHeadTrace(LivingEntity entity, int length)
	{
		List<Block> ret = new MassiveList<Block>(length);
		// The Bukkit BlockIterator walks the blocks along the entity's line of sight, up to the
		// given distance.
		BlockIterator iterator = new BlockIterator(entity, length);
		while(iterator.hasNext())
		{
			Block block = iterator.next();
			ret.add(block);
		}
		return ret;
	}
	
	public Material getHeadTraceSolid(LivingEntity entity, int length)
	{
		List<Block> blocks = this.getHeadTrace(entity, length);
		for (Block block : blocks)
		{
			Material material = block.getType();
			// The first solid block along the line of sight is returned, so the message names the
			// nearest obstruction.
			if (material.isSolid()) return material;
		}
		return null;
	}
}
