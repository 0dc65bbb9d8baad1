/*
 * Main plugin class, built on MassiveCore's MassivePlugin. The constructor stores the instance in
 * a static field so other classes can reach it through get, for example to schedule tasks. When
 * the plugin is enabled, onEnableInner first registers command argument types for EffectParticles,
 * FlagAspect and the quickstart type with MassiveCore. It then activates, in the listed order, the
 * config and player collections, the combat commands, the NMS helper, the engines and the mcMMO
 * integration. Activation order matters because later classes read the config loaded by the first
 * entry.
 */
package com.massivecraft.massivecombat;

import com.massivecraft.massivecombat.cmd.CmdCombat;
import com.massivecraft.massivecombat.cmd.CmdCombatAnalyze;
import com.massivecraft.massivecombat.cmd.CmdCombatAttributedebug;
import com.massivecraft.massivecombat.cmd.CmdCombatConfig;
import com.massivecraft.massivecombat.cmd.CmdCombatFlag;
import com.massivecraft.massivecombat.cmd.CmdCombatQuickstart;
import com.massivecraft.massivecombat.cmd.CmdCombatVersion;
import com.massivecraft.massivecombat.engine.EngineAnalyze;
import com.massivecraft.massivecombat.engine.EngineAttribute;
import com.massivecraft.massivecombat.engine.EngineCollision;
import com.massivecraft.massivecombat.engine.EngineCommands;
import com.massivecraft.massivecombat.engine.EngineCraftingApple;
import com.massivecraft.massivecombat.engine.EngineCraftingDragonsbreath;
import com.massivecraft.massivecombat.engine.EngineCraftingGapple;
import com.massivecraft.massivecombat.engine.EngineCraftingPotion;
import com.massivecraft.massivecombat.engine.EngineDamage;
import com.massivecraft.massivecombat.engine.EngineDamageFilter;
import com.massivecraft.massivecombat.engine.EngineDeathMessage;
import com.massivecraft.massivecombat.engine.EngineDeathScreen;
import com.massivecraft.massivecombat.engine.EngineDurability;
import com.massivecraft.massivecombat.engine.EngineEffect;
import com.massivecraft.massivecombat.engine.EngineFlag;
import com.massivecraft.massivecombat.engine.EngineHealth;
import com.massivecraft.massivecombat.engine.EngineKeep;
import com.massivecraft.massivecombat.engine.EngineLogout;
import com.massivecraft.massivecombat.engine.EngineModifier;
import com.massivecraft.massivecombat.engine.EngineNoDamageTicks;
import com.massivecraft.massivecombat.engine.EnginePotionFilter;
import com.massivecraft.massivecombat.engine.EnginePotionSplit;
import com.massivecraft.massivecombat.engine.EngineSpeedDamageFactorLast;
import com.massivecraft.massivecombat.engine.EngineSweepAttack;
import com.massivecraft.massivecombat.engine.EngineTrashdrop;
import com.massivecraft.massivecombat.engine.EngineUseApple;
import com.massivecraft.massivecombat.engine.EngineUseChorus;
import com.massivecraft.massivecombat.engine.EngineUseGapple;
import com.massivecraft.massivecombat.engine.EngineUsePearl;
import com.massivecraft.massivecombat.entity.MConfColl;
import com.massivecraft.massivecombat.entity.MPlayerColl;
import com.massivecraft.massivecombat.integration.IntegrationMcmmo;
import com.massivecraft.massivecombat.nms.NmsMassiveCombat;
import com.massivecraft.massivecombat.quickstart.TypeQuickstart;
import com.massivecraft.massivecore.MassivePlugin;
import com.massivecraft.massivecore.command.type.RegistryType;
import com.massivecraft.massivecore.command.type.TypeReflection;

/**
 * Plugin entry point. The server constructs it, and the constructor records it as the shared
 * instance that get returns.
 */
public class MassiveCombat extends MassivePlugin
{
	// -------------------------------------------- //
	// INSTANCE & CONSTRUCT
	// -------------------------------------------- //
	
	private static MassiveCombat i;
	/**
	 * Returns null until the constructor has run. TaskEffects and TaskKeep pass this instance to
	 * the Bukkit scheduler as the owning plugin.
	 */
	public static MassiveCombat get() { return i; }
	public MassiveCombat()
	{
		// Assigned in the constructor rather than on enable, so the instance is already reachable
		// before onEnableInner runs.
		i = this;
		this.setVersionSynchronized(true);
	}
	
	// -------------------------------------------- //
	// OVERRIDE
	// -------------------------------------------- //
	
	@Override
	public void onEnableInner()
	{
		// MassiveCore: Support
		RegistryType.register(TypeReflection.get(EffectParticles.class));
		// Reflection-built types let MassiveCore handle EffectParticles and FlagAspect values by
		// their fields. These registrations happen before activate, which starts the collections
		// and commands that use these types.
		RegistryType.register(TypeReflection.get(FlagAspect.class));
		// The quickstart type comes from its own singleton instead of being built by reflection.
		RegistryType.register(TypeQuickstart.get());
		
		// Activate
		this.activate
		(
			MConfColl.class, // Config loads first (thus near top of list).
			MPlayerColl.class,
			
			CmdCombat.class,
			CmdCombatFlag.class,
			CmdCombatAnalyze.class,
			CmdCombatAttributedebug.class,
			CmdCombatConfig.class,
			CmdCombatQuickstart.class,
			CmdCombatVersion.class,
			
			NmsMassiveCombat.class,
			
			EngineAnalyze.class,
			EngineModifier.class,
			EngineDamage.class,
			EngineAttribute.class,
			EngineCollision.class,
			EngineCommands.class,
			EngineCraftingApple.class,
			EngineCraftingDragonsbreath.class,
			EngineCraftingGapple.class,
			EngineCraftingPotion.class,
			EngineDamageFilter.class,
			EngineDeathMessage.class,
			EngineDeathScreen.class,
			EngineDurability.class,
			EngineEffect.class,
			EngineFlag.class,
			EngineHealth.class,
			EngineKeep.class,
			EngineLogout.class,
			EngineNoDamageTicks.class,
			EnginePotionFilter.class,
			EnginePotionSplit.class,
			EngineSpeedDamageFactorLast.class,
			EngineSweepAttack.class,
			EngineTrashdrop.class,
			EngineUseApple.class,
			EngineUseChorus.class,
			EngineUseGapple.class,
			EngineUsePearl.class,
			
			IntegrationMcmmo.class
		);
	}
}
