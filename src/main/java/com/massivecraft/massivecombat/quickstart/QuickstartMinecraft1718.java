/*
 * Preset that writes the same MConf fields as the MassiveCraft preset but with different numbers:
 * all damage modifiers at 1, no-damage ticks at 20 with their world standard off, gold tools equal
 * to wood, and a durability factor of 1. It only assigns values; Quickstart.apply marks the config
 * changed after this runs.
 */
package com.massivecraft.massivecombat.quickstart;

import com.massivecraft.massivecombat.entity.MConf;
import com.massivecraft.massivecore.collections.MassiveList;
import com.massivecraft.massivecore.item.DataPotionEffect;

import org.bukkit.Material;

public class QuickstartMinecraft1718 extends Quickstart
{
	// -------------------------------------------- //
	// INSTANCE
	// -------------------------------------------- //

	private final static QuickstartMinecraft1718 instance = new QuickstartMinecraft1718();
	public static QuickstartMinecraft1718 get() { return instance; }
	
	// -------------------------------------------- //
	// CONSTRUCTORS
	// -------------------------------------------- //
	
	public QuickstartMinecraft1718()
	{
		super("Minecraft1718");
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
		// The new list replaces earlier effects. Regeneration here lasts half as long as in the
		// MassiveCraft preset (600 vs 1200 ticks) but has amplifier 4 instead of 0, and Absorption
		// takes the slot that Speed has there.
		mconf.gappleEffects = new MassiveList<>(
			new DataPotionEffect().setId(22).setDuration(2400).setAmplifier(0), // 2 minutes of Absorption I
			new DataPotionEffect().setId(10).setDuration(600).setAmplifier(4), // 30 seconds of Regeneration V
			new DataPotionEffect().setId(12).setDuration(6000).setAmplifier(0), // 5 minutes of Fire Resistance I
			new DataPotionEffect().setId(11).setDuration(6000).setAmplifier(0) // 5 minutes of Resistance I
		);

		// -------------------------------------------- //
		// SWEEP
		// -------------------------------------------- //

		mconf.sweepWorlds.setStandard(false);

		// -------------------------------------------- //
		// SPEED
		// -------------------------------------------- //

		mconf.speedWorlds.setStandard(true);
		// These are the same speed settings as in the MassiveCraft preset: the per-material map is
		// emptied, and only speedUnknown 64 and speedFactor 1 are written.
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
		// Every modifier is 1 here, while the MassiveCraft preset lowers armor, resistance and
		// enchantments to 0.75.
		mconf.modifierHat          = 1D;
		mconf.modifierBlocking     = 1D;
		mconf.modifierArmor        = 1D;
		mconf.modifierResistance   = 1D;
		mconf.modifierEnchantments = 1D;
		mconf.modifierAbsorption   = 1D;
		mconf.modifierUnknown      = 1D;

		// -------------------------------------------- //
		// NODAMAGETICKS
		// -------------------------------------------- //

		mconf.noDamageTicksWorlds.setStandard(false);
		// The world set's standard was just set to false, yet these counts are still written: 20
		// each for players and mobs, against 18 and 15 in the MassiveCraft preset.
		mconf.noDamageTicksPlayer = 20;
		mconf.noDamageTicksMob = 20;

		// -------------------------------------------- //
		// DAMAGE BASE
		// -------------------------------------------- //
		
		mconf.damageWorlds.setStandard(true);
		// Each gold tool takes the wood value of its kind (gold sword 4 = wood sword 4, gold spade
		// 1 = wood spade 1). Every hoe is 0, which is below the damageUnknown value of 1.
		mconf.damageBase.put(Material.DIAMOND_SWORD, 7D);
		mconf.damageBase.put(Material.IRON_SWORD, 6D);
		mconf.damageBase.put(Material.GOLD_SWORD, 4D);
		mconf.damageBase.put(Material.STONE_SWORD, 5D);
		mconf.damageBase.put(Material.WOOD_SWORD, 4D);
		mconf.damageBase.put(Material.DIAMOND_AXE, 6D);
		mconf.damageBase.put(Material.IRON_AXE, 5D);
		mconf.damageBase.put(Material.GOLD_AXE, 3D);
		mconf.damageBase.put(Material.STONE_AXE, 4D);
		mconf.damageBase.put(Material.WOOD_AXE, 3D);
		mconf.damageBase.put(Material.DIAMOND_PICKAXE, 5D);
		mconf.damageBase.put(Material.IRON_PICKAXE, 4D);
		mconf.damageBase.put(Material.GOLD_PICKAXE, 2D);
		mconf.damageBase.put(Material.STONE_PICKAXE, 3D);
		mconf.damageBase.put(Material.WOOD_PICKAXE, 2D);
		mconf.damageBase.put(Material.DIAMOND_SPADE, 4D);
		mconf.damageBase.put(Material.IRON_SPADE, 3D);
		mconf.damageBase.put(Material.GOLD_SPADE, 1D);
		mconf.damageBase.put(Material.STONE_SPADE, 2D);
		mconf.damageBase.put(Material.WOOD_SPADE, 1D);
		mconf.damageBase.put(Material.DIAMOND_HOE, 0D);
		mconf.damageBase.put(Material.IRON_HOE, 0D);
		mconf.damageBase.put(Material.GOLD_HOE, 0D);
		mconf.damageBase.put(Material.STONE_HOE, 0D);
		mconf.damageBase.put(Material.WOOD_HOE, 0D);
		// damageBase is not cleared before these puts, so only the twenty-five listed tools are
		// overwritten, and any other stored material keeps its value.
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
		// Diamond, iron and leather armor match the MassiveCraft preset piece for piece. Here gold
		// drops to 2, 5, 3 and 1, and chainmail leggings rise from 3 to 4.
		mconf.protectionBase.put(Material.DIAMOND_HELMET, 3D);
		mconf.protectionBase.put(Material.IRON_HELMET, 2D);
		mconf.protectionBase.put(Material.GOLD_HELMET, 2D);
		mconf.protectionBase.put(Material.CHAINMAIL_HELMET, 2D);
		mconf.protectionBase.put(Material.LEATHER_HELMET, 1D);
		mconf.protectionBase.put(Material.DIAMOND_CHESTPLATE, 8D);
		mconf.protectionBase.put(Material.IRON_CHESTPLATE, 6D);
		mconf.protectionBase.put(Material.GOLD_CHESTPLATE, 5D);
		mconf.protectionBase.put(Material.CHAINMAIL_CHESTPLATE, 5D);
		mconf.protectionBase.put(Material.LEATHER_CHESTPLATE, 3D);
		mconf.protectionBase.put(Material.DIAMOND_LEGGINGS, 6D);
		mconf.protectionBase.put(Material.IRON_LEGGINGS, 5D);
		mconf.protectionBase.put(Material.GOLD_LEGGINGS, 3D);
		mconf.protectionBase.put(Material.CHAINMAIL_LEGGINGS, 4D);
		mconf.protectionBase.put(Material.LEATHER_LEGGINGS, 2D);
		mconf.protectionBase.put(Material.DIAMOND_BOOTS, 3D);
		mconf.protectionBase.put(Material.IRON_BOOTS, 2D);
		mconf.protectionBase.put(Material.GOLD_BOOTS, 1D);
		mconf.protectionBase.put(Material.CHAINMAIL_BOOTS, 1D);
		mconf.protectionBase.put(Material.LEATHER_BOOTS, 1D);
		// AIR is listed with 0, equal to protectionUnknown below.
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
		// Chainmail uses the iron numbers (165, 240, 225, 195), and gold uses the lower 77, 112,
		// 105 and 91. This is the reverse of the MassiveCraft preset, where gold has the iron
		// numbers and chainmail has these lower ones.
		mconf.durabilityBase.put(Material.DIAMOND_HELMET, 363D);
		mconf.durabilityBase.put(Material.IRON_HELMET, 165D);
		mconf.durabilityBase.put(Material.GOLD_HELMET, 77D);
		mconf.durabilityBase.put(Material.CHAINMAIL_HELMET, 165D);
		// Leather gets positive entries, 55, 80, 75 and 64, where the MassiveCraft preset stores
		// -1.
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
		// The durabilityFactor below is written 1 / 1D. The int 1 is widened to double, which
		// gives exactly 1.0, half the 2.0 used by the MassiveCraft preset.
		mconf.durabilityUnknown = 0D;

		// -------------------------------------------- //
		// DURABILITY MULTIPLIER
		// -------------------------------------------- //

		mconf.durabilityFactor = 1 / 1D;
	}

}
