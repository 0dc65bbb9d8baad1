// Stand-in of the game server's API: static access to the running server.
package org.bukkit;

import java.io.File;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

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
		if (server != null && Bukkit.server != null) throw new UnsupportedOperationException("Cannot redefine singleton Server");
		Bukkit.server = server;
	}

	public static String getName() { return server.getName(); }
	public static String getVersion() { return server.getVersion(); }
	public static String getBukkitVersion() { return server.getBukkitVersion(); }
	public static Logger getLogger() { return server.getLogger(); }
	public static boolean isPrimaryThread() { return server.isPrimaryThread(); }
	public static File getWorldContainer() { return server.getWorldContainer(); }
	public static PluginManager getPluginManager() { return server.getPluginManager(); }
	public static BukkitScheduler getScheduler() { return server.getScheduler(); }
	public static ConsoleCommandSender getConsoleSender() { return server.getConsoleSender(); }
	public static ScoreboardManager getScoreboardManager() { return server.getScoreboardManager(); }
	public static Collection<? extends Player> getOnlinePlayers() { return server.getOnlinePlayers(); }
	public static Player getPlayer(String name) { return server.getPlayer(name); }
	public static Player getPlayerExact(String name) { return server.getPlayerExact(name); }
	public static Player getPlayer(UUID id) { return server.getPlayer(id); }
	public static World getWorld(String name) { return server.getWorld(name); }
	public static World getWorld(UUID uid) { return server.getWorld(uid); }
	public static List<World> getWorlds() { return server.getWorlds(); }
	public static int broadcastMessage(String message) { return server.broadcastMessage(message); }
	public static boolean dispatchCommand(CommandSender sender, String commandLine) { return server.dispatchCommand(sender, commandLine); }
	public static boolean addRecipe(Recipe recipe) { return server.addRecipe(recipe); }
	public static Iterator<Recipe> recipeIterator() { return server.recipeIterator(); }
	public static Inventory createInventory(InventoryHolder owner, int size) { return server.createInventory(owner, size); }
	public static Inventory createInventory(InventoryHolder owner, int size, String title) { return server.createInventory(owner, size, title); }
	public static Inventory createInventory(InventoryHolder owner, InventoryType type) { return server.createInventory(owner, type); }
}
