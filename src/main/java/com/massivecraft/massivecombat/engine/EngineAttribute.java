package com.massivecraft.massivecombat.engine;

import com.massivecraft.massivecombat.entity.MConf;
import com.massivecraft.massivecore.PlayerState;
import com.massivecraft.massivecore.collections.WorldExceptionSet;
import com.massivecraft.massivecore.event.EventMassiveCorePlayerLeave;
import com.massivecraft.massivecore.util.InventoryUtil;
import com.massivecraft.massivecore.util.MUtil;

import java.util.Collection;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.attribute.AttributeModifier;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.inventory.ItemStack;

/**
 * Each tick, pushes attack speed, attack damage and armor toward configured targets using one
 * ADD_NUMBER modifier per attribute, identified by COMPENSATOR_UUID. Config values are target
 * totals, not additions.
 */
public class EngineAttribute extends EngineAbstract
{
	// -------------------------------------------- //
	// INSTANCE
	// -------------------------------------------- //
	
	private static final EngineAttribute i = new EngineAttribute();
	public static EngineAttribute get() { return i; }
	/**
	 * A one-tick period means a weapon swap or armor change takes effect on the next tick.
	 */
	public EngineAttribute() { this.setPeriod(1L); }
	
	// -------------------------------------------- //
	// RUN
	// -------------------------------------------- //
	
	@Override
	public void run()
	{
		this.update();
	}
	
	// -------------------------------------------- //
	// LISTENER
	// -------------------------------------------- //
	
	@EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
	public void listener(EventMassiveCorePlayerLeave event)
	{
		// We only need this listener to run early in flux situations.
		this.update(event.getPlayer());
	}
	
	// -------------------------------------------- //
	// UPDATE
	// -------------------------------------------- //
	
	public void update()
	{
		for (Player player : MUtil.getOnlinePlayers())
		{
			this.update(player);
		}
	}
	
	public void update(Player player)
	{
		// The player might be in the special transition states WORLD_CHANGING or WORLD_CHANGED.
		// Or might be in a transient state between logins/logouts/linkings/respawns.
		// In those cases this method gets called frequently.
		// As the player is rarely online, and as even more rarely actually experiencing any of the state changes not rendering it online; We continue on to include those states.
		// We should still terminate early if the player is dead. The engine will be triggered again anyway when the player gets respawned.
		boolean online = PlayerState.get(player) == PlayerState.JOINED;
		boolean alive = !player.isDead();
		// Dead joined players keep their modifiers untouched. Players not JOINED continue with
		// enabled false, so their compensator is removed.
		if (online && !alive) return;
		
		boolean enabled = online;
		
		boolean enabledSpeed = enabled && MConf.get().speedWorlds.contains(player);
		boolean enabledDamage = enabled && MConf.get().damageWorlds.contains(player);
		boolean enabledProtection = enabled && MConf.get().protectionWorlds.contains(player);
		
		updateSpeed(player, enabledSpeed);
		updateDamage(player, enabledDamage);
		updateProtection(player, enabledProtection);
	}
	
	/**
	 * Same per-world test that update applies inline: false unless the player is JOINED.
	 */
	public static boolean calculateEnabled(Player player, WorldExceptionSet worlds)
	{
		PlayerState state = PlayerState.get(player);
		if (state != PlayerState.JOINED) return false;
		return worlds.contains(player);
	}
	
	// -------------------------------------------- //
	// ATTRIBUTE SPEED
	// -------------------------------------------- //
	
	public static Attribute SPEED_ATTRIBUTE = Attribute.GENERIC_ATTACK_SPEED;
	
	public void updateSpeed(Player player, boolean enabled)
	{
		AttributeInstance instance = player.getAttribute(SPEED_ATTRIBUTE);
		
		Double value = null;
		
		if (enabled)
		{
			Material material = Material.AIR;
			ItemStack weapon = InventoryUtil.getWeapon(player);
			if (weapon != null) material = weapon.getType();

			// An empty hand counts as AIR, and unlisted materials fall back to speedUnknown. For
			// example, base 4.0 with factor 0.5 gives a target of 2.0.
			value = MConf.get().speedBase.get(material);
			if (value == null) value = MConf.get().speedUnknown;
			
			value = value * MConf.get().speedFactor;
			// A target of about zero means no override: the compensator is removed instead of
			// forcing the attribute to zero.
			if (MUtil.equalsish(value, 0)) value = null;
		}
		
		setAttributeValueCompensator(instance, value);
	}
	
	// -------------------------------------------- //
	// ATTRIBUTE DAMAGE
	// -------------------------------------------- //
	
	public static Attribute DAMAGE_ATTRIBUTE = Attribute.GENERIC_ATTACK_DAMAGE; 
	
	public void updateDamage(Player player, boolean enabled)
	{
		AttributeInstance instance = player.getAttribute(DAMAGE_ATTRIBUTE);
		
		Double value = null;
		
		if (enabled)
		{
			Material material = Material.AIR;
			ItemStack weapon = InventoryUtil.getWeapon(player);
			if (weapon != null) material = weapon.getType();

			value = MConf.get().damageBase.get(material);
			if (value == null) value = MConf.get().damageUnknown;
			
			value = value * MConf.get().damageFactor;
			if (MUtil.equalsish(value, 0)) value = null;
		}
		
		// If the strength buff is present we will need to take this into account
		if (value != null)
		{
			// The strength modifier's amount is added on top so the potion still counts. For
			// example, target 3.0 plus a modifier of 3.0 gives 6.0.
			AttributeModifier modifier = getAttributeModifier(instance, STRENGTH_POTION_UUID);
			if (modifier != null)
			{
				value += modifier.getAmount();
			}
		}
		
		setAttributeValueCompensator(instance, value);
	}
	
	// -------------------------------------------- //
	// ATTRIBUTE PROTECTION
	// -------------------------------------------- //
	
	public static Attribute PROTECTION_ATTRIBUTE = Attribute.GENERIC_ARMOR; 
	
	public void updateProtection(Player player, boolean enabled)
	{
		AttributeInstance instance = player.getAttribute(PROTECTION_ATTRIBUTE);
		
		Double value = null;
		
		if (enabled)
		{
			// Start at zero
			value = 0D;
					
			// And add the piece values			
			ItemStack[] pieces = new ItemStack[]
			{
				InventoryUtil.getHelmet(player),
				InventoryUtil.getChestplate(player),
				InventoryUtil.getLeggings(player),
				InventoryUtil.getBoots(player)
			};
			
			for (ItemStack piece : pieces)
			{
				Material material = Material.AIR;
				if (piece != null) material = piece.getType();
				
				Double pieceValue = MConf.get().protectionBase.get(material);
				if (pieceValue == null) pieceValue = MConf.get().protectionUnknown;
				
				value += pieceValue;
			}
			
			// Unlike speed and damage, a total of zero is still applied; only a disabled player
			// loses the compensator. For example, pieces 2+6+5+2 with factor 1.0 give 15.
			value *= MConf.get().protectionFactor;
		}
		
		setAttributeValueCompensator(instance, value);
	}
	
	// -------------------------------------------- //
	// ATTRIBUTE COMPENSATOR
	// -------------------------------------------- //
	
	public static UUID STRENGTH_POTION_UUID = UUID.fromString("648d7064-6a60-4f59-8abe-c2c23a6dd7a9");
	public static UUID COMPENSATOR_UUID = UUID.fromString("829aea32-4966-415f-9284-e1011d2def7e");
	public static String COMPENSATOR_NAME = "MassiveCombatCompensator";
	public static AttributeModifier.Operation COMPENSATOR_OPERATION = AttributeModifier.Operation.ADD_NUMBER;
	
	/**
	 * Sets the attribute's final value to valueAfter through the compensator alone; null removes
	 * it. For example, 1.0 without the compensator and a target of 4.0 give an amount of 3.0.
	 */
	public static void setAttributeValueCompensator(AttributeInstance instance, Double valueAfter)
	{
		// Remove on null
		if (valueAfter == null)
		{
			removeAttributeModifier(instance, COMPENSATOR_UUID);
			return;
		}

		// Or special negative solution attempt
		// If we have base 0 * value 0 with only 1 modifier
		if (handleNegativeCompensation(instance)) return;

		// Measure before
		double valueBefore = instance.getValue();
		
		// But if they are sufficiently equal we do nothing
		if (MUtil.equalsish(valueBefore, valueAfter)) return;

		// We remove the modifier to be able to measure the rest
		removeAttributeModifier(instance, COMPENSATOR_UUID);
		
		// Measure before
		valueBefore = instance.getValue();
		
		// Measure it
		double amount = valueAfter - valueBefore;
		// On a zero difference the compensator stays removed.
		if (MUtil.equalsish(amount, 0)) return;
		
		// And set it
		AttributeModifier modifier = new AttributeModifier(COMPENSATOR_UUID, COMPENSATOR_NAME, amount, COMPENSATOR_OPERATION);
		// The amount is negative when the target is below the remaining value.
		instance.addModifier(modifier);
	}
	
	/**
	 * This special hack solution exists since at no point do we want to add 0 or negative values.
	 * If the value is zero and our compensator is the only modifier, the compensator is removed.
	 */
	public static boolean handleNegativeCompensation(AttributeInstance instance)
	{
		// Base value should be zero
		if (!MUtil.equalsish(instance.getBaseValue(), 0)) return false;
		
		// Value should be zero
		if (!MUtil.equalsish(instance.getValue(), 0)) return false;
		
		// And there should be exactly 1 modifier
		if (instance.getModifiers().size() != 1) return false;
		
		// This compensator modifier we want to remove
		AttributeModifier compensator = removeAttributeModifier(instance, COMPENSATOR_UUID);
		// False means the single modifier is someone else's, and it is left in place.
		if (compensator == null) return false;
		
		// Negative compensator cases are not handled further here.
		return true;
	}
	
	// -------------------------------------------- //
	// UTIL
	// -------------------------------------------- //
	
	public static AttributeModifier removeAttributeModifier(AttributeInstance instance, UUID uuid)
	{
		AttributeModifier modifier = getAttributeModifier(instance, uuid);
		if (modifier == null) return null;
		// The removed modifier is returned so callers can tell whether one existed.
		instance.removeModifier(modifier);
		return modifier;
	}
	
	/**
	 * Linear scan that returns the first modifier with this UUID, or null.
	 */
	public static AttributeModifier getAttributeModifier(AttributeInstance instance, UUID uuid)
	{
		Collection<AttributeModifier> modifiers = instance.getModifiers();
		for (AttributeModifier modifier : modifiers)
		{
			if (uuid.equals(modifier.getUniqueId()))
			{
				return modifier;
			}
		}
		return null;
	}
	
}
