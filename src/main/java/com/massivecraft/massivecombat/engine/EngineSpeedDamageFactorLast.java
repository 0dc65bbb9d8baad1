/*
 * Once per engine period of 1, reads the raw speed damage factor for every online player from the
 * NMS helper and stores it by UUID. Other code can then read the value recorded at the last run.
 * Entries are overwritten on each run and never removed here, so a player who goes offline keeps
 * their last value.
 */
package com.massivecraft.massivecombat.engine;

import com.massivecraft.massivecombat.nms.NmsMassiveCombat;
import com.massivecraft.massivecore.collections.MassiveMap;
import com.massivecraft.massivecore.util.MUtil;

import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class EngineSpeedDamageFactorLast extends EngineAbstract
{
	// -------------------------------------------- //
	// INSTANCE & CONSTRUCT
	// -------------------------------------------- //
	
	private static final EngineSpeedDamageFactorLast i = new EngineSpeedDamageFactorLast();
	public static EngineSpeedDamageFactorLast get() { return i; }
	
	public EngineSpeedDamageFactorLast()
	{
		// A period of 1 keeps the stored factors refreshed as often as the engine runs.
		this.setPeriod(1);
	}
	
	// -------------------------------------------- //
	// FIELDS
	// -------------------------------------------- //
	
	// UUID -> Factor
	private Map<UUID, Double> map = new MassiveMap<>();
	
	// -------------------------------------------- //
	// GET - UNSAFE!
	// -------------------------------------------- //
	
	public Double get(Entity entity)
	{
		// A null entity is rejected at once instead of failing later inside getUniqueId.
		if (entity == null) throw new NullPointerException("entity");
		UUID key = entity.getUniqueId();
		// The result is null for an entity that has never been online during a run, so callers
		// must handle the boxed null.
		return this.map.get(key);
	}
	
	public void set(Entity entity, double val)
	{
		if (entity == null) throw new NullPointerException("entity");
		UUID key = entity.getUniqueId();
		this.map.put(key, val);
	}
	
	// -------------------------------------------- //
	// RUNNABLE
	// -------------------------------------------- //
	
	@Override
	public void run()
	{
		for (Player player : MUtil.getOnlinePlayers())
		{
			// The factor is the raw value from the NMS layer and is stored without any scaling.
			double factor = NmsMassiveCombat.get().getSpeedDamageFactorRaw(player);
			this.set(player, factor);
		}
	}
}
