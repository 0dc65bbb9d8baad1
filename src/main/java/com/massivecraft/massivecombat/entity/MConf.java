package com.massivecraft.massivecombat.entity;

import com.massivecraft.massivecombat.EffectParticles;
import com.massivecraft.massivecombat.FlagAspect;
import com.massivecraft.massivecore.SoundEffect;
import com.massivecraft.massivecore.collections.ExceptionSet;
import com.massivecraft.massivecore.collections.MassiveList;
import com.massivecraft.massivecore.collections.MassiveMap;
import com.massivecraft.massivecore.collections.WorldExceptionSet;
import com.massivecraft.massivecore.command.editor.annotation.EditorName;
import com.massivecraft.massivecore.command.editor.annotation.EditorType;
import com.massivecraft.massivecore.command.type.TypeMillisDiff;
import com.massivecraft.massivecore.item.DataPotionEffect;
import com.massivecraft.massivecore.particleeffect.ParticleEffect;
import com.massivecraft.massivecore.store.Entity;

import java.util.List;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.Material;

/**
 * Stored configuration entity. Static and transient fields here stay out of the saved data, and
 * every other public field is a setting.
 */
@EditorName("config")
public class MConf extends Entity<MConf>
{
	// -------------------------------------------- //
	// META
	// -------------------------------------------- //
	
	protected static transient MConf i;
	/**
	 * Returns null until i has been assigned. Nothing in this class assigns it.
	 */
	public static MConf get() { return i; }

	// -------------------------------------------- //
	// ALIASES
	// -------------------------------------------- //

	public List<String> aliasesCombat = new MassiveList<>("combat", "mcombat", "massivecombat");
	/**
	 * Aliases under the combat command. The entries after the blank line below are the top-level
	 * aliases for the same actions.
	 */
	public List<String> aliasesCombatFlag = new MassiveList<>("flag", "tag");
	public List<String> aliasesCombatAnalyze = new MassiveList<>("analyze");
	public List<String> aliasesCombatAttributedebug = new MassiveList<>("attributedebug");
	public List<String> aliasesCombatConfig = new MassiveList<>("config");
	public List<String> aliasesCombatQuickstart = new MassiveList<>("quickstart");
	public List<String> aliasesCombatVersion = new MassiveList<>("version");

	public List<String> aliasesFlag = new MassiveList<>("flag", "cf", "cflag", "tag", "ct", "ctag");
	public List<String> aliasesAnalyze = new MassiveList<>("ca");
	public List<String> aliasesAttributedebug = new MassiveList<>("attributedebug");
	public List<String> aliasesConfig = new MassiveList<>("mcc");
	/**
	 * An empty list gives this action no top-level alias of its own.
	 */
	public List<String> aliasesQuickstart = new MassiveList<>();
	public List<String> aliasesVersion = new MassiveList<>();
	
	// -------------------------------------------- //
	// MISC
	// -------------------------------------------- //
	
	public boolean helpLinkEnabled = true;
	
	// -------------------------------------------- //
	// COMMAND - ANALYZE
	// -------------------------------------------- //
	
	public Map<String, String> analyzeDescriptions = new MassiveMap<>(
		"com.massivecraft.factions.engine.EngineMain.territoryShield", "<aqua>Factions <pink>Shield",
		"com.massivecraft.vampire.ListenerMain.combatStrength", "<aqua>Vampire <pink>Strength",
		"com.massivecraft.vampire.ListenerMain.combatVulnerability", "<aqua>Vampire <pink>Weakness"
	);
	
	/**
	 * Static, final and transient, so this map is never saved or edited. Keys are a class name or
	 * "class.method". The values use the same colour tags as analyzeDescriptions.
	 */
	public final static transient Map<String, String> analyzeDescriptionsInternal = new MassiveMap<>(
		"com.massivecraft.massivecombat.engine.EngineModifier", "<aqua>MassiveCombat <pink>Modifier",
		"com.massivecraft.massivecombat.ModifierFunctionWrapper", "<aqua>MassiveCombat <pink>Modifier",
		"com.massivecraft.massivecombat.engine.EngineDamage.onEntityDamageCloseCriticalSharpness", "<aqua>MassiveCombat <pink>Close Critical/Sharpness",
		"com.massivecraft.massivecombat.engine.EngineDamage.onEntityDamageCloseFactor", "<aqua>MassiveCombat <pink>Close Factor",
		"com.massivecraft.massivecombat.engine.EngineDamage.onEntityDamageRangedCritical", "<aqua>MassiveCombat <pink>Ranged Critical",
		"com.massivecraft.massivecombat.engine.EngineDamage.onEntityDamageRangedFactor", "<aqua>MassiveCombat <pink>Ranged Factor"
	);
	
	/**
	 * The values are only text. Nothing in this class reads them as settings.
	 */
	public Map<String, String> analyzePackages = new MassiveMap<>(
		"MassiveCore", "should be ignored",
		"MassiveLag", "should be ignored",
		"PerWorldPlugins", "should be ignored"
	);
	
	/**
	 * Plain switch. It has no dependent value in this class.
	 */
	public boolean analyzeCut = true;

	// -------------------------------------------- //
	// POTION CRAFTING
	// -------------------------------------------- //
	
	public WorldExceptionSet potionCraftingWorlds = new WorldExceptionSet(true);
	
	// -------------------------------------------- //
	// POTION SPLIT
	// -------------------------------------------- //
	
	public WorldExceptionSet potionSplitWorlds = new WorldExceptionSet(true);
	
	// -------------------------------------------- //
	// POTION FILTER
	// -------------------------------------------- //
	
	public WorldExceptionSet potionFilterWorlds = new WorldExceptionSet(true);
	/**
	 * An ExceptionSet built with a standard value and a list of names. The name has to be spelled
	 * exactly as the set stores it.
	 */
	public ExceptionSet potionFilterAllowed = new ExceptionSet(true, "INVISIBILITY");

	// -------------------------------------------- //
	// BREATH
	// -------------------------------------------- //
	
	public WorldExceptionSet breathCraftingWorlds = new WorldExceptionSet(true);
	
	/**
	 * Maps ingredient to count. The counts add up to 1 + 1 + 2 + 2 + 3 = 9 items, which is one
	 * full 3x3 crafting grid.
	 */
	public Map<Material, Integer> breathCraftingRecipe = new MassiveMap<Material, Integer>(
		Material.GLASS_BOTTLE, 1,
		Material.GHAST_TEAR, 1,
		Material.ENDER_PEARL, 2,
		Material.MAGMA_CREAM, 2,
		Material.BLAZE_POWDER, 3
	);
	
	// -------------------------------------------- //
	// APPLE
	// -------------------------------------------- //
	
	public WorldExceptionSet appleAllowedWorlds = new WorldExceptionSet(true);
	public WorldExceptionSet appleCooldownWorlds = new WorldExceptionSet(true);
	/**
	 * 2 * 60 * 1000 = 120000 ms. TypeMillisDiff lets the editor show and parse this as a time span
	 * rather than a raw number.
	 */
	@EditorType(TypeMillisDiff.class) public long appleCooldownMillis = 2 * 60 * 1000; // 2 minutes
	public WorldExceptionSet appleCraftingWorlds = new WorldExceptionSet(true);
	/**
	 * 1 apple + 8 gold ingots = 9 items, the same total as the breath recipe.
	 */
	public Map<Material, Integer> appleCraftingRecipe = new MassiveMap<Material, Integer>(Material.APPLE, 1, Material.GOLD_INGOT, 8);
	public WorldExceptionSet appleEffectWorlds = new WorldExceptionSet(true);
	// Potion effect ids: 22 absorption, 10 regeneration
	public List<DataPotionEffect> appleEffects = new MassiveList<DataPotionEffect>(
		new DataPotionEffect().setId(22).setDuration(2 * 60 * 20).setAmplifier(0),
		new DataPotionEffect().setId(10).setDuration(5 * 20).setAmplifier(1)
	);
	
	// -------------------------------------------- //
	// GOLDEN APPLE
	// -------------------------------------------- //
	
	public WorldExceptionSet gappleAllowedWorlds = new WorldExceptionSet(true);
	public WorldExceptionSet gappleCooldownWorlds = new WorldExceptionSet(true);
	@EditorType(TypeMillisDiff.class) public long gappleCooldownMillis = 2 * 60 * 1000; // 2 minutes
	public WorldExceptionSet gappleCraftingWorlds = new WorldExceptionSet(true);
	/**
	 * Same 9-item shape as the apple recipe, with blocks in place of ingots.
	 */
	public Map<Material, Integer> gappleCraftingRecipe = new MassiveMap<Material, Integer>(Material.APPLE, 1, Material.GOLD_BLOCK, 8);
	/**
	 * 30 * 20 = 600 ticks is 30 seconds at amplifier 4, which is level V. 5 * 60 * 20 = 6000 ticks
	 * is 5 minutes.
	 */
	public WorldExceptionSet gappleEffectWorlds = new WorldExceptionSet(true);
	// Potion effect ids: 22 absorption, 10 regeneration, 12 fire resistance, 11 damage resistance
	public List<DataPotionEffect> gappleEffects = new MassiveList<DataPotionEffect>(
		new DataPotionEffect().setId(22).setDuration(2 * 60 * 20).setAmplifier(0),
		new DataPotionEffect().setId(10).setDuration(30 * 20).setAmplifier(4),
		new DataPotionEffect().setId(12).setDuration(5 * 60 * 20).setAmplifier(0),
		new DataPotionEffect().setId(11).setDuration(5 * 60 * 20).setAmplifier(0)
	);

	// -------------------------------------------- //
	// CHORUS
	// -------------------------------------------- //

	public WorldExceptionSet chorusAllowedWorlds = new WorldExceptionSet(false);
	public WorldExceptionSet chorusCooldownWorlds = new WorldExceptionSet(true);
	/**
	 * Same 120000 ms as the apple and golden apple cooldowns. Each cooldown is edited on its own.
	 */
	@EditorType(TypeMillisDiff.class) public long chorusCooldownMillis = 2 * 60 * 1000; // 2 minutes

	// -------------------------------------------- //
	// ENDER PEARL
	// -------------------------------------------- //
	
	public WorldExceptionSet pearlAllowedWorlds = new WorldExceptionSet(true);
	public WorldExceptionSet pearlCooldownWorlds = new WorldExceptionSet(true);
	/**
	 * 15 * 1000 = 15000 ms.
	 */
	@EditorType(TypeMillisDiff.class) public long pearlCooldownMillis = 15 * 1000; // 15 seconds
	public WorldExceptionSet pearlAntiexploitWorlds = new WorldExceptionSet(true);
	
	// -------------------------------------------- //
	// DAMAGE FILTER
	// -------------------------------------------- //
	
	public WorldExceptionSet damageFilterWorlds = new WorldExceptionSet(false);
	/**
	 * The name is a damage cause constant. It must match exactly, like the potion names above.
	 */
	public ExceptionSet damageFilterAllowed = new ExceptionSet(true, "FALL");
	
	// -------------------------------------------- //
	// TRASH DROP
	// -------------------------------------------- //
	
	public WorldExceptionSet trashdropWorlds = new WorldExceptionSet(false);
	
	// -------------------------------------------- //
	// SCOREBOARD
	// -------------------------------------------- //
	
	public boolean scoreboardExtraCompatibility = false;
	public boolean scoreboardFeaturesEnabled = true;
	public boolean health = true; // Note: It seems like the mainScoreboard must already have an objective displayed to the relevant player, otherwise the change will not take effect.
	
	// -------------------------------------------- //
	// COLLIDE
	// -------------------------------------------- //
	
	public WorldExceptionSet collideWorlds = new WorldExceptionSet(false);
	
	// -------------------------------------------- //
	// SWEEP
	// -------------------------------------------- //
	
	/*
	 * This could influence player death
	 * Players get the same health bar damage as the second half of a full swing.
	 * The mob gets no damage from this.
	 */
	public WorldExceptionSet sweepWorlds = new WorldExceptionSet(false);
	
	// -------------------------------------------- //
	// SPEED
	// -------------------------------------------- //

	/*
	 * Supported combat mechanic switch
 	 */
	public WorldExceptionSet speedWorlds = new WorldExceptionSet(true);

	/*
	 * Allowed to punch every base * factor seconds?
	 * 64 means every 64/20 seconds = 3.2 seconds = 3200 ms
	 */
	public Map<Material, Double> speedBase = new MassiveMap<Material, Double>();
	/**
	 * With factor 1, 64 / 20 = 3.2 seconds between punches. A factor of 0.5 halves that to 32
	 * ticks, or 1.6 seconds. speedBase starts empty.
	 */
	public double speedUnknown = 64D;
	public double speedFactor = 1D;
	
	// -------------------------------------------- //
	// NO DAMAGE TICKS
	// -------------------------------------------- //
	
	/*
	 * Supported combat mechanic switch
 	 */
	public WorldExceptionSet noDamageTicksWorlds = new WorldExceptionSet(true);

	/*
	 * The default NoDamageTicks is 20.
	 * A higher number means longer invulnerability after being attacked.
	 * While this is in affect it will be reset to this given value.
	 * While this is in affect there will also be no damage taken.
	 */
	public int noDamageTicksPlayer = 18;

	/*
	 * The default NoDamageTicks is 10.
	 * A higher number means longer invulnerability after being attacked.
	 * While this is in affect it will be reset to this given value.
	 * While this is in affect there will also be no damage taken.
	 */
	public int noDamageTicksMob = 15;
	
	// -------------------------------------------- //
	// CRITICAL CLOSE
	// -------------------------------------------- //
	
	/*
	 * Supported combat mechanic switch
 	 */
	public WorldExceptionSet criticalCloseFactorWorlds = new WorldExceptionSet(true);

	/*
	 * Affects every close damage
	 */
	public double criticalCloseFactorMin = 1.5D;
	/**
	 * Min equals max, so the factor has no spread. A 4 damage hit scaled by 1.5 becomes 6.
	 */
	public double criticalCloseFactorMax = 1.5D;
	
	/*
	 * Disabled any crit factor during sprint attack
 	 */
	public WorldExceptionSet criticalCloseSprintingAllowedWorlds = new WorldExceptionSet(true);
	
	// -------------------------------------------- //
	// CRITICAL RANGED
	// -------------------------------------------- //
	
	/*
	 * Supported combat mechanic switch
 	 * Turns off the vanilla crit flag and the particles going with it
 	 */
	public WorldExceptionSet criticalRangedForceWorlds = new WorldExceptionSet(true);

	/*
	 * Forced to: full arrow vs min arrow (normal: 1D = because 2 times of medium arrow (0.5) are full pull/force)
 	 */
	public double criticalRangedForceMin = 1D;

	/*
	 * Supported combat mechanic switch
 	 */
	public WorldExceptionSet criticalRangedFactorWorlds = new WorldExceptionSet(false);

	/*
	 * Also requires arrow special effect
 	 */
	public double criticalRangedFactorMin = 1.0D;
	/**
	 * The factor can range from 1.0 (no change) to 1.6. For a 5 damage arrow that is 5 to 8.
	 */
	public double criticalRangedFactorMax = 1.6D;
	
	// -------------------------------------------- //
	// FIRE CLOSE
	// -------------------------------------------- //
	
	/*
	 * Supported combat mechanic switch
 	 */
	public WorldExceptionSet fireCloseChanceWorlds = new WorldExceptionSet(true);

	/*
	 * Value between: 0D and 1D
	 */
	public double fireCloseChance = 1D;
	
	// -------------------------------------------- //
	// FIRE RANGED
	// -------------------------------------------- //
	
	/*
	 * Supported combat mechanic switch
 	 */
	public WorldExceptionSet fireRangedChanceWorlds = new WorldExceptionSet(true);

	/*
	 * Value between: 0D and 1D
	 */
	public double fireRangedChance = 1D;
	
	// -------------------------------------------- //
	// SHARPNESS CLOSE
	// -------------------------------------------- //
	
	/*
	 * Supported combat mechanic switch
 	 */
	public WorldExceptionSet sharpnessCloseFactorWorlds = new WorldExceptionSet(true);

	/*
	 * Bukkit: 0.5D + 0.5D * skillLevel (single applied)
	 * Beta: (skillLevel * 1.25) + 1 (cumulative applied)
	 * Server: FULLY CONFIGURABLE
	 */
	public double sharpnessCloseFactor = 1D;
	
	// -------------------------------------------- //
	// SHARPNESS RANGED
	// -------------------------------------------- //
	
	/*
	 * Supported combat mechanic switch
 	 */
	public WorldExceptionSet sharpnessRangedFactorWorlds = new WorldExceptionSet(true);

	/*
	 * Bukkit: 0.5D + 0.5D * skillLevel (single applied)
	 * Beta: (skillLevel * 1.25) + 1 (cumulative applied)
	 */
	public double sharpnessRangedFactor = 1D;
	
	// -------------------------------------------- //
	// MODIFIER
	// -------------------------------------------- //

	public WorldExceptionSet modifierWorlds = new WorldExceptionSet(true);
	
	// Param: damageNormal
	public double modifierHat = 1D;

	// Param: damageHat
	public double modifierBlocking = 1D;
	
	// Param: damageBlocking
	public double modifierArmor = 1D;
	
	// Param: damageArmor
	public double modifierResistance = 1D;
	
	// Param: damageResistance
	public double modifierEnchantments = 1D;
	
	// Param: damageEnchantments
	public double modifierAbsorption = 1D;
	
	// Param: damageAbsorption
	public double modifierUnknown = 1D;
	
	// -------------------------------------------- //
	// DAMAGE
	// -------------------------------------------- //
	
	/*
	 * Supported combat mechanic switch
 	 */
	public WorldExceptionSet damageWorlds = new WorldExceptionSet(true);

	/**
	 * Base damage per held material. Swords of each tier are one point above the axe of that tier.
	 * Hoes are 1 for every tier.
	 */
	public Map<Material, Double> damageBase = new MassiveMap<Material, Double>(
		Material.DIAMOND_SWORD, 7D, Material.IRON_SWORD, 6D, Material.GOLD_SWORD, 4D, Material.STONE_SWORD, 5D,  Material.WOOD_SWORD, 4D,
		Material.DIAMOND_AXE, 6D, Material.IRON_AXE, 5D, Material.GOLD_AXE, 3D, Material.STONE_AXE, 4D, Material.WOOD_AXE, 3D,
		Material.DIAMOND_PICKAXE, 5D, Material.IRON_PICKAXE, 4D, Material.GOLD_PICKAXE, 2D, Material.STONE_PICKAXE, 3D, Material.WOOD_PICKAXE, 2D,
		Material.DIAMOND_SPADE, 4D, Material.IRON_SPADE, 3D, Material.GOLD_SPADE, 1D, Material.STONE_SPADE, 2D, Material.WOOD_SPADE, 1D,
		Material.DIAMOND_HOE, 1D, Material.IRON_HOE, 1D, Material.GOLD_HOE, 1D, Material.STONE_HOE, 1D, Material.WOOD_HOE, 1D
	);
	
	/**
	 * The name suggests this covers materials missing from damageBase, such as an empty hand. That
	 * use is not shown here.
	 */
	public double damageUnknown = 1D;
	
	/**
	 * All three factors are 1, so by default they leave damage unchanged. Setting any of them to 0
	 * would zero the damage it scales.
	 */
	public double damageFactor = 1D;
	public double damageEventFactorClose = 1D;
	public double damageEventFactorRanged = 1D;

	// -------------------------------------------- //
	// PROTECTION
	// -------------------------------------------- //
	
	/*
	 * Supported combat mechanic switch
 	 */
	public WorldExceptionSet protectionWorlds = new WorldExceptionSet(true);
	
	/*
	 * This are armor points for each protection piece.
	 */
	public Map<Material, Double> protectionBase = new MassiveMap<Material, Double>(
		Material.DIAMOND_HELMET, 3D, Material.IRON_HELMET, 2D, Material.GOLD_HELMET, 2D, Material.CHAINMAIL_HELMET, 2D, Material.LEATHER_HELMET, 1D,
		Material.DIAMOND_CHESTPLATE, 8D, Material.IRON_CHESTPLATE, 6D, Material.GOLD_CHESTPLATE, 5D, Material.CHAINMAIL_CHESTPLATE, 5D, Material.LEATHER_CHESTPLATE, 3D,
		Material.DIAMOND_LEGGINGS, 6D, Material.IRON_LEGGINGS, 5D, Material.GOLD_LEGGINGS, 3D, Material.CHAINMAIL_LEGGINGS, 4D, Material.LEATHER_LEGGINGS, 2D,
		Material.DIAMOND_BOOTS, 3D, Material.IRON_BOOTS, 2D, Material.GOLD_BOOTS, 1D, Material.CHAINMAIL_BOOTS, 1D, Material.LEATHER_BOOTS, 1D,
		Material.AIR, 0D // This also counts as default
	);

	/**
	 * A full diamond set adds up to 3 + 8 + 6 + 3 = 20 points and a full iron set to 2 + 6 + 5 + 2
	 * = 15. The AIR entry and this value are both 0.
	 */
	public double protectionUnknown = 0D;
	public double protectionFactor = 1D;
	
	// -------------------------------------------- //
	// DURABILITY
	// -------------------------------------------- //
	
	/*
	 * Supported combat mechanic switch
 	 */
	public WorldExceptionSet durabilityWorlds = new WorldExceptionSet(true);
	
	/**
	 * Each value is a per-material multiplier times 11, 16, 15 or 13 for helmet, chestplate,
	 * leggings and boots. The multipliers are diamond 33, iron and chainmail 15, gold 7 and
	 * leather 5. For example, 33 * 16 = 528. Keep that pattern when adding a material.
	 */
	public Map<Material, Double> durabilityBase = new MassiveMap<Material, Double>(
		Material.DIAMOND_HELMET, 363D, Material.IRON_HELMET, 165D, Material.GOLD_HELMET, 77D, Material.CHAINMAIL_HELMET, 165D, Material.LEATHER_HELMET, 55D,
		Material.DIAMOND_CHESTPLATE, 528D, Material.IRON_CHESTPLATE, 240D, Material.GOLD_CHESTPLATE, 112D, Material.CHAINMAIL_CHESTPLATE, 240D, Material.LEATHER_CHESTPLATE, 80D,
		Material.DIAMOND_LEGGINGS, 495D, Material.IRON_LEGGINGS, 225D, Material.GOLD_LEGGINGS, 105D, Material.CHAINMAIL_LEGGINGS, 225D, Material.LEATHER_LEGGINGS, 75D,
		Material.DIAMOND_BOOTS, 429D, Material.IRON_BOOTS, 195D, Material.GOLD_BOOTS, 91D, Material.CHAINMAIL_BOOTS, 195D, Material.LEATHER_BOOTS, 65D
	);

	/**
	 * 0, the same as protectionUnknown.
	 */
	public double durabilityUnknown = 0D;
	public double durabilityFactor = 1D;
	
	// -------------------------------------------- //
	// FLAG
	// -------------------------------------------- //
	
	public WorldExceptionSet flagWorlds = new WorldExceptionSet(true);
	public WorldExceptionSet flagDeathmessageWorlds = new WorldExceptionSet(true);
	/**
	 * 1000 * 60 = 60000 ms.
	 */
	@EditorType(TypeMillisDiff.class) public long flagMillis = 1000 * 60; // 1 minute
	/**
	 * Separate switches for the damager and the damagee.
	 */
	public boolean flagTheDamager = true;
	public boolean flagTheDamagee = true;

	/**
	 * By default only player-versus-player hits count for flagging.
	 */
	public boolean flagForPvp = true;
	public boolean flagForPve = false;
	
	// -------------------------------------------- //
	// FLAG ASPECTS
	// -------------------------------------------- //
	
	// KEEP
	
	public FlagAspect flagLogout = new FlagAspect()
		.setName("Logout")
		.setDescription("<i>Safely log out without getting killed.")
		.setWorlds(true, new WorldExceptionSet(false))
		.setWorlds(false, new WorldExceptionSet(true))
	;
	/**
	 * %s is a format placeholder that takes one argument. Adding a second %s needs a second
	 * argument.
	 */
	public String flagLogoutMessage = "<h>%s <i>was killed for combat logging.";
	/**
	 * Has the same default of 100 as deathMessageRadius. The two are set separately.
	 */
	public double flagLogoutMessageRadius = 100D;
	
	/**
	 * The keep aspects pass false to both setWorlds calls. Logout, commands and permissions pass
	 * true for the false state.
	 */
	public FlagAspect flagKeepArmor = new FlagAspect()
		.setName("Armor")
		.setDescription("<i>Keep your armor on death.")
		.setWorlds(true, new WorldExceptionSet(false))
		.setWorlds(false, new WorldExceptionSet(false))
	;
	
	public FlagAspect flagKeepItems = new FlagAspect()
		.setName("Items")
		.setDescription("<i>Keep your items on death.")
		.setWorlds(true, new WorldExceptionSet(false))
		.setWorlds(false, new WorldExceptionSet(false))
	;
	
	public FlagAspect flagKeepXp = new FlagAspect()
		.setName("XP")
		.setDescription("<i>Keep your XP on death.")
		.setWorlds(true, new WorldExceptionSet(false))
		.setWorlds(false, new WorldExceptionSet(false))
	;
	
	// COMMAND
	
	public FlagAspect flagCommands = new FlagAspect()
		.setName("Commands")
		.setDescription("<i>Use commands such as teleport.")
		.setWorlds(true, new WorldExceptionSet(false))
		.setWorlds(false, new WorldExceptionSet(true))
	;
	
	/**
	 * Command strings have no leading slash. They include multi-word forms and "essentials:"
	 * prefixed forms, and each spelling is a separate entry.
	 */
	public ExceptionSet flagCommandsTrue = new ExceptionSet(true);
	public ExceptionSet flagCommandsFalse = new ExceptionSet(true,
		"f home","faction home","factions home",
		"f sethome","faction sethome","factions sethome",
		"tp","basic tp",
		"tpo","basic tpo",
		"trash","trashcan","disposal","garbage", //deprecated basic variant
		"basic trash", "basic trashcan","basic disposal","basic garbage",
		"bp","backpack","open bp","open backpack","inv open bp","inv open backpack","inventory open bp", "inventory open backpack",
		"home","homes","sethome","createhome", //essentials
		"tpahere","tpaccept","tpyes","tpa","call","tpask",
		"warp","warps","spawn",
		"ehome","ehomes","esethome","ecreatehome",
		"etpahere","etpaccept","etpyes","etpa","ecall","etpask",
		"ewarp","ewarps","espawn",
		"essentials:home","essentials:homes","essentials:sethome","essentials:createhome",
		"essentials:tpahere","essentials:tpaccept","essentials:tpyes","essentials:tpa","essentials:call","essentials:tpask",
		"essentials:warp","essentials:warps","essentials:spawn"
	);
	
	// PERMISSION
	
	public FlagAspect flagPermissions = new FlagAspect()
		.setName("Permissions")
		.setDescription("<i>Certain permisssions such as teleport.")
		.setWorlds(true, new WorldExceptionSet(false))
		.setWorlds(false, new WorldExceptionSet(true))
	;
	
	/**
	 * Maps permission node to value. Every default entry in the second map is false.
	 */
	public Map<String, Boolean> flagPermissionsTrue = new MassiveMap<String, Boolean>();
	public Map<String, Boolean> flagPermissionsFalse = new MassiveMap<String, Boolean>(
		"factions.home", false,
		"factions.sethome", false,
		"massivebasic.tp", false,
		"massivebasic.tpo", false,
		"massivebasic.trash", false,
		"massivevanilla.inv.open.backpack", false
	);
	
	// -------------------------------------------- //
	// DEATH EFFECT
	// -------------------------------------------- //
	
	// THUNDER
	
	public WorldExceptionSet effectDeathThunderWorlds = new WorldExceptionSet(true);
	
	// PARTICLES
	
	public WorldExceptionSet effectDeathParticlesWorlds = new WorldExceptionSet(true);
	/**
	 * 50 particles, speed 0, spread 1 on each axis.
	 */
	public EffectParticles effectDeathParticles = new EffectParticles()
		.setType(ParticleEffect.VILLAGER_ANGRY)
		.setAmount(50)
		.setSpeed(0F)
		.setOffsetX(1F)
		.setOffsetY(1F)
		.setOffsetZ(1F)
	;
	
	// SOUND
	
	public WorldExceptionSet effectDeathSoundWorlds = new WorldExceptionSet(true);
	/**
	 * The name is passed as a string. It has to match a sound known to SoundEffect.
	 */
	public SoundEffect effectDeathSound = SoundEffect.valueOf("WITHER_SPAWN", 0.5F, 1F);
	
	// -------------------------------------------- //
	// SPAWN EFFECT
	// -------------------------------------------- //
	
	// THUNDER
	
	public WorldExceptionSet effectSpawnThunderWorlds = new WorldExceptionSet(false);
	
	// PARTICLES
	
	public WorldExceptionSet effectSpawnParticlesWorlds = new WorldExceptionSet(true);
	/**
	 * Same shape as the death particles, with a different type.
	 */
	public EffectParticles effectSpawnParticles = new EffectParticles()
		.setType(ParticleEffect.VILLAGER_HAPPY)
		.setAmount(50)
		.setSpeed(0F)
		.setOffsetX(1F)
		.setOffsetY(1F)
		.setOffsetZ(1F)
	;
	
	// SOUND
	
	public WorldExceptionSet effectSpawnSoundWorlds = new WorldExceptionSet(true);
	public SoundEffect effectSpawnSound = SoundEffect.valueOf("ORB_PICKUP", 0.75F, 0.9F);
	
	// -------------------------------------------- //
	// DEATH SCREEN
	// -------------------------------------------- //
	
	public WorldExceptionSet deathScreenImproveWorlds = new WorldExceptionSet(true);
	/**
	 * 125 ms is 2.5 ticks at 50 ms per tick.
	 */
	@EditorType(TypeMillisDiff.class) public long deathScreenImproveMillis = 125L; // Display death screen X ms earlier
	/**
	 * Spread 10 on each axis, against 1 for the death and spawn effects.
	 */
	public EffectParticles deathScreenImproveParticles = new EffectParticles()
		.setType(ParticleEffect.VILLAGER_ANGRY)
		.setAmount(50)
		.setSpeed(0F)
		.setOffsetX(10F)
		.setOffsetY(10F)
		.setOffsetZ(10F)
	;
	
	// -------------------------------------------- //
	// DEATH MESSAGE
	// -------------------------------------------- //
	
	public WorldExceptionSet deathMessageWorlds = new WorldExceptionSet(true);
	/**
	 * Uses the same unit and default as flagLogoutMessageRadius.
	 */
	public double deathMessageRadius = 100D;
	public boolean deathMessageTweak = true;
	public ChatColor deathMessageColor = ChatColor.YELLOW;
	
	// -------------------------------------------- //
	// MCMMO
	// -------------------------------------------- //
	
	public boolean mcmmoEnabled = true;
	
	/*
	 * Bleeding
	 * mcMMO checks every second (20 ticks) if a bleed should happen.
	 * The damage and tick amount here are per second.
	 * If bleed chance level is max, a hit will always bleed.
	 * Any hit with max bleed chance also adds a new layer.
	 * Every layer will do damage every second for a certain amount of seconds (see last value).
	 * Otherwise it's just a one time hit.
	 * It's recommended to have a damage of +1 to make it different from no damage.
	 * Bleed is scheduled with the bukkit delay RepeatingDamageTimer.
	 */
	public double mcmmoSwordsBleedChanceMax = 75;
	/**
	 * The chance reaches mcmmoSwordsBleedChanceMax at this level.
	 */
	public int mcmmoSwordsBleedMaxBonusLevel = 750;
	
	/**
	 * Separate bleed damage for players and for mobs.
	 */
	public double mcmmoSwordsBleedDamagePlayer = 1D;
	public double mcmmoSwordsBleedDamageMobs = 2D;

	/**
	 * These are per-second ticks, as the comment above says. At 1 damage per tick, a 3 tick layer
	 * deals 3 damage over 3 seconds.
	 */
	public int mcmmoSwordsBleedBaseTicks = 2;
	public int mcmmoSwordsBleedMaxTicks = 3;
	
	/*
	 * Counter
	 * Blocking a hit will return some damage times this multiplier.
	 * If you are skilled enough you may block with counter before attacking.
	 */
	public double mcmmoSwordsCounterChanceMax = 30;
	/**
	 * The chance reaches mcmmoSwordsCounterChanceMax at this level.
	 */
	public int mcmmoSwordsCounterMaxBonusLevel = 600;
	public double mcmmoSwordsCounterDamageModifier = 2D;
	public boolean mcmmoSwordsCounterRequiresBlock = false;
	
	/*
	 * Serrated Strikes
	 * Should be somewhat strong compared to other abilities.
	 * Can't be deactivated. Don't make bleed ticks too high because shift clicking will remove the bleeding then.
	 */
	public double mcmmoSwordsSerratedStrikesDamageModifier = 4D;
	/**
	 * 5 ticks lasts 5 seconds at one tick per second.
	 */
	public int mcmmoSwordsSerratedStrikesBleedTicks = 5;
	
    /*
     * Axe mastery
     */
    public double mcmmoAxesAxeMasteryMaxBonus = 4D;
    /**
     * The bonus reaches mcmmoAxesAxeMasteryMaxBonus at this level.
     */
    public int mcmmoAxesAxeMasteryMaxBonusLevel = 200;

    /*
     * Critical Hit
     */
    public double mcmmoAxesCriticalHitChanceMax = 37.5;
    /**
     * The chance reaches mcmmoAxesCriticalHitChanceMax at this level.
     */
    public int mcmmoAxesCriticalHitMaxBonusLevel = 750;
    /**
     * PvP and PvE use separate multipliers.
     */
    public double mcmmoAxesCriticalHitPvpModifier = 1.5D;
    public double mcmmoAxesCriticalHitPveModifier = 2D;

    /*
     * Greater Impact
     */
    public double mcmmoAxesGreaterImpactChance = 25;
    /**
     * Works alongside mcmmoAxesGreaterImpactChance.
     */
    public double mcmmoAxesGreaterKnockbackModifier = 1.5D;
    public double mcmmoAxesGreaterBonusDamage = 2D;

    /*
     * Armor Impact
     */
    public int mcmmoAxesArmorImpactIncreaseLevel = 50;
    /**
     * The chance is on the same scale as the other chance values here, where 100 means always.
     */
    public double mcmmoAxesArmorImpactChance = 25;
    public double mcmmoAxesArmorImpactMaxPercentageDurabilityDamage = 20;

    /*
     * Skull Splitter
     */
    public double mcmmoAxesSkullSplitterDamageModifier = 2D;
    
    /*
     * Disarm
     */
    public double mcmmoUnarmedDisarmChanceMax = 33;
    /**
     * The chance reaches mcmmoUnarmedDisarmChanceMax at this level.
     */
    public int mcmmoUnarmedDisarmMaxBonusLevel = 1000;
    public boolean mcmmoUnarmedDisarmAntiTheft = false;
    
    /*
     * Arrow Deflect
     */
    public double mcmmoUnarmedDeflectChanceMax = 50;
    /**
     * The chance reaches mcmmoUnarmedDeflectChanceMax at this level.
     */
    public int mcmmoUnarmedDeflectMaxBonusLevel = 1000;
    
    /*
     * Iron Grip
     */
    public double mcmmoUnarmedIronGripChanceMax = 100;
    /**
     * At a maximum of 100, the top level always triggers.
     */
    public int mcmmoUnarmedIronGripMaxBonusLevel = 1000;

    /*
     * Iron Arm Style
     */
    public double mcmmoUnarmedIronArmBonusMin = 3D;
    /**
     * The bonus runs from the min to the max in steps set by the increase level.
     */
    public double mcmmoUnarmedIronArmBonusMax = 8D;
    public int mcmmoUnarmedIronArmIncreaseLevel = 50;
    
    /*
     * Berserk
     */
    public double mcmmoUnarmedBerserkDamageModifier = 1.5D;

    /*
     * Skill Shot - This means, a skill has a cetain casting percentage from 0% => no effect to 100% => maximum effect.
     */
    public int mcmmoArcherySkillShotIncreaseLevel = 50;
    /**
     * Works with mcmmoArcherySkillShotIncreaseLevel as a step of 0.1 per 50 levels.
     */
    public double mcmmoArcherySkillShotIncreasePercentage = 0.1;
    public double mcmmoArcherySkillShotMaxBonus = 2D;
    public double mcmmoArcherySkillShotMaxDamage = 9D;

    /*
     * Daze
     */
    public double mcmmoArcheryDazeChanceMax = 50;
    /**
     * Typed double, unlike the int level fields above.
     */
    public double mcmmoArcheryDazeMaxBonusLevel = 1000;
    public double mcmmoArcheryDazeBonusDamage = 4D;

    /*
     * Arrow Recovery
     */
    public double mcmmoArcheryRetrieveChanceMax = 100;
    /**
     * Typed double, like mcmmoArcheryDazeMaxBonusLevel.
     */
    public double mcmmoArcheryRetrieveMaxBonusLevel = 1000;

    /*
     * Force Level
     */
    public double mcmmoArcheryForceMultiplier = 2D;
}
