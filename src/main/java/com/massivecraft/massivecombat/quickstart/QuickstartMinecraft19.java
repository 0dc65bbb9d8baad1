/*
 * Loads a preset into an MConf: gapple effects, attack-cooldown detection, neutral damage
 * modifiers, and per-material tables for weapon damage, armor protection and armor durability.
 * Most of the feature world sets are switched on, and three are switched off. applyInner only
 * writes fields and map entries in place. Apart from speedBase, which it clears, and
 * gappleEffects, which it replaces, map entries the preset does not name keep their earlier
 * values. The superclass receives the identifier Minecraft19, and get() hands out one shared
 * instance.
 */
package com.massivecraft.massivecombat.quickstart;

import com.massivecraft.massivecombat.entity.MConf;
import com.massivecraft.massivecore.collections.MassiveList;
import com.massivecraft.massivecore.item.DataPotionEffect;

import org.bukkit.Material;

public class QuickstartMinecraft19 extends Quickstart
{
	// -------------------------------------------- //
	// INSTANCE
	// -------------------------------------------- //
	
	private static final QuickstartMinecraft19 i = new QuickstartMinecraft19();
	/**
	 * Returns the instance built once at class load.
	 */
	public static QuickstartMinecraft19 get() { return i; }
	public QuickstartMinecraft19()
	{
		super("Minecraft19");
	}
	
	// -------------------------------------------- //
	// APPLY
	// -------------------------------------------- //
	
	@Override
	public void applyInner(MConf mconf)
	{
		// GAPPLE
		
		// No Crafting in any world
		mconf.gappleCraftingWorlds.setStandard(false);
		
		// Gapple Effects in all worlds
		mconf.gappleEffectWorlds.setStandard(true);
		
		// Assigns a new list, so any gapple effects configured before are dropped rather than
		// merged. Durations are in ticks at 20 per second (20 * 60 * 2 = 2400 ticks for two
		// minutes). Amplifiers count from zero, so level IV is stored as 4 - 1 = 3.
		mconf.gappleEffects = new MassiveList<>(
				// Absorption IV 2min
				new DataPotionEffect().setId(22).setDuration(20 * 60 * 2).setAmplifier(4 - 1),
				// Regeneration II 20sec
				new DataPotionEffect().setId(10).setDuration(20 * 20    ).setAmplifier(2 - 1),
				// Fire Resistance I 5min
				new DataPotionEffect().setId(12).setDuration(20 * 60 * 5).setAmplifier(1 - 1),
				// Resistance I 5min
				new DataPotionEffect().setId(11).setDuration(20 * 60 * 5).setAmplifier(1 - 1)
			);
		
		// COOLDOWN
		
		// Sweep Detections in all worlds
		mconf.sweepWorlds.setStandard(true);
		
		// Speed Detections in all worlds
		mconf.speedWorlds.setStandard(true);
		
		// No base speed modifiers
		mconf.speedBase.clear();
		// Clearing speedBase first means no per-item speed entry survives from an earlier
		// configuration.
		mconf.speedUnknown = 0D;
		mconf.speedFactor = 1D;
		
		// Really wait for sprint to reset upon each hit on players
		mconf.criticalCloseSprintingAllowedWorlds.setStandard(false);
		
		// Neutral modifiers in all worlds
		mconf.modifierWorlds.setStandard(true);
		// A value of 1 leaves the damage unchanged when it is multiplied.
		mconf.modifierHat        = 1D;
		mconf.modifierBlocking   = 1D;
		mconf.modifierArmor      = 1D;
		mconf.modifierResistance = 1D;
		mconf.modifierEnchantments  = 1D;
		mconf.modifierAbsorption    = 1D;
		mconf.modifierUnknown       = 1D;
		
		// The 20-tick values below are still written while this world set is turned off by
		// default. At 20 ticks per second they equal one second.
		mconf.noDamageTicksWorlds.setStandard(false);
		mconf.noDamageTicksPlayer = 20;
		mconf.noDamageTicksMob = 20;
		
		// DAMAGE
		
		// Use the 1.9 damage calculations in all worlds
		mconf.damageWorlds.setStandard(true);
		
		// Unlike speedBase, damageBase is not cleared first. Each put overwrites only its own
		// material, so entries for other items stay as they were.
		mconf.damageBase.put(Material.DIAMOND_SWORD, 7D);
		mconf.damageBase.put(Material.IRON_SWORD, 6D);
		mconf.damageBase.put(Material.GOLD_SWORD, 4D);
		mconf.damageBase.put(Material.STONE_SWORD, 5D);
		mconf.damageBase.put(Material.WOOD_SWORD, 4D);
		
		// Axes outrank swords of the same tier here; stone and iron axes both get 9 against 5 and
		// 6 for the swords.
		mconf.damageBase.put(Material.DIAMOND_AXE, 9D);
		mconf.damageBase.put(Material.IRON_AXE, 9D);
		mconf.damageBase.put(Material.GOLD_AXE, 7D);
		mconf.damageBase.put(Material.STONE_AXE, 9D);
		mconf.damageBase.put(Material.WOOD_AXE, 7D);
		
		mconf.damageBase.put(Material.DIAMOND_PICKAXE, 5D);
		mconf.damageBase.put(Material.IRON_PICKAXE, 4D);
		mconf.damageBase.put(Material.GOLD_PICKAXE, 2D);
		mconf.damageBase.put(Material.STONE_PICKAXE, 3D);
		mconf.damageBase.put(Material.WOOD_PICKAXE, 2D);
		
		mconf.damageBase.put(Material.DIAMOND_SPADE, 5.5D);
		mconf.damageBase.put(Material.IRON_SPADE, 4.5D);
		mconf.damageBase.put(Material.GOLD_SPADE, 2.5D);
		mconf.damageBase.put(Material.STONE_SPADE, 3.5D);
		mconf.damageBase.put(Material.WOOD_SPADE, 2.5D);
		
		// Every hoe gets 1, which is the same value damageUnknown gives any unlisted item.
		mconf.damageBase.put(Material.DIAMOND_HOE, 1D);
		mconf.damageBase.put(Material.IRON_HOE, 1D);
		mconf.damageBase.put(Material.GOLD_HOE, 1D);
		mconf.damageBase.put(Material.STONE_HOE, 1D);
		mconf.damageBase.put(Material.WOOD_HOE, 1D);
		
		// Damage for unknown items
		mconf.damageUnknown = 1D;
		
		// No damage modifications
		mconf.damageFactor = 1D;
		// Both the melee and the ranged event factors are neutral, so neither attack kind is
		// scaled.
		mconf.damageEventFactorClose = 1D;
		mconf.damageEventFactorRanged = 1D;
		
		// PROTECTION
		
		// Use 1.9 protection calculations in all worlds
		mconf.protectionWorlds.setStandard(true);
		
		// Per-set totals follow from these rows: diamond 3+8+6+3 = 20, iron 15, chainmail 12, gold
		// 11, leather 7.
		mconf.protectionBase.put(Material.DIAMOND_HELMET,     3D);
		mconf.protectionBase.put(Material.IRON_HELMET,        2D);
		mconf.protectionBase.put(Material.GOLD_HELMET,        2D);
		mconf.protectionBase.put(Material.CHAINMAIL_HELMET,   2D);
		mconf.protectionBase.put(Material.LEATHER_HELMET,     1D);
		
		mconf.protectionBase.put(Material.DIAMOND_CHESTPLATE,   8D);
		mconf.protectionBase.put(Material.IRON_CHESTPLATE,      6D);
		mconf.protectionBase.put(Material.GOLD_CHESTPLATE,      5D);
		mconf.protectionBase.put(Material.CHAINMAIL_CHESTPLATE, 5D);
		mconf.protectionBase.put(Material.LEATHER_CHESTPLATE,   3D);
		
		mconf.protectionBase.put(Material.DIAMOND_LEGGINGS,   6D);
		mconf.protectionBase.put(Material.IRON_LEGGINGS,      5D);
		mconf.protectionBase.put(Material.GOLD_LEGGINGS,      3D);
		mconf.protectionBase.put(Material.CHAINMAIL_LEGGINGS, 4D);
		mconf.protectionBase.put(Material.LEATHER_LEGGINGS,   2D);
		
		mconf.protectionBase.put(Material.DIAMOND_BOOTS,   3D);
		mconf.protectionBase.put(Material.IRON_BOOTS,      2D);
		mconf.protectionBase.put(Material.GOLD_BOOTS,      1D);
		mconf.protectionBase.put(Material.CHAINMAIL_BOOTS, 1D);
		mconf.protectionBase.put(Material.LEATHER_BOOTS,   1D);
		
		// AIR has an explicit 0, matching protectionUnknown for anything not listed.
		mconf.protectionBase.put(Material.AIR, 0D);
		mconf.protectionUnknown = 0D;
		
		mconf.protectionFactor = 1D;
		
		// DURABILITY
		
		// Use 1.9 durability calculations in all worlds
		mconf.durabilityWorlds.setStandard(true);
		
		// Most values are a slot factor times a material factor, with helmet 11, chestplate 16,
		// leggings 15 and boots 13. For example, the diamond helmet is 11 × 33 = 363 and the iron
		// chestplate is 16 × 15 = 240. Chainmail copies iron.
		mconf.durabilityBase.put(Material.DIAMOND_HELMET, 363D);
		mconf.durabilityBase.put(Material.IRON_HELMET, 165D);
		mconf.durabilityBase.put(Material.GOLD_HELMET, 77D);
		mconf.durabilityBase.put(Material.CHAINMAIL_HELMET, 165D);
		mconf.durabilityBase.put(Material.LEATHER_HELMET, 55D);
		
		mconf.durabilityBase.put(Material.DIAMOND_CHESTPLATE, 528D);
		mconf.durabilityBase.put(Material.IRON_CHESTPLATE, 240D);
		mconf.durabilityBase.put(Material.GOLD_CHESTPLATE, 112D);
		mconf.durabilityBase.put(Material.CHAINMAIL_CHESTPLATE, 240D);
		mconf.durabilityBase.put(Material.LEATHER_CHESTPLATE, 80D);
		
		mconf.durabilityBase.put(Material.DIAMOND_LEGGINGS, 495D);
		mconf.durabilityBase.put(Material.IRON_LEGGINGS, 225D);
		mconf.durabilityBase.put(Material.GOLD_LEGGINGS, 105D);
		mconf.durabilityBase.put(Material.CHAINMAIL_LEGGINGS, 225D);
		mconf.durabilityBase.put(Material.LEATHER_LEGGINGS, 75D);
		
		mconf.durabilityBase.put(Material.DIAMOND_BOOTS, 429D);
		mconf.durabilityBase.put(Material.IRON_BOOTS, 195D);
		mconf.durabilityBase.put(Material.GOLD_BOOTS, 91D);
		mconf.durabilityBase.put(Material.CHAINMAIL_BOOTS, 195D);
		mconf.durabilityBase.put(Material.LEATHER_BOOTS, 64D);
		
		// Items missing from durabilityBase resolve to 0.
		mconf.durabilityUnknown = 0D;
		mconf.durabilityFactor = 1D;
	}

}
