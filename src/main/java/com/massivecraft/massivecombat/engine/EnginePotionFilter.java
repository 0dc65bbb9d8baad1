/*
 * Blocks potion types that are not on the allowed list, in worlds where filtering is on. It checks
 * at three points: drinking, splash impact, and the launch of thrown potions or tipped arrows.
 * Each handler resolves a PotionType through the getType overloads, which walk from event to item
 * or projectile, then to ItemMeta, then to PotionData. Anything that is not a potion yields null
 * and is ignored. A blocked use cancels the event and is reported through inform.
 */
package com.massivecraft.massivecombat.engine;

import com.massivecraft.massivecombat.entity.MConf;
import com.massivecraft.massivecore.util.IdUtil;
import com.massivecraft.massivecore.util.InventoryUtil;
import com.massivecraft.massivecore.util.MUtil;
import com.massivecraft.massivecore.util.Txt;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.ThrownPotion;
import org.bukkit.entity.TippedArrow;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.entity.PotionSplashEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.potion.PotionData;
import org.bukkit.potion.PotionType;
import org.bukkit.projectiles.ProjectileSource;

public class EnginePotionFilter extends EngineAbstract
{
	// -------------------------------------------- //
	// INSTANCE
	// -------------------------------------------- //
	
	private static final EnginePotionFilter i = new EnginePotionFilter();
	public static EnginePotionFilter get() { return i; }

	// -------------------------------------------- //
	// EVENT: FILTER
	// -------------------------------------------- //

	@EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
	public static void filter(PlayerItemConsumeEvent event)
	{
		// Filter: Filtered
		PotionType type = getType(event);
		// A null type means the consumed item is not a potion, so it is left alone.
		if (type == null) return;

		// Filter: Disabled
		if (!MConf.get().potionFilterWorlds.contains(event.getPlayer())) return;

		// Filter: Allowed
		if (MConf.get().potionFilterAllowed.contains(type)) return;

		// Apply
		event.setCancelled(true);

		// Inform
		inform(event.getPlayer(), type);
	}

	/**
	 * Without ignoreCancelled, this also runs on splashes that an earlier listener already
	 * cancelled.
	 */
	@EventHandler(priority = EventPriority.HIGH)
	public static void filter(PotionSplashEvent event)
	{
		// Filter: Filtered
		PotionType type = getType(event);
		if (type == null) return;

		// Filter: Disabled
		if (!MConf.get().potionFilterWorlds.contains(event.getEntity())) return;

		// Filter: Allowed
		if (MConf.get().potionFilterAllowed.contains(type)) return;

		// Apply
		event.setCancelled(true);

		// Beyond cancelling, the intensity is set to 0 for every affected entity and each one is
		// informed; inform ignores entities that are not players.
		for (LivingEntity livingEntity : event.getAffectedEntities())
		{
			event.setIntensity(livingEntity, 0);
			inform(livingEntity, type);
		}
	}

	/**
	 * This also runs on launches that are already cancelled, since ignoreCancelled is not set.
	 */
	@EventHandler(priority = EventPriority.HIGH)
	public static void filter(ProjectileLaunchEvent event)
	{
		// Filter: Filtered
		PotionType type = getType(event);
		if (type == null) return;

		// Filter: Disabled
		if (!MConf.get().potionFilterWorlds.contains(event.getEntity())) return;

		// Filter: Allowed
		if (MConf.get().potionFilterAllowed.contains(type)) return;

		// Apply
		event.setCancelled(true);

		// The shooter may be a non-player source, such as a dispenser, and inform then sends
		// nothing.
		ProjectileSource source = event.getEntity().getShooter();
		inform(source, type);
	}

	// -------------------------------------------- //
	// METHODS
	// -------------------------------------------- //

	public static void inform(Object object, PotionType type)
	{
		Player player = IdUtil.getAsPlayer(object);
		// Sources that do not resolve to a player get no message.
		if (MUtil.isntPlayer(player)) return;

		String message = Txt.parse("<b>The potion type <h>%s<b> is disabled.", Txt.getNicedEnum(type));
		player.sendMessage(message);

		// Update the player's inventory soon so the client shows the unused potion again.
		InventoryUtil.updateSoon(player);
	}

	// -------------------------------------------- //
	// SELECT TYPE
	// -------------------------------------------- //

	// PlayerItemConsumeEvent
	public static PotionType getType(PlayerItemConsumeEvent event)
	{
		return getType(event.getItem());
	}

	// PotionSplashEvent
	public static PotionType getType(PotionSplashEvent event)
	{
		return getType(event.getPotion());
	}

	// ProjectileLaunchEvent
	public static PotionType getType(ProjectileLaunchEvent event)
	{
		return getType(event.getEntity());
	}

	// Projectile
	public static PotionType getType(Projectile projectile)
	{
		// Thrown potions are read through their item and tipped arrows through their base data.
		// Other projectiles, such as plain arrows, yield null and pass unfiltered.
		if (projectile instanceof ThrownPotion)
		{
			ThrownPotion thrownPotion = (ThrownPotion) projectile;
			return getType(thrownPotion);
		}
		else if (projectile instanceof TippedArrow)
		{
			TippedArrow tippedArrow = (TippedArrow) projectile;
			PotionData potionData = tippedArrow.getBasePotionData();
			return getType(potionData);
		}
		return null;
	}

	// ThrownPotion
	public static PotionType getType(ThrownPotion thrownPotion)
	{
		return getType(thrownPotion.getItem());
	}

	// ItemStack
	public static PotionType getType(ItemStack item)
	{
		// A null item, or an item without meta, is not a potion.
		if (item == null) return null;
		if (!item.hasItemMeta()) return null;

		ItemMeta meta = item.getItemMeta();
		return getType(meta);
	}

	// ItemMeta
	public static PotionType getType(ItemMeta meta)
	{
		// Meta that is not PotionMeta, such as that of food, yields null.
		if (!(meta instanceof PotionMeta)) return null;
		PotionMeta potionMeta = (PotionMeta) meta;
		PotionData potionData = potionMeta.getBasePotionData();
		return getType(potionData);
	}

	// PotionData
	public static PotionType getType(PotionData potionData)
	{
		// Only the base potion type is returned, so filtering is decided on the base type alone.
		return potionData.getType();
	}

}
