package com.massivecraft.massivecombat.engine;

import com.massivecraft.massivecombat.entity.MConf;
import com.massivecraft.massivecore.Engine;
import com.massivecraft.massivecore.util.InventoryUtil;
import com.massivecraft.massivecore.util.MUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Each tick compares worn armour with a copy remembered from the previous tick and rescales any
 * new wear by the configured factor.
 */
public class EngineDurability extends Engine
{
	// -------------------------------------------- //
	// INSTANCE & CONSTRUCT
	// -------------------------------------------- //
	
	private static EngineDurability i = new EngineDurability();
	public static EngineDurability get() { return i; }
	private EngineDurability()
	{
		// A period of 1 lets each tick's wear be seen as its own delta.
		this.setPeriod(1L);
	}
	
	// -------------------------------------------- //
	// TASK
	// -------------------------------------------- //
	
	@Override
	public void run()
	{
		tick();
	}
	
	// -------------------------------------------- //
	// TICK
	// -------------------------------------------- //
	
	public void tick()
	{
		for (Player player : MUtil.getOnlinePlayers())
		{
			tick(player);
		}
	}
	
	public void tick(Player player)
	{
		// Valid player?
		if (MUtil.isntPlayer(player)) return;
		
		// Only relevant in active worlds?
		if ( ! MConf.get().durabilityWorlds.contains(player)) return;

		tickHelmet(player);
		tickChestplate(player);
		tickLeggings(player);
		tickBoots(player);
	}

	public void tickHelmet(Player player)
	{
		// The current piece is a clone, so changes made by update reach the worn item only through
		// setHelmet with now set to true.
		ItemStack now = getHelmet(player, true);
		ItemStack old = getHelmet(player, false);
		
		boolean update = update(now, old);
		if (update)
		{
			setHelmet(player, now, true);
		}
		// The clone is remembered every tick so the next tick compares against it. A null clone
		// removes the entry.
		setHelmet(player, now, false);
	}
	public void tickChestplate(Player player)
	{
		ItemStack now = getChestplate(player, true);
		ItemStack old = getChestplate(player, false);
		
		boolean update = update(now, old);
		if (update)
		{
			setChestplate(player, now, true);
		}
		setChestplate(player, now, false);
	}
	public void tickLeggings(Player player)
	{
		ItemStack now = getLeggings(player, true);
		ItemStack old = getLeggings(player, false);
		
		boolean update = update(now, old);
		if (update)
		{
			setLeggings(player, now, true);
		}
		setLeggings(player, now, false);
	}
	public void tickBoots(Player player)
	{
		ItemStack now = getBoots(player, true);
		ItemStack old = getBoots(player, false);
		
		boolean update = update(now, old);
		if (update)
		{
			setBoots(player, now, true);
		}
		setBoots(player, now, false);
	}

	// -------------------------------------------- //
	// TICK CORE
	// -------------------------------------------- //
	
	public boolean update(ItemStack now, ItemStack old)
	{
		// If they are null ... nothing can be done...
		if (now == null) return false;
		// Returns true when the clone's durability was changed and must be written back. On the
		// first tick after a clear there is no old copy, so nothing is scaled.
		if (old == null) return false;
		
		// Fetch the damages.
		int nowDamage = now.getDurability();
		// Durability counts wear upwards, so only a rise is scaled and repairs are ignored. The
		// clone is reset to the old durability so equals() shows whether it is still the same item
		// apart from wear.
		int oldDamage = old.getDurability();
		
		// Did it take damage last tick???
		if (nowDamage <= oldDamage) return false;
		
		// Pretend we didn't.
		now.setDurability((short)oldDamage);
		
		// Are they still the same actual item???
		// We have now took the durability into account.
		boolean same = now.equals(old);
		now.setDurability((short)nowDamage);
		if ( ! same) return false;
		
		// Is there any factor to apply???
		double durabilityFactor = getDurabilityFactor(now);
		// Infinity leaves newDamage at the old value, so the piece takes no wear. Example: delta 1
		// with factor 2 gives 0.5, which rounds to 0 or 1 at even odds. If the rounded result
		// equals the vanilla wear, nothing is written.
		if (MUtil.equalsish(durabilityFactor, 1)) return false;
		
		// Prepare the damage result. By default apply none.
		int newDamage = oldDamage;
		
		// Unless infinite scale is set we must take the damage delta and scale that.
		if (durabilityFactor != Double.POSITIVE_INFINITY)
		{
			// Calculate the Standard (bukkit) It's how much damage it got last tick.
			double standardDelta = (nowDamage - oldDamage);
			
			// Calculate the Custom scale it down/up from standard.
			double customDelta = standardDelta / durabilityFactor;
			
			// Cast to an int with decimal probability.
			// If the value is 0.01 the decimal probability would make it zero 99% of the time.
			int customDeltaRounded = (int) MUtil.probabilityRound(customDelta);
			
			// Finally store the new damage.
			newDamage = oldDamage + customDeltaRounded;
		}
		
		// If this wasn't meant to take damage last tick we don't do it now either.
		if (newDamage == nowDamage) return false;
		
		// Accept the damage into the actual item.
		now.setDurability((short)newDamage);
		
		// The item has been updated...
		return true;
	}

	public double getDurabilityFactor(ItemStack itemStack)
	{
		Material material = itemStack.getType();
		return getDurabilityFactor(material);
	}
	
	/**
	 * Example: standard 100 and target 200 give factor 2, which halves the wear per hit. A target
	 * of 0 gives factor 100, so each point of wear lands with 1% chance.
	 */
	public double getDurabilityFactor(Material material)
	{
		// If it is not repairable it has no durability to begin with...
		if ( ! InventoryUtil.isRepairable(material)) return 1D;
		
		// What is the normal (vanilla) durability?
		double durabilityStandard = getDurabilityStandard(material);
		
		// What is it we are aiming for (the config value)?
		double durabilityTarget = getDurabilityTarget(material);
		
		// Targeting 0 or something close to 0 uses the standard durability as factor.
		if (MUtil.equalsish(durabilityTarget, 0)) return durabilityStandard;
		// Negative targets mean indestructible.
		if (durabilityTarget < 0) return Double.POSITIVE_INFINITY;

		// The ratio between standard and target
		return durabilityTarget / durabilityStandard;
	}
	
	public double getDurabilityTarget(Material material)
	{
		Double ret;
		
		ret = MConf.get().durabilityBase.get(material);
		if (ret == null)
		{
			ret = MConf.get().durabilityUnknown;
		}
		
		// Example: base 400 with a global factor of 0.5 gives a target of 200. Materials missing
		// from the base map use the unknown value.
		ret = ret * MConf.get().durabilityFactor;
		return ret;
	}
	
	public double getDurabilityStandard(Material material)
	{
		return material.getMaxDurability();
	}
	
	// -------------------------------------------- //
	// INNER WORKINGS
	// -------------------------------------------- //
	
	public void clear(Player player, boolean now)
	{
		setHelmet(player, null, now);
		setChestplate(player, null, now);
		setLeggings(player, null, now);
		setBoots(player, null, now);
		
	}
	
	@EventHandler(priority = EventPriority.MONITOR)
	public void clearMemory(PlayerJoinEvent event)
	{
		// Join, quit and world change forget the remembered armour, so wear on the first tick
		// afterwards is left unscaled.
		clear(event.getPlayer(), false);
	}
	
	@EventHandler(priority = EventPriority.MONITOR)
	public void clearMemory(PlayerQuitEvent event)
	{
		clear(event.getPlayer(), false);
	}
	
	@EventHandler(priority = EventPriority.MONITOR)
	public void clearMemory(PlayerChangedWorldEvent event)
	{
		clear(event.getPlayer(), false);
	}
	
	// -------------------------------------------- //
	// MEMORIES
	// -------------------------------------------- //
	
	public Map<UUID, ItemStack> idToOldHelmet = new HashMap<UUID, ItemStack>();
	/**
	 * Keyed by player UUID; each map holds last tick's clone of one slot.
	 */
	public Map<UUID, ItemStack> idToOldChestplate = new HashMap<UUID, ItemStack>();
	public Map<UUID, ItemStack> idToOldLeggings = new HashMap<UUID, ItemStack>();
	public Map<UUID, ItemStack> idToOldBoots = new HashMap<UUID, ItemStack>();
	
	public ItemStack getHelmet(Player player, boolean now)
	{
		// Fetch
		UUID id = player.getUniqueId();
		
		if (now)
		{
			return InventoryUtil.clone(InventoryUtil.getHelmet(player));
		}
		
		return idToOldHelmet.get(id);
	}
	
	public ItemStack getChestplate(Player player, boolean now)
	{
		// Fetch
		UUID id = player.getUniqueId();
		
		if (now)
		{
			return InventoryUtil.clone(InventoryUtil.getChestplate(player));
		}
		
		return idToOldChestplate.get(id);
	}
	
	public ItemStack getLeggings(Player player, boolean now)
	{
		// Fetch
		UUID id = player.getUniqueId();
		
		if (now)
		{
			return InventoryUtil.clone(InventoryUtil.getLeggings(player));
		}
		
		return idToOldLeggings.get(id);
	}
	
	public ItemStack getBoots(Player player, boolean now)
	{
		// Fetch
		UUID id = player.getUniqueId();
		
		if (now)
		{
			return InventoryUtil.clone(InventoryUtil.getBoots(player));
		}
		
		return idToOldBoots.get(id);
	}
	
	public void setHelmet(Player player, ItemStack helmet, boolean now)
	{
		// Fetch
		UUID id = player.getUniqueId();
		
		if (now)
		{
			// With now set to true the worn slot is written. Otherwise only the memory changes,
			// and null removes the entry.
			InventoryUtil.setHelmet(player, helmet);
		}
		else if (helmet != null)
		{
			idToOldHelmet.put(id, helmet);
		}
	    else
	    {
	    	idToOldHelmet.remove(id);
	    }
	}
	
	public void setChestplate(Player player, ItemStack chestplate, boolean now)
	{
		// Fetch
		UUID id = player.getUniqueId();
		
		if (now)
		{
			InventoryUtil.setChestplate(player, chestplate);
		}
		else if (chestplate != null)
		{
			idToOldChestplate.put(id, chestplate);
		}
		else
		{
			idToOldChestplate.remove(id);
		}
	}
	
	public void setLeggings(Player player, ItemStack leggings, boolean now)
	{
		// Fetch
		UUID id = player.getUniqueId();
		
		if (now)
		{
			InventoryUtil.setLeggings(player, leggings);
		}
		else if (leggings != null)
		{
			idToOldLeggings.put(id, leggings);
		}
		else
		{
			idToOldLeggings.remove(id);
		}
	}
	
	public void setBoots(Player player, ItemStack boots, boolean now)
	{
		// Fetch
		UUID id = player.getUniqueId();
		
		if (now)
		{
			InventoryUtil.setBoots(player, boots);
		}
		else if (boots != null)
		{
			idToOldBoots.put(id, boots);
		}
		else
		{
			idToOldBoots.remove(id);
		}
	}
	
}
