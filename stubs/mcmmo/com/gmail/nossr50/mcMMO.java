// Stand-in of the skills plug-in: the plug-in, which loads its advanced config and fills the skills' fields from it.
package com.gmail.nossr50;

import com.gmail.nossr50.config.AdvancedConfig;
import com.gmail.nossr50.skills.archery.Archery;
import com.gmail.nossr50.skills.axes.Axes;
import com.gmail.nossr50.skills.swords.Swords;
import com.gmail.nossr50.skills.unarmed.Unarmed;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class mcMMO extends JavaPlugin
{
	// The enabled instance, null while disabled.
	public static mcMMO p;

	@Override
	public void onEnable()
	{
		p = this;
		AdvancedConfig.unload();
		AdvancedConfig config = AdvancedConfig.getInstance();

		// The skill fields are filled here on every enable. In the skills plug-in, each skill
		// class reads them from the advanced config in its own static initializers, once, when the
		// class loads.
		Swords.bleedBaseTicks = config.getBleedBaseTicks();
		Swords.bleedMaxTicks = config.getBleedMaxTicks();
		Swords.counterAttackModifier = config.getCounterModifier();
		Swords.counterAttackRequiresBlock = config.getCounterRequiresBlock();
		Swords.serratedStrikesModifier = config.getSerratedStrikesModifier();
		Swords.serratedStrikesBleedTicks = config.getSerratedStrikesTicks();

		Axes.axeMasteryMaxBonus = config.getAxeMasteryBonusMax();
		Axes.axeMasteryMaxBonusLevel = config.getAxeMasteryMaxBonusLevel();
		Axes.criticalHitPVPModifier = config.getCriticalHitPVPModifier();
		Axes.criticalHitPVEModifier = config.getCriticalHitPVEModifier();
		Axes.greaterImpactChance = config.getGreaterImpactChance();
		Axes.greaterImpactKnockbackMultiplier = config.getGreaterImpactModifier();
		Axes.greaterImpactBonusDamage = config.getGreaterImpactBonusDamage();
		Axes.impactIncreaseLevel = config.getArmorImpactIncreaseLevel();
		Axes.impactChance = config.getImpactChance();
		Axes.impactMaxDurabilityModifier = config.getArmorImpactMaxDurabilityDamage() / 100.0D;
		Axes.skullSplitterModifier = config.getSkullSplitterModifier();

		Unarmed.ironArmMinBonusDamage = config.getIronArmMinBonus();
		Unarmed.ironArmMaxBonusDamage = config.getIronArmMaxBonus();
		Unarmed.ironArmIncreaseLevel = config.getIronArmIncreaseLevel();
		Unarmed.berserkDamageModifier = 1.5D;

		Archery.skillShotIncreaseLevel = config.getSkillShotIncreaseLevel();
		Archery.skillShotIncreasePercentage = config.getSkillShotIncreasePercentage();
		Archery.skillShotMaxBonusPercentage = config.getSkillShotBonusMax();
		Archery.skillShotMaxBonusDamage = config.getSkillShotDamageMax();
		Archery.dazeBonusDamage = config.getDazeBonusDamage();

		this.shown.clear();
		this.show();
		Bukkit.getScheduler().runTaskTimer(this, this::show, 1L, 1L);
	}

	// Stand-in only: the skills' values, checked every tick; a changed one prints as "[mcMMO] Class.field value".
	private final Map<String, Object> shown = new HashMap<>();
	private void show()
	{
		boolean first = this.shown.isEmpty();
		for (Class<?> skill : new Class<?>[] { Swords.class, Axes.class, Unarmed.class, Archery.class })
		{
			for (Field field : skill.getDeclaredFields())
			{
				String name = skill.getSimpleName() + "." + field.getName();
				Object value;
				try { value = field.get(null); } catch (IllegalAccessException e) { continue; }
				if (Objects.equals(this.shown.put(name, value), value) || first) continue;
				Bukkit.getServer().print("[mcMMO] " + name + " " + value);
			}
		}
	}

	@Override
	public void onDisable()
	{
		AdvancedConfig.unload();
		if (p == this) p = null;
	}
}
