// Stand-in of the game server's API: static access to the running server.
package org.bukkit;

import java.io.File;
import java.util.Collection;
import java.util.Iterator;
import java.util.UUID;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

/**
 * Static calls forward to the one stored Server; before setServer they throw NullPointerException.
 */
public final class Bukkit
{
	private static Server server;

	private Bukkit()
	{
	}

	public static Server getServer()
	{
		return server;
	}

	// Set once per running server; null clears it when the server stops.
	public static void setServer(Server server)
	{
		// Unlike Bukkit, which throws once a server is set, this stub replaces it freely.
		Bukkit.server = server;
	}

	public static File getWorldContainer() { return server.getWorldContainer(); }
	public static PluginManager getPluginManager() { return server.getPluginManager(); }
	public static BukkitScheduler getScheduler() { return server.getScheduler(); }
	public static ConsoleCommandSender getConsoleSender() { return server.getConsoleSender(); }
	public static ScoreboardManager getScoreboardManager() { return server.getScoreboardManager(); }
	public static Collection<? extends Player> getOnlinePlayers() { return server.getOnlinePlayers(); }
	public static Player getPlayerExact(String name) { return server.getPlayerExact(name); }
	public static Player getPlayer(UUID id) { return server.getPlayer(id); }
	public static boolean addRecipe(Recipe recipe) { return server.addRecipe(recipe); }
	public static Iterator<Recipe> recipeIterator() { return server.recipeIterator(); }
	public static Inventory createInventory(InventoryHolder owner, int size) { return server.createInventory(owner, size); }
}
