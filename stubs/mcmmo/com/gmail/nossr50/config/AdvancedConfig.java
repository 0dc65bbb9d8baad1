// Stand-in of the skills plug-in: the advanced settings of the skills, read from advanced.yml.
package com.gmail.nossr50.config;

import com.gmail.nossr50.mcMMO;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AdvancedConfig extends AutoUpdateConfigLoader
{
	private static AdvancedConfig instance;

	// Loads advanced.yml from the enabled plug-in's data folder on first use.
	public static AdvancedConfig getInstance()
	{
		if (instance == null) instance = new AdvancedConfig(mcMMO.p);
		return instance;
	}

	// Forgets the loaded instance; the next getInstance() reads the file again.
	public static void unload()
	{
		instance = null;
	}

	private AdvancedConfig(mcMMO plugin)
	{
		super(plugin, "advanced.yml");
		this.loadFile();
		// Problems are only logged as warnings and loading goes on. The skills plug-in instead
		// disables itself when its config fails such checks.
		this.validate();
	}

	@Override
	protected Map<String, Object> getDefaults()
	{
		// Defaults exist only for these keys and are built here in code. When the file is missing,
		// the skills plug-in instead copies its full advanced.yml out of its jar.
		Map<String, Object> ret = new LinkedHashMap<>();
		ret.put("Skills.Swords.Bleed.BaseTicks", 1);
		ret.put("Skills.Swords.Bleed.MaxTicks", 4);
		ret.put("Skills.Swords.Counter.DamageModifier", 3.0D);
		ret.put("Skills.Swords.Counter.RequiresBlock", true);
		ret.put("Skills.Swords.SerratedStrikes.DamageModifier", 5.0D);
		ret.put("Skills.Swords.SerratedStrikes.BleedTicks", 6);
		ret.put("Skills.Axes.AxeMastery.MaxBonus", 5.0D);
		ret.put("Skills.Axes.AxeMastery.MaxBonusLevel", 250);
		ret.put("Skills.Axes.CriticalHit.PVP_Modifier", 1.75D);
		ret.put("Skills.Axes.CriticalHit.PVE_Modifier", 2.5D);
		ret.put("Skills.Axes.GreaterImpact.Chance", 30.0D);
		ret.put("Skills.Axes.GreaterImpact.KnockbackModifier", 2.0D);
		ret.put("Skills.Axes.GreaterImpact.BonusDamage", 3.0D);
		ret.put("Skills.Axes.ArmorImpact.IncreaseLevel", 60);
		ret.put("Skills.Axes.ArmorImpact.Chance", 30.0D);
		ret.put("Skills.Axes.ArmorImpact.MaxPercentageDurabilityDamage", 25.0D);
		ret.put("Skills.Axes.SkullSplitter.DamageModifier", 3.0D);
		ret.put("Skills.Unarmed.IronArm.BonusMin", 4.0D);
		ret.put("Skills.Unarmed.IronArm.BonusMax", 9.0D);
		ret.put("Skills.Unarmed.IronArm.IncreaseLevel", 60);
		ret.put("Skills.Archery.SkillShot.IncreaseLevel", 60);
		ret.put("Skills.Archery.SkillShot.IncreasePercentage", 0.2D);
		ret.put("Skills.Archery.SkillShot.MaxBonus", 3.0D);
		ret.put("Skills.Archery.SkillShot.MaxDamage", 10.0D);
		ret.put("Skills.Archery.Daze.BonusDamage", 5.0D);
		return ret;
	}

	@Override
	protected List<String> findProblems()
	{
		List<String> ret = new ArrayList<>();
		if (this.getBleedBaseTicks() < 1) ret.add("Skills.Swords.Bleed.BaseTicks should be at least 1");
		if (this.getBleedMaxTicks() < this.getBleedBaseTicks()) ret.add("Skills.Swords.Bleed.MaxTicks should be at least Skills.Swords.Bleed.BaseTicks");
		if (this.getSerratedStrikesTicks() < 1) ret.add("Skills.Swords.SerratedStrikes.BleedTicks should be at least 1");
		if (this.getAxeMasteryMaxBonusLevel() < 1) ret.add("Skills.Axes.AxeMastery.MaxBonusLevel should be at least 1");
		if (this.getArmorImpactIncreaseLevel() < 1) ret.add("Skills.Axes.ArmorImpact.IncreaseLevel should be at least 1");
		if (this.getIronArmIncreaseLevel() < 1) ret.add("Skills.Unarmed.IronArm.IncreaseLevel should be at least 1");
		if (this.getSkillShotIncreaseLevel() < 1) ret.add("Skills.Archery.SkillShot.IncreaseLevel should be at least 1");
		if (this.getGreaterImpactChance() < 0 || this.getGreaterImpactChance() > 100) ret.add("Skills.Axes.GreaterImpact.Chance should be between 0 and 100");
		if (this.getImpactChance() < 0 || this.getImpactChance() > 100) ret.add("Skills.Axes.ArmorImpact.Chance should be between 0 and 100");
		if (this.getArmorImpactMaxDurabilityDamage() < 0 || this.getArmorImpactMaxDurabilityDamage() > 100) ret.add("Skills.Axes.ArmorImpact.MaxPercentageDurabilityDamage should be between 0 and 100");
		if (this.getIronArmMaxBonus() < this.getIronArmMinBonus()) ret.add("Skills.Unarmed.IronArm.BonusMax should be at least Skills.Unarmed.IronArm.BonusMin");
		return ret;
	}

	// Swords
	public int getBleedBaseTicks() { return this.config.getInt("Skills.Swords.Bleed.BaseTicks"); }
	public int getBleedMaxTicks() { return this.config.getInt("Skills.Swords.Bleed.MaxTicks"); }
	public double getCounterModifier() { return this.config.getDouble("Skills.Swords.Counter.DamageModifier"); }
	public boolean getCounterRequiresBlock() { return this.config.getBoolean("Skills.Swords.Counter.RequiresBlock"); }
	public double getSerratedStrikesModifier() { return this.config.getDouble("Skills.Swords.SerratedStrikes.DamageModifier"); }
	public int getSerratedStrikesTicks() { return this.config.getInt("Skills.Swords.SerratedStrikes.BleedTicks"); }

	// Axes
	public double getAxeMasteryBonusMax() { return this.config.getDouble("Skills.Axes.AxeMastery.MaxBonus"); }
	public int getAxeMasteryMaxBonusLevel() { return this.config.getInt("Skills.Axes.AxeMastery.MaxBonusLevel"); }
	public double getCriticalHitPVPModifier() { return this.config.getDouble("Skills.Axes.CriticalHit.PVP_Modifier"); }
	public double getCriticalHitPVEModifier() { return this.config.getDouble("Skills.Axes.CriticalHit.PVE_Modifier"); }
	public double getGreaterImpactChance() { return this.config.getDouble("Skills.Axes.GreaterImpact.Chance"); }
	public double getGreaterImpactModifier() { return this.config.getDouble("Skills.Axes.GreaterImpact.KnockbackModifier"); }
	public double getGreaterImpactBonusDamage() { return this.config.getDouble("Skills.Axes.GreaterImpact.BonusDamage"); }
	public int getArmorImpactIncreaseLevel() { return this.config.getInt("Skills.Axes.ArmorImpact.IncreaseLevel"); }
	public double getImpactChance() { return this.config.getDouble("Skills.Axes.ArmorImpact.Chance"); }
	public double getArmorImpactMaxDurabilityDamage() { return this.config.getDouble("Skills.Axes.ArmorImpact.MaxPercentageDurabilityDamage"); }
	public double getSkullSplitterModifier() { return this.config.getDouble("Skills.Axes.SkullSplitter.DamageModifier"); }

	// Unarmed
	public double getIronArmMinBonus() { return this.config.getDouble("Skills.Unarmed.IronArm.BonusMin"); }
	public double getIronArmMaxBonus() { return this.config.getDouble("Skills.Unarmed.IronArm.BonusMax"); }
	public int getIronArmIncreaseLevel() { return this.config.getInt("Skills.Unarmed.IronArm.IncreaseLevel"); }

	// Archery
	public int getSkillShotIncreaseLevel() { return this.config.getInt("Skills.Archery.SkillShot.IncreaseLevel"); }
	public double getSkillShotIncreasePercentage() { return this.config.getDouble("Skills.Archery.SkillShot.IncreasePercentage"); }
	public double getSkillShotBonusMax() { return this.config.getDouble("Skills.Archery.SkillShot.MaxBonus"); }
	public double getSkillShotDamageMax() { return this.config.getDouble("Skills.Archery.SkillShot.MaxDamage"); }
	public double getDazeBonusDamage() { return this.config.getDouble("Skills.Archery.Daze.BonusDamage"); }
}
