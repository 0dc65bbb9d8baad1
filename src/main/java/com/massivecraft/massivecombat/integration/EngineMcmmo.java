/*
 * Keeps mcMMO's combat-skill tuning in line with this plugin's MConf settings. Every period, run
 * reads the mcmmoEnabled switch and passes it to setEnabled. While the switch is on, enable copies
 * each MConf value into mcMMO's in-memory advanced config, which getConfig reaches by reflection,
 * and into the matching static fields of Swords, Axes, Unarmed and Archery. When the switch turns
 * off after being on, disable reloads and validates that config from its file and resets the
 * static fields from its getters. The enabled flag is the only state this class keeps; the static
 * skill fields are shared with mcMMO.
 */
package com.massivecraft.massivecombat.integration;

import com.gmail.nossr50.config.AdvancedConfig;
import com.gmail.nossr50.config.AutoUpdateConfigLoader;
import com.gmail.nossr50.config.ConfigLoader;
import com.gmail.nossr50.skills.archery.Archery;
import com.gmail.nossr50.skills.axes.Axes;
import com.gmail.nossr50.skills.swords.Swords;
import com.gmail.nossr50.skills.unarmed.Unarmed;
import com.massivecraft.massivecombat.engine.EngineAbstract;
import com.massivecraft.massivecombat.entity.MConf;
import com.massivecraft.massivecore.util.ReflectionUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.bukkit.configuration.file.FileConfiguration;

public class EngineMcmmo extends EngineAbstract
{
	// -------------------------------------------- //
	// INSTANCE & CONSTRUCT
	// -------------------------------------------- //
	
	private static EngineMcmmo i = new EngineMcmmo();
	public static EngineMcmmo get() { return i; }
	public EngineMcmmo()
	{
		// The engine's run method is scheduled with this period of 20, so MConf changes are picked
		// up at most one period later.
		this.setPeriod(20L);
	}
	
	// -------------------------------------------- //
	// REFLECTION
	// -------------------------------------------- //
	
	@SuppressWarnings("deprecation")
	public FileConfiguration getConfig()
	{
		
		// The field is looked up on ConfigLoader because that class declares it, then read from
		// the AdvancedConfig singleton, which inherits it.
		Field field = ReflectionUtil.getField(ConfigLoader.class, "config");
		AdvancedConfig instance = AdvancedConfig.getInstance();
		// The returned object is the one held by mcMMO, so set calls on it change mcMMO's loaded
		// values in memory; nothing here writes them to disk.
		FileConfiguration ret = (FileConfiguration) ReflectionUtil.getField(field, instance);
		return ret;
		
	}
	
	@Override
	public void run()
	{
		// Runs each period, so turning the MConf switch on or off is applied without a restart.
		this.setEnabled(MConf.get().mcmmoEnabled);
	}

	// -------------------------------------------- //
	// ENABLE/DISABLE
	// -------------------------------------------- //
	
	private boolean enabled = false;
	
	/**
	 * Enabling does not check the current state, so every period with the switch on copies all
	 * values again and MConf edits take effect. Disabling only acts on a change from on to off, so
	 * mcMMO's file is not reloaded every period while the switch stays off.
	 */
	public void setEnabled(boolean enabled)
	{
		if (enabled)
		{
			// Enable
			this.enable();
			// Set after enable succeeds, so a later false from MConf triggers one disable.
			this.enabled = true;
		}
		else
		{
			// Is disabled: Nothing to do
			if ( ! this.enabled) return;
		
			// Disable
			this.disable();
			this.enabled = false;
		}
	}
	
	/**
	 * Values come in pairs: the config entry covers whatever reads the advanced config, and the
	 * static field covers mcMMO code that uses the cached copy. Entries with no static field
	 * beside them are only written to the config.
	 */
	private void enable()
	{
		// Fetched once, before any writes, so every set below goes to the same live config object.
		FileConfiguration config = getConfig();
		double value;
		int levelvalue;
		
		value = MConf.get().mcmmoSwordsBleedChanceMax;
		config.set("Skills.Swords.Bleed.ChanceMax", value);
		
		levelvalue = MConf.get().mcmmoSwordsBleedMaxBonusLevel;
		config.set("Skills.Swords.Bleed.MaxBonusLevel", levelvalue);
		
		value = MConf.get().mcmmoSwordsBleedDamagePlayer;
		config.set("Skills.Swords.Bleed.DamagePlayer", value);
		
		value = MConf.get().mcmmoSwordsBleedDamageMobs;
		config.set("Skills.Swords.Bleed.DamageMobs", value);
		
		levelvalue = MConf.get().mcmmoSwordsBleedBaseTicks;
		config.set("Skills.Swords.Bleed.BaseTicks", levelvalue);
		// bleedBaseTicks and bleedMaxTicks must be set together, since disable restores both from
		// the file.
		Swords.bleedBaseTicks = levelvalue;
		
		levelvalue = MConf.get().mcmmoSwordsBleedMaxTicks;
		config.set("Skills.Swords.Bleed.MaxTicks", levelvalue);
		Swords.bleedMaxTicks = levelvalue;
		
		value = MConf.get().mcmmoSwordsCounterChanceMax;
		config.set("Skills.Swords.Counter.ChanceMax", value);
		
		levelvalue = MConf.get().mcmmoSwordsCounterMaxBonusLevel;
		config.set("Skills.Swords.Counter.MaxBonusLevel", levelvalue);
		
		value = MConf.get().mcmmoSwordsCounterDamageModifier;
		config.set("Skills.Swords.Counter.DamageModifier", value);
		Swords.counterAttackModifier = value;
		
		boolean requirements = MConf.get().mcmmoSwordsCounterRequiresBlock;
		config.set("Skills.Swords.Counter.RequiresBlock", requirements);
		Swords.counterAttackRequiresBlock = requirements;
		
		value = MConf.get().mcmmoSwordsSerratedStrikesDamageModifier;
		config.set("Skills.Swords.SerratedStrikes.DamageModifier", value);
		Swords.serratedStrikesModifier = value;
		
		levelvalue = MConf.get().mcmmoSwordsSerratedStrikesBleedTicks;
		config.set("Skills.Swords.SerratedStrikes.BleedTicks", levelvalue);
		Swords.serratedStrikesBleedTicks = levelvalue;
		
		value = MConf.get().mcmmoAxesAxeMasteryMaxBonus;
		config.set("Skills.Axes.AxeMastery.MaxBonus", value);
		Axes.axeMasteryMaxBonus = value;
		
		levelvalue = MConf.get().mcmmoAxesAxeMasteryMaxBonusLevel;
		config.set("Skills.Axes.AxeMastery.MaxBonusLevel", levelvalue);
		Axes.axeMasteryMaxBonusLevel = levelvalue;
		
		value = MConf.get().mcmmoAxesCriticalHitChanceMax;
		config.set("Skills.Axes.CriticalHit.ChanceMax", value);
		
		levelvalue = MConf.get().mcmmoAxesCriticalHitMaxBonusLevel;
		config.set("Skills.Axes.CriticalHit.MaxBonusLevel", levelvalue);
		
		value = MConf.get().mcmmoAxesCriticalHitPvpModifier;
		config.set("Skills.Axes.CriticalHit.PVP_Modifier", value);
		Axes.criticalHitPVPModifier = value;
		
		value = MConf.get().mcmmoAxesCriticalHitPveModifier;
		config.set("Skills.Axes.CriticalHit.PVE_Modifier", value);
		Axes.criticalHitPVEModifier = value;
		
		value = MConf.get().mcmmoAxesGreaterImpactChance;
		config.set("Skills.Axes.GreaterImpact.Chance", value);
		Axes.greaterImpactChance = value;
		
		value = MConf.get().mcmmoAxesGreaterKnockbackModifier;
		config.set("Skills.Axes.GreaterImpact.KnockbackModifier", value);
		Axes.greaterImpactKnockbackMultiplier = value;
		
		value = MConf.get().mcmmoAxesGreaterBonusDamage;
		config.set("Skills.Axes.GreaterImpact.BonusDamage", value);
		Axes.greaterImpactBonusDamage = value;
		
		levelvalue = MConf.get().mcmmoAxesArmorImpactIncreaseLevel;
		config.set("Skills.Axes.ArmorImpact.IncreaseLevel", levelvalue);
		Axes.impactIncreaseLevel = levelvalue;
		
		value = MConf.get().mcmmoAxesArmorImpactChance;
		config.set("Skills.Axes.ArmorImpact.Chance", value);
		Axes.impactChance = value;
		
		value = MConf.get().mcmmoAxesArmorImpactMaxPercentageDurabilityDamage;
		config.set("Skills.Axes.ArmorImpact.MaxPercentageDurabilityDamage", value);
		// The config holds a percentage while the static field holds a fraction, for example a
		// setting of 25 is stored as 25 in the config and 0.25 in
		// Axes.impactMaxDurabilityModifier; disable makes the same division.
		Axes.impactMaxDurabilityModifier = value / 100.0D;
		
		value = MConf.get().mcmmoAxesSkullSplitterDamageModifier;
		config.set("Skills.Axes.SkullSplitter.DamageModifier", value);
		Axes.skullSplitterModifier = value;
		
		value = MConf.get().mcmmoUnarmedDisarmChanceMax;
		config.set("Skills.Unarmed.Disarm.ChanceMax", value);
		
		levelvalue = MConf.get().mcmmoUnarmedDisarmMaxBonusLevel;
		config.set("Skills.Unarmed.Disarm.MaxBonusLevel", levelvalue);
		
		requirements = MConf.get().mcmmoUnarmedDisarmAntiTheft;
		config.set("Skills.Unarmed.Disarm.AntiTheft", requirements);
		
		value = MConf.get().mcmmoUnarmedDeflectChanceMax;
		config.set("Skills.Unarmed.Deflect.ChanceMax", value);
		
		levelvalue = MConf.get().mcmmoUnarmedDeflectMaxBonusLevel;
		config.set("Skills.Unarmed.Deflect.MaxBonusLevel", levelvalue);
		
		value = MConf.get().mcmmoUnarmedIronGripChanceMax;
		config.set("Skills.Unarmed.IronGrip.ChanceMax", value);
		
		levelvalue = MConf.get().mcmmoUnarmedIronGripMaxBonusLevel;
		config.set("Skills.Unarmed.IronGrip.MaxBonusLevel", levelvalue);
		
		value = MConf.get().mcmmoUnarmedIronArmBonusMin;
		config.set("Skills.Unarmed.IronArm.BonusMin", value);
		Unarmed.ironArmMinBonusDamage = value;
		
		value = MConf.get().mcmmoUnarmedIronArmBonusMax;
		config.set("Skills.Unarmed.IronArm.BonusMax", value);
		Unarmed.ironArmMaxBonusDamage = value;
		
		levelvalue = MConf.get().mcmmoUnarmedIronArmIncreaseLevel;
		config.set("Skills.Unarmed.IronArm.IncreaseLevel", levelvalue);
		Unarmed.ironArmIncreaseLevel = levelvalue;
		
		// No config key is written for this modifier, only the static field, which is why disable
		// resets it to a fixed 1.5 rather than reading it back.
		value = MConf.get().mcmmoUnarmedBerserkDamageModifier;
		Unarmed.berserkDamageModifier = value;
		
		levelvalue = MConf.get().mcmmoArcherySkillShotIncreaseLevel;
		config.set("Skills.Archery.SkillShot.IncreaseLevel", levelvalue);
		Archery.skillShotIncreaseLevel = levelvalue;
		
		value = MConf.get().mcmmoArcherySkillShotIncreasePercentage;
		config.set("Skills.Archery.SkillShot.IncreasePercentage", value);
		Archery.skillShotIncreasePercentage = value;
		
		value = MConf.get().mcmmoArcherySkillShotMaxBonus;
		config.set("Skills.Archery.SkillShot.MaxBonus", value);
		Archery.skillShotMaxBonusPercentage = value;
		
		value = MConf.get().mcmmoArcherySkillShotMaxDamage;
		config.set("Skills.Archery.SkillShot.MaxDamage", value);
		Archery.skillShotMaxBonusDamage = value;
		
		// From here on the Daze, Retrieve and ForceMultiplier settings only go into the config; no
		// static field is changed for them.
		value = MConf.get().mcmmoArcheryDazeChanceMax;
		config.set("Skills.Archery.Daze.ChanceMax", value);
		
		// Stored through the double variable, so these level settings reach the config as double
		// values, unlike the other MaxBonusLevel entries, which are ints.
		value = MConf.get().mcmmoArcheryDazeMaxBonusLevel;
		config.set("Skills.Archery.Daze.MaxBonusLevel", value);
		
		value = MConf.get().mcmmoArcheryDazeBonusDamage;
		config.set("Skills.Archery.Daze.BonusDamage", value);
		Archery.dazeBonusDamage = value;
		
		value = MConf.get().mcmmoArcheryRetrieveChanceMax;
		config.set("Skills.Archery.Retrieve.ChanceMax", value);
		
		value = MConf.get().mcmmoArcheryRetrieveMaxBonusLevel;
		config.set("Skills.Archery.Retrieve.MaxBonusLevel", value);
		
		value = MConf.get().mcmmoArcheryForceMultiplier;
		config.set("Skills.Archery.ForceMultiplier", value);
	}
	
	/**
	 * Undoes enable by going back to what is in mcMMO's config file instead of remembering old
	 * values, so hand edits made to the file meanwhile are picked up too.
	 */
	private void disable()
	{
		// Reload and validate mcMMO's advanced config from its file
		AdvancedConfig instance = AdvancedConfig.getInstance();
		// loadFile must run before validate and before the getters below, since it replaces the
		// in-memory values that enable overwrote with the file's contents.
		Method methodLoaderLoad = ReflectionUtil.getMethod(AutoUpdateConfigLoader.class, "loadFile");
		ReflectionUtil.invokeMethod(methodLoaderLoad, instance);
		// validate is declared on ConfigLoader, so it is looked up there and called on the same
		// instance.
		Method methodLoaderValidate = ReflectionUtil.getMethod(ConfigLoader.class, "validate");
		ReflectionUtil.invokeMethod(methodLoaderValidate, instance);
		
		// Each static field that enable set is restored here from the reloaded config, except
		// berserkDamageModifier, which has no config entry.
		Swords.bleedMaxTicks = instance.getBleedMaxTicks();
		Swords.bleedBaseTicks = instance.getBleedBaseTicks();
		Swords.counterAttackRequiresBlock = instance.getCounterRequiresBlock();
		Swords.counterAttackModifier = instance.getCounterModifier();
		Swords.serratedStrikesModifier = instance.getSerratedStrikesModifier();
		Swords.serratedStrikesBleedTicks = instance.getSerratedStrikesTicks();
		Axes.axeMasteryMaxBonus = instance.getAxeMasteryBonusMax();
		Axes.axeMasteryMaxBonusLevel = instance.getAxeMasteryMaxBonusLevel();
		
		Axes.criticalHitPVPModifier = instance.getCriticalHitPVPModifier();
		Axes.criticalHitPVEModifier = instance.getCriticalHitPVEModifier();
		Axes.impactIncreaseLevel = instance.getArmorImpactIncreaseLevel();
		Axes.impactChance = instance.getImpactChance();
		// Same percentage to fraction step as in enable, for example 30 in the file becomes 0.3.
		Axes.impactMaxDurabilityModifier = instance.getArmorImpactMaxDurabilityDamage() / 100.0D;
		Axes.greaterImpactBonusDamage = instance.getGreaterImpactBonusDamage();
		Axes.greaterImpactChance = instance.getGreaterImpactChance();
		Axes.greaterImpactKnockbackMultiplier = instance.getGreaterImpactModifier();
		Axes.skullSplitterModifier = instance.getSkullSplitterModifier();
		Unarmed.ironArmMinBonusDamage = instance.getIronArmMinBonus();
		Unarmed.ironArmMaxBonusDamage = instance.getIronArmMaxBonus();
		Unarmed.ironArmIncreaseLevel = instance.getIronArmIncreaseLevel();
		Unarmed.berserkDamageModifier = 1.5F;
		Archery.skillShotIncreaseLevel = instance.getSkillShotIncreaseLevel();
		Archery.skillShotIncreasePercentage = instance.getSkillShotIncreasePercentage();
		Archery.skillShotMaxBonusPercentage = instance.getSkillShotBonusMax();
		Archery.skillShotMaxBonusDamage = instance.getSkillShotDamageMax();
		Archery.dazeBonusDamage = instance.getDazeBonusDamage();
	}

}
