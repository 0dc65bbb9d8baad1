/*
 * Supports damage analysis in two parts. It maps each plugin's name to the package of its main
 * class and, from that map and MConf, rebuilds a map from package prefix to coloured description;
 * the rebuild runs after each plugin is added and on every periodic run. For each damage event it
 * injects an AnalyzeMap at the lowest priority and, at monitor priority, sends a report to each
 * online player whose analyze radius reaches the damaged entity.
 */
package com.massivecraft.massivecombat.engine;

import com.massivecraft.massivecombat.analyze.AnalyzeLine;
import com.massivecraft.massivecombat.analyze.AnalyzeMap;
import com.massivecraft.massivecombat.entity.MConf;
import com.massivecraft.massivecombat.entity.MPlayer;
import com.massivecraft.massivecore.Engine;
import com.massivecraft.massivecore.collections.MassiveList;
import com.massivecraft.massivecore.collections.MassiveMap;
import com.massivecraft.massivecore.util.MUtil;
import com.massivecraft.massivecore.util.Txt;

import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityDamageEvent.DamageModifier;
import org.bukkit.event.server.PluginEnableEvent;
import org.bukkit.plugin.Plugin;

public class EngineAnalyze extends Engine
{
	// -------------------------------------------- //
	// INSTANCE & CONSTRUCT
	// -------------------------------------------- //
	
	private static EngineAnalyze i = new EngineAnalyze();
	public static EngineAnalyze get() { return i; }
	public EngineAnalyze()
	{
		// run is called with a period of 60 after a delay of 5, so the description map also picks
		// up MConf edits made after startup.
		this.setPeriod(60L);
		this.setDelay(5L);
	}
	
	// -------------------------------------------- //
	// ACTIVE
	// -------------------------------------------- //
	
	@Override
	public void setActiveInner(boolean active)
	{
		// Only activation fills the plugin map; deactivation leaves both maps as they are.
		if (!active) return;
		
		putPluginToPackage();
	}
	
	// -------------------------------------------- //
	// TASK: Planned updates.
	// -------------------------------------------- //
	
	@Override
	public void run()
	{
		updatePrefixToDescription();
	}
	
	// -------------------------------------------- //
	// PLUGIN TO PACKAGE
	// -------------------------------------------- //
	
	private Map<String, String> pluginToPackage = new MassiveMap<>();
	public Map<String, String> getPluginToPackage() { return this.pluginToPackage; }
	
	public void putPluginToPackage(Plugin plugin)
	{
		// Key
		String key = plugin.getName();
		
		// Value
		Package pack = plugin.getClass().getPackage();
		// Class.getPackage may return null, in which case nothing is stored or rebuilt; otherwise
		// each put is followed by a full rebuild, so activation rebuilds once for every loaded
		// plugin.
		if (pack == null) return;
		String value = pack.getName();
		
		// Apply
		this.getPluginToPackage().put(key, value);
		
		// Update
		this.updatePrefixToDescription();
	}
	
	public void putPluginToPackage()
	{
		for (Plugin plugin : Bukkit.getPluginManager().getPlugins())
		{
			this.putPluginToPackage(plugin);
		}
	}
	
	@EventHandler(priority = EventPriority.MONITOR)
	public void putPluginToPackage(PluginEnableEvent event)
	{
		// Covers plugins enabled after the one-time scan made on activation.
		this.putPluginToPackage(event.getPlugin());
	}

	// -------------------------------------------- //
	// PREFIX TO DESCRIPTION
	// -------------------------------------------- //
	
	private Map<String, String> prefixToDescription = new MassiveMap<>();
	public Map<String, String> getPrefixToDescription() { return this.prefixToDescription; }
	public void setPrefixToDescription(Map<String, String> prefixToDescription) { this.prefixToDescription = prefixToDescription; }
	
	public Map<String, String> createPrefixToDescription()
	{
		// Result
		Map<String, String> ret = new MassiveMap<>();
		
		// 1. Internal
		ret.putAll(MConf.get().analyzeDescriptions);
		// Internal descriptions are put second, so they override a configured description for the
		// same prefix.
		ret.putAll(MConf.analyzeDescriptionsInternal);
		
		// 2. Auto Detected
		Map<String, String> packages = new MassiveMap<>();
		packages.putAll(this.getPluginToPackage());
		// Configured packages override detected ones for the same plugin name.
		packages.putAll(MConf.get().analyzePackages);
		
		for (Entry<String, String> entry : packages.entrySet())
		{
			// Keys flip here: the package name becomes the prefix and the plugin name its aqua
			// description, unless a description for that package already exists. For example, a
			// plugin Foo in package com.foo adds com.foo -> aqua Foo, but a configured com.foo
			// entry wins.
			String key = entry.getValue();
			if (ret.containsKey(key)) continue;
			String value = Txt.parse("<aqua>%s", entry.getKey());
			ret.put(key, value);
		}
		
		return ret;
	}
	
	public void updatePrefixToDescription()
	{
		// The new map is built in full and then swapped in, so getPrefixToDescription never
		// returns a half-filled map.
		Map<String, String> prefixToDescription = this.createPrefixToDescription();
		this.setPrefixToDescription(prefixToDescription);
	}
	
	// -------------------------------------------- //
	// DAMAGE EVENT
	// -------------------------------------------- //
	
	// Setup the analysis ASAP!
	@EventHandler(priority = EventPriority.LOWEST)
	public void setup(EntityDamageEvent event)
	{
		// Lowest priority makes this the earliest handler, so the injection comes before handlers
		// at other priorities, and report at monitor priority reads the result.
		AnalyzeMap.inject(event);
	}

	// Report to MPlayers within their analyze radius
	@EventHandler(priority = EventPriority.MONITOR)
	public void report(EntityDamageEvent event)
	{
		Entity entity = event.getEntity();
		if (entity == null) return;
		Location location = entity.getLocation();
		World world = location.getWorld();
		for (Player player : MUtil.getOnlinePlayers())
		{
			Location plocation = player.getLocation();
			// Players in other worlds are skipped first, because Location.distance throws for
			// locations in different worlds.
			if (!plocation.getWorld().equals(world)) continue;
			MPlayer mplayer = MPlayer.get(player);
			Integer radius = mplayer.getAnalyzeRadius();
			// A null or non-positive radius means off, matching how CmdCombatAnalyze stores it;
			// with a radius of 10, a player 12 blocks away is skipped and one 8 blocks away gets
			// the report.
			if (radius == null || radius <= 0) continue;
			if (location.distance(plocation) > radius) continue;
			this.report(event, mplayer);
		}
	}
	
	public void report(EntityDamageEvent event, MPlayer mplayer)
	{
		// Event Description
		Class<?> clazz = event.getClass();
		// The simple class name, such as EntityDamageByEntityEvent, titles the report.
		String clazzDesc = clazz.getSimpleName();
		
		// Damager Description
		Entity damager = MUtil.getLiableDamager(event);
		// The damager can be null: descEntity then returns a NULL marker, and the damager part is
		// left out of the summary below.
		String damagerDesc = this.descEntity(damager);
		
		// Damagee Description
		Entity damagee = event.getEntity();
		String damageeDesc = this.descEntity(damagee);
		
		// Cause Description
		DamageCause cause = event.getCause();
		String causeDesc = Txt.getNicedEnum(cause);
		
		// Cancelled
		boolean cancelled = event.isCancelled();
		
		// Title
		String title = clazzDesc;
		if (cancelled)
		{
			title += Txt.parse(" <b>CANCELLED");
		}
		
		// Get Analysis
		Map<DamageModifier, Double> map = AnalyzeMap.getEntries(event);
		// If the entries are not an AnalyzeMap, nothing is sent, not even the title.
		if ( ! (map instanceof AnalyzeMap)) return;
		AnalyzeMap entries = (AnalyzeMap)map;
		List<AnalyzeLine> lines = entries.getLines();
		
		// Send Report
		mplayer.message(Txt.titleize(title));
		List<String> parts = new MassiveList<>();
		parts.add(Txt.parse("<gold>Damagee: <i>%s", damageeDesc));
		parts.add(Txt.parse("<gold>Cause: <i>%s", causeDesc));
		if (damager != null) parts.add(Txt.parse("<gold>Damager: <i>%s", damagerDesc));		
		// Damagee, cause and any damager go on one line joined by spaces, followed by one message
		// for each analysis line.
		mplayer.message(Txt.implode(parts, " "));
		
		for (AnalyzeLine line : lines)
		{
			mplayer.message(line.getVisual());
		}		
	}
	
	public String descEntity(Entity entity)
	{
		// Players are named by their player name and other entities by their niced entity type.
		if (entity == null) return Txt.parse("<silver><em>NULL");
		if (entity instanceof Player)
		{
			Player player = (Player)entity;
			return player.getName();
		}
		
		return Txt.getNicedEnum(entity.getType());
	}
}
