// Replacement of the core library: MUtil, assorted helpers for players, damage, commands, numbers and stack traces.
package com.massivecraft.massivecore.util;

import com.massivecraft.massivecore.MassiveCore;
import com.massivecraft.massivecore.collections.ExceptionSet;
import com.massivecraft.massivecore.collections.MassiveList;
import com.massivecraft.massivecore.collections.MassiveSet;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageModifier;
import org.bukkit.inventory.ItemStack;
import org.bukkit.projectiles.ProjectileSource;

public class MUtil
{
	// -------------------------------------------- //
	// PLAYERS
	// -------------------------------------------- //

	public static List<Player> getOnlinePlayers()
	{
		return new MassiveList<Player>(Bukkit.getOnlinePlayers());
	}

	public static boolean isPlayer(Object object)
	{
		return object instanceof Player;
	}

	public static boolean isntPlayer(Object object)
	{
		return ! isPlayer(object);
	}

	// Online players in the entity's world within the radius (inclusive) of it.
	public static Set<Player> getNearbyPlayers(Entity entity, double radius, boolean includeSelf)
	{
		Set<Player> ret = new MassiveSet<>();
		if (entity == null) return ret;
		Location location = entity.getLocation();
		World world = location.getWorld();
		for (Player player : getOnlinePlayers())
		{
			if ( ! includeSelf && player.equals(entity)) continue;
			Location other = player.getLocation();
			if ( ! Objects.equals(world, other.getWorld())) continue;
			if (location.distance(other) > radius) continue;
			ret.add(player);
		}
		return ret;
	}

	// -------------------------------------------- //
	// DAMAGE
	// -------------------------------------------- //

	// The entity to blame: the damager, or the shooter of a projectile.
	public static Entity getLiableDamager(EntityDamageEvent event)
	{
		if ( ! (event instanceof EntityDamageByEntityEvent)) return null;
		Entity damager = ((EntityDamageByEntityEvent) event).getDamager();
		if (damager instanceof Projectile)
		{
			ProjectileSource shooter = ((Projectile) damager).getShooter();
			if (shooter instanceof Entity) return (Entity) shooter;
			return null;
		}
		return damager;
	}

	// Sets the base damage; the other modifiers follow through their functions.
	public static void setDamage(EntityDamageEvent event, double damage)
	{
		event.setDamage(damage);
	}

	// Scales the base damage by the factor; the other modifiers follow through their functions.
	public static void scaleDamage(EntityDamageEvent event, double factor)
	{
		setDamage(event, event.getDamage(DamageModifier.BASE) * factor);
	}

	// -------------------------------------------- //
	// MATERIALS
	// -------------------------------------------- //

	public static boolean isSword(Material material)
	{
		return material != null && material.name().endsWith("_SWORD");
	}

	public static boolean isSword(ItemStack itemStack)
	{
		return itemStack != null && isSword(itemStack.getType());
	}

	// -------------------------------------------- //
	// COMMANDS
	// -------------------------------------------- //

	// Whether the set contains the typed command line: a listed entry matches the line's first words ("f home" matches "/f home x").
	public static boolean containsCommand(String command, ExceptionSet set)
	{
		if (set == null) return false;
		String line = normalizeCommand(command);
		for (String exception : set.exceptions)
		{
			String entry = normalizeCommand(exception);
			if (entry.isEmpty()) continue;
			if (line.equals(entry) || line.startsWith(entry + " ")) return ! set.isStandard();
		}
		return set.isStandard();
	}

	private static String normalizeCommand(String command)
	{
		if (command == null) return "";
		String ret = command.trim();
		while (ret.startsWith("/")) ret = ret.substring(1);
		ret = ret.trim().replaceAll("\\s+", " ");
		return ret.toLowerCase(Locale.ROOT);
	}

	// -------------------------------------------- //
	// EQUALS
	// -------------------------------------------- //

	public static boolean equals(Object one, Object two)
	{
		return Objects.equals(one, two);
	}

	// Numbers equal within a small margin; two nulls are equal, one null is not.
	public static boolean equalsish(Number one, Number two)
	{
		if (one == null) return two == null;
		if (two == null) return false;
		return Math.abs(one.doubleValue() - two.doubleValue()) < 0.0001D;
	}

	// -------------------------------------------- //
	// NUMBERS
	// -------------------------------------------- //

	// Rounds down or up at random, up with the chance of the fraction, so the average is the value.
	public static long probabilityRound(double value)
	{
		double floor = Math.floor(value);
		double fraction = value - floor;
		long ret = (long) floor;
		if (MassiveCore.random.nextDouble() < fraction) ret++;
		return ret;
	}

	// -------------------------------------------- //
	// STACK TRACE
	// -------------------------------------------- //

	// The current thread's stack trace, starting at the caller of this method.
	public static List<StackTraceElement> getStackTrace()
	{
		// Each frame is rebuilt without its class loader and module, so it equals a frame made from class, method, file and line.
		List<StackTraceElement> ret = new MassiveList<>();
		for (StackTraceElement e : Thread.currentThread().getStackTrace()) ret.add(new StackTraceElement(e.getClassName(), e.getMethodName(), e.getFileName(), e.getLineNumber()));
		// Drop Thread.getStackTrace and this method.
		while ( ! ret.isEmpty())
		{
			StackTraceElement first = ret.get(0);
			boolean own = first.getClassName().equals(Thread.class.getName()) || (first.getClassName().equals(MUtil.class.getName()) && first.getMethodName().equals("getStackTrace"));
			if ( ! own) break;
			ret.remove(0);
		}
		return ret;
	}

	// Cuts away the frames below the plug-in code: from the first frame of reflection or of the server's event dispatch on.
	public static void cutStackTrace(List<StackTraceElement> trace)
	{
		if (trace == null) return;
		boolean cut = false;
		Iterator<StackTraceElement> iterator = trace.iterator();
		while (iterator.hasNext())
		{
			StackTraceElement element = iterator.next();
			if ( ! cut && isStackTraceBoundary(element)) cut = true;
			if (cut) iterator.remove();
		}
	}

	private static boolean isStackTraceBoundary(StackTraceElement element)
	{
		String name = element.getClassName();
		return name.startsWith("java.lang.reflect.")
			|| name.startsWith("jdk.internal.reflect.")
			|| name.startsWith("sun.reflect.")
			|| name.startsWith("org.bukkit.plugin.")
			|| name.startsWith("standin.server.");
	}

	public static List<String> getStackTraceStrings(List<StackTraceElement> trace, boolean color)
	{
		List<String> ret = new MassiveList<>();
		if (trace == null) return ret;
		for (StackTraceElement element : trace)
		{
			ret.add(getStackTraceString(element, color));
		}
		return ret;
	}

	public static String getStackTraceString(StackTraceElement element, boolean color)
	{
		if ( ! color) return element.toString();
		String file = element.getFileName() == null ? "Unknown Source" : element.getFileName();
		String line = element.getLineNumber() < 0 ? "" : ":" + element.getLineNumber();
		return ChatColor.WHITE + element.getClassName() + ChatColor.GRAY + "." + ChatColor.YELLOW + element.getMethodName() + ChatColor.GRAY + "(" + ChatColor.AQUA + file + ChatColor.GRAY + line + ChatColor.GRAY + ")";
	}
}
