/*
 * Preset that writes a full set of combat settings into an MConf: gapple effects, sweep, speed,
 * criticals, damage modifiers, no-damage ticks, and the per-material damage, protection and
 * durability tables with their factors. It only assigns fields; Quickstart.apply calls it and then
 * marks the config changed. Compared with the Minecraft1718 preset, gold gear matches iron, three
 * modifiers drop to 0.75 and the durability factor is 2 instead of 1.
 */
package com.massivecraft.massivecombat.quickstart;

import com.massivecraft.massivecombat.entity.MConf;
import com.massivecraft.massivecore.collections.MassiveList;
import com.massivecraft.massivecore.item.DataPotionEffect;

import org.bukkit.Material;

public class QuickstartMassiveCraft extends Quickstart
{
	// -------------------------------------------- //
	// INSTANCE
	// -------------------------------------------- //

	private final static QuickstartMassiveCraft instance = new QuickstartMassiveCraft();
	public static QuickstartMassiveCraft get() { return instance; }
	
	// -------------------------------------------- //
	// CONSTRUCTORS
	// -------------------------------------------- //
	
	public QuickstartMassiveCraft()
	{
		// getId returns this string.
		super("MassiveCraft");
	}

	// -------------------------------------------- //
	// IMPLEMENTATION
	// -------------------------------------------- //

	@Override
	public void applyInner(MConf mconf)
	{
		// -------------------------------------------- //
		// GAPPLE
		// -------------------------------------------- //
		
		mconf.gappleCraftingWorlds.setStandard(true);
		mconf.gappleEffectWorlds.setStandard(true);
		// A new list replaces any previously configured effects rather than adding to them.
		// Durations are in ticks at 20 per second, as the seconds in the comments show (1200 -> 60
		// s).
		mconf.gappleEffects = new MassiveList<>(
			new DataPotionEffect().setId(1).setDuration(1200).setAmplifier(1), // 60 seconds of Speed II.
			new DataPotionEffect().setId(10).setDuration(1200).setAmplifier(0), // 60 seconds of Regeneration I.
			new DataPotionEffect().setId(12).setDuration(6000).setAmplifier(0), // 5 minutes of Fire Resistance I.
			new DataPotionEffect().setId(11).setDuration(6000).setAmplifier(0) // 5 minutes of Resistance I.
		);

		// -------------------------------------------- //
		// SWEEP
		// -------------------------------------------- //

		mconf.sweepWorlds.setStandard(false);

		// -------------------------------------------- //
		// SPEED
		// -------------------------------------------- //

		mconf.speedWorlds.setStandard(true);
		// Clearing speedBase removes every per-material entry, so this preset writes only
		// speedUnknown (64) and speedFactor (1); the Minecraft1718 preset writes the same three
		// settings.
		mconf.speedBase.clear();
		mconf.speedUnknown = 64D;
		mconf.speedFactor = 1D;

		// -------------------------------------------- //
		// CRITICALS
		// -------------------------------------------- //

		mconf.criticalCloseSprintingAllowedWorlds.setStandard(true);

		// -------------------------------------------- //
		// DAMAGE MODIFIER
		// -------------------------------------------- //

		mconf.modifierWorlds.setStandard(true);
		// Armor, resistance and enchantment modifiers are 0.75 here, while the Minecraft1718
		// preset sets all seven modifiers to 1. The other four are 1 in both presets.
		mconf.modifierHat        = 1D;
		mconf.modifierBlocking   = 1D;
		mconf.modifierArmor      = 0.75D;
		mconf.modifierResistance = 0.75D;
		mconf.modifierEnchantments =  0.75D;
		mconf.modifierAbsorption = 1D;
		mconf.modifierUnknown = 1D;

		// -------------------------------------------- //
		// NODAMAGETICKS
		// -------------------------------------------- //

		mconf.noDamageTicksWorlds.setStandard(true);
		// Players get 18 and mobs 15, both below the 20 written by the Minecraft1718 preset, which
		// also gives the matching world set a standard of false instead of true.
		mconf.noDamageTicksPlayer = 18;
		mconf.noDamageTicksMob = 15;

		// -------------------------------------------- //
		// DAMAGE BASE
		// -------------------------------------------- //
		
		mconf.damageWorlds.setStandard(true);
		// Each gold tool has the same value as the iron tool of its kind (gold sword 6 = iron
		// sword 6), and hoes range from 2 to 4. The Minecraft1718 preset sets every hoe to 0 and
		// the diamond sword to 7 instead of 8.
		mconf.damageBase.put(Material.DIAMOND_SWORD, 8D);
		mconf.damageBase.put(Material.IRON_SWORD, 6D);
		mconf.damageBase.put(Material.GOLD_SWORD, 6D);
		mconf.damageBase.put(Material.STONE_SWORD, 5D);
		mconf.damageBase.put(Material.WOOD_SWORD, 4D);
		mconf.damageBase.put(Material.DIAMOND_AXE, 6D);
		mconf.damageBase.put(Material.IRON_AXE, 5D);
		mconf.damageBase.put(Material.GOLD_AXE, 5D);
		mconf.damageBase.put(Material.STONE_AXE, 4D);
		mconf.damageBase.put(Material.WOOD_AXE, 3D);
		mconf.damageBase.put(Material.DIAMOND_PICKAXE, 5D);
		mconf.damageBase.put(Material.IRON_PICKAXE, 4D);
		mconf.damageBase.put(Material.GOLD_PICKAXE, 4D);
		mconf.damageBase.put(Material.STONE_PICKAXE, 3D);
		mconf.damageBase.put(Material.WOOD_PICKAXE, 2D);
		mconf.damageBase.put(Material.DIAMOND_SPADE, 4D);
		mconf.damageBase.put(Material.IRON_SPADE, 3D);
		mconf.damageBase.put(Material.GOLD_SPADE, 3D);
		mconf.damageBase.put(Material.STONE_SPADE, 2D);
		mconf.damageBase.put(Material.WOOD_SPADE, 2D);
		mconf.damageBase.put(Material.DIAMOND_HOE, 4D);
		mconf.damageBase.put(Material.IRON_HOE, 3D);
		mconf.damageBase.put(Material.GOLD_HOE, 3D);
		mconf.damageBase.put(Material.STONE_HOE, 2D);
		mconf.damageBase.put(Material.WOOD_HOE, 2D);
		// Neither damageBase nor the protection and durability tables below is cleared before its
		// puts, so keys that are not listed keep their earlier values. Both presets list the same
		// twenty-five tools, so applying one after the other overwrites every listed entry.
		mconf.damageUnknown = 1D;

		// -------------------------------------------- //
		// DAMAGE MULTIPLIER
		// -------------------------------------------- //

		mconf.damageFactor = 1D;

		// -------------------------------------------- //
		// DAMAGE EVENT MULTIPLIER
		// -------------------------------------------- //

		mconf.damageEventFactorClose = 1D;
		mconf.damageEventFactorRanged = 1D;
		
        // -------------------------------------------- //
		// PROTECTION VALUE
		// -------------------------------------------- //
		
        mconf.protectionWorlds.setStandard(true);
		// Gold armor matches iron piece for piece (2, 6, 5, 2), and chainmail leggings are 3. The
		// Minecraft1718 preset gives chainmail leggings 4 and gives the gold chestplate, leggings
		// and boots 5, 3 and 1.
		mconf.protectionBase.put(Material.DIAMOND_HELMET, 3D);
		mconf.protectionBase.put(Material.IRON_HELMET, 2D);
		mconf.protectionBase.put(Material.GOLD_HELMET, 2D);
		mconf.protectionBase.put(Material.CHAINMAIL_HELMET, 2D);
		mconf.protectionBase.put(Material.LEATHER_HELMET, 1D);
		mconf.protectionBase.put(Material.DIAMOND_CHESTPLATE, 8D);
		mconf.protectionBase.put(Material.IRON_CHESTPLATE, 6D);
		mconf.protectionBase.put(Material.GOLD_CHESTPLATE, 6D);
		mconf.protectionBase.put(Material.CHAINMAIL_CHESTPLATE, 5D);
		mconf.protectionBase.put(Material.LEATHER_CHESTPLATE, 3D);
		mconf.protectionBase.put(Material.DIAMOND_LEGGINGS, 6D);
		mconf.protectionBase.put(Material.IRON_LEGGINGS, 5D);
		mconf.protectionBase.put(Material.GOLD_LEGGINGS, 5D);
		mconf.protectionBase.put(Material.CHAINMAIL_LEGGINGS, 3D);
		mconf.protectionBase.put(Material.LEATHER_LEGGINGS, 2D);
		mconf.protectionBase.put(Material.DIAMOND_BOOTS, 3D);
		mconf.protectionBase.put(Material.IRON_BOOTS, 2D);
		mconf.protectionBase.put(Material.GOLD_BOOTS, 2D);
		mconf.protectionBase.put(Material.CHAINMAIL_BOOTS, 1D);
		mconf.protectionBase.put(Material.LEATHER_BOOTS, 1D);
		// The explicit 0 for AIR equals protectionUnknown just below.
		mconf.protectionBase.put(Material.AIR, 0D);
		mconf.protectionUnknown = 0D;

		// -------------------------------------------- //
		// PROTECTION MULTIPLIER
		// -------------------------------------------- //
		
		mconf.protectionFactor=1D;
		
        // -------------------------------------------- //
		// DURABILITY VALUE
		// -------------------------------------------- //
		
		mconf.durabilityWorlds.setStandard(true);
		// Gold again equals iron (165, 240, 225, 195). Chainmail takes 77, 112, 105 and 91, the
		// numbers the Minecraft1718 preset gives to gold, while that preset gives chainmail the
		// iron values.
		mconf.durabilityBase.put(Material.DIAMOND_HELMET, 363D);
		mconf.durabilityBase.put(Material.IRON_HELMET, 165D);
		mconf.durabilityBase.put(Material.GOLD_HELMET, 165D);
		mconf.durabilityBase.put(Material.CHAINMAIL_HELMET, 77D);
		mconf.durabilityBase.put(Material.LEATHER_HELMET, -1D);
		mconf.durabilityBase.put(Material.DIAMOND_CHESTPLATE, 528D);
		mconf.durabilityBase.put(Material.IRON_CHESTPLATE, 240D);
		mconf.durabilityBase.put(Material.GOLD_CHESTPLATE, 240D);
		mconf.durabilityBase.put(Material.CHAINMAIL_CHESTPLATE, 112D);
		mconf.durabilityBase.put(Material.LEATHER_CHESTPLATE, -1D);
		mconf.durabilityBase.put(Material.DIAMOND_LEGGINGS, 495D);
		mconf.durabilityBase.put(Material.IRON_LEGGINGS, 225D);
		mconf.durabilityBase.put(Material.GOLD_LEGGINGS, 225D);
		mconf.durabilityBase.put(Material.CHAINMAIL_LEGGINGS, 105D);
		mconf.durabilityBase.put(Material.LEATHER_LEGGINGS, -1D);
		mconf.durabilityBase.put(Material.DIAMOND_BOOTS, 429D);
		mconf.durabilityBase.put(Material.IRON_BOOTS, 195D);
		mconf.durabilityBase.put(Material.GOLD_BOOTS, 195D);
		mconf.durabilityBase.put(Material.CHAINMAIL_BOOTS, 91D);
		// All four leather pieces use -1, the only negative entries in either preset's durability
		// table. The Minecraft1718 preset gives leather 55, 80, 75 and 64.
		mconf.durabilityBase.put(Material.LEATHER_BOOTS, -1D);
		// The factor set just below is 2.0. The Minecraft1718 preset uses 1.0.
		mconf.durabilityUnknown = 0D;

		// -------------------------------------------- //
		// DURABILITY MULTIPLIER
		// -------------------------------------------- //

		mconf.durabilityFactor = 2D;
	}

}
