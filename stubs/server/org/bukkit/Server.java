// Stand-in of the game server's API: the running server's state (worlds, players, plug-ins, scheduler, commands, recipes).
package org.bukkit;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.command.CommandMap;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public class Server
{
	// -------------------------------------------- //
	// FIELDS
	// -------------------------------------------- //

	private final File folder;
	private final String nmsVersion;
	private final PluginManager pluginManager = new PluginManager(this);
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final CommandMap commandMap = new CommandMap();
	private final ConsoleCommandSender console = new ConsoleCommandSender(this);
	private final ScoreboardManager scoreboardManager = new ScoreboardManager();
	private final Map<String, World> worlds = new LinkedHashMap<>();
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final Set<String> ops = new HashSet<>();
	private final List<Recipe> recipes = new ArrayList<>();
	private List<String> capture = null;

	protected Server(File folder, String nmsVersion)
	{
		this.folder = folder;
		this.nmsVersion = nmsVersion;
	}

	// -------------------------------------------- //
	// ABOUT
	// -------------------------------------------- //

	// Stand-in only: the server-internal version in use ("v1_11_R1" ...; anything else is unknown).
	public String getNmsVersion() { return this.nmsVersion; }
	public File getWorldContainer() { return this.folder; }

	public PluginManager getPluginManager() { return this.pluginManager; }
	public BukkitScheduler getScheduler() { return this.scheduler; }
	public CommandMap getCommandMap() { return this.commandMap; }
	public ConsoleCommandSender getConsoleSender() { return this.console; }
	public ScoreboardManager getScoreboardManager() { return this.scoreboardManager; }

	// -------------------------------------------- //
	// OUTPUT
	// -------------------------------------------- //

	// Stand-in only: every printed line goes through here, colour codes stripped.
	public void print(String line)
	{
		line = line.replaceAll(ChatColor.COLOR_CHAR + ".?", "");
		System.out.println(line);
		if (this.capture != null) this.capture.add(line);
	}

	// Stand-in only: collects the printed lines into the list (null stops); returns the previous list.
	protected List<String> setCapture(List<String> capture)
	{
		List<String> ret = this.capture;
		this.capture = capture;
		return ret;
	}

	public int broadcastMessage(String message)
	{
		int ret = 0;
		for (Player player : this.getOnlinePlayers())
		{
			player.sendMessage(message);
			ret++;
		}
		this.console.sendMessage(message);
		return ret;
	}

	// -------------------------------------------- //
	// WORLDS
	// -------------------------------------------- //

	public List<World> getWorlds()
	{
		return new ArrayList<>(this.worlds.values());
	}

	// Stand-in only: worlds are made on demand by name.
	public World getOrCreateWorld(String name)
	{
		return this.worlds.computeIfAbsent(name, n -> new World(this, n));
	}

	// -------------------------------------------- //
	// PLAYERS
	// -------------------------------------------- //

	public Collection<? extends Player> getOnlinePlayers()
	{
		List<Player> ret = new ArrayList<>();
		for (Player player : this.players.values())
		{
			if (player.isOnline()) ret.add(player);
		}
		return ret;
	}

	public Player getPlayerExact(String name)
	{
		Player ret = this.players.get(name.toLowerCase());
		return ret != null && ret.isOnline() ? ret : null;
	}

	// The exact name, else the online player with the shortest name starting with it.
	public Player getPlayer(String name)
	{
		Player ret = this.getPlayerExact(name);
		if (ret != null) return ret;
		String lower = name.toLowerCase();
		for (Player player : this.getOnlinePlayers())
		{
			if (!player.getName().toLowerCase().startsWith(lower)) continue;
			if (ret == null || player.getName().length() < ret.getName().length()) ret = player;
		}
		return ret;
	}

	public Player getPlayer(UUID id)
	{
		for (Player player : this.getOnlinePlayers())
		{
			if (player.getUniqueId().equals(id)) return player;
		}
		return null;
	}

	// Stand-in only: operator status is kept by name, so it holds for players not yet joined.
	public boolean isOp(String name) { return this.ops.contains(name.toLowerCase()); }

	public void setOp(String name, boolean op)
	{
		if (op)
		{
			this.ops.add(name.toLowerCase());
		}
		else
		{
			this.ops.remove(name.toLowerCase());
		}
	}

	// Stand-in only: a player joins; a name seen before is the same player, back where it left unless a
	// world is named; a new player starts at 0,64,0 of its world ("world" by default).
	public Player join(String name, String worldName)
	{
		Player player = this.players.get(name.toLowerCase());
		if (player != null && player.isOnline()) return player;
		World world = worldName == null ? null : this.getOrCreateWorld(worldName);
		if (player == null)
		{
			if (world == null) world = this.getOrCreateWorld("world");
			UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
			player = new Player(this, name, id, world.getSpawnLocation());
			this.players.put(name.toLowerCase(), player);
		}
		else if (world != null && world != player.getWorld())
		{
			player.teleport(world.getSpawnLocation());
		}
		player.setOnline(true);
		PlayerJoinEvent event = new PlayerJoinEvent(player, ChatColor.YELLOW + player.getName() + " joined the game");
		this.pluginManager.callEvent(event);
		if (event.getJoinMessage() != null && !event.getJoinMessage().isEmpty()) this.broadcastMessage(event.getJoinMessage());
		return player;
	}

	// Stand-in only: PlayerQuitEvent while still online, then the player leaves the world.
	public void quit(Player player)
	{
		this.quit(player, ChatColor.YELLOW + player.getName() + " left the game");
	}

	private void quit(Player player, String message)
	{
		if (!player.isOnline()) return;
		PlayerQuitEvent event = new PlayerQuitEvent(player, message);
		this.pluginManager.callEvent(event);
		player.setOnline(false);
		if (event.getQuitMessage() != null && !event.getQuitMessage().isEmpty()) this.broadcastMessage(event.getQuitMessage());
	}

	// Stand-in only: PlayerKickEvent, then unless cancelled the player is told and quits.
	public void kick(Player player, String reason)
	{
		if (!player.isOnline()) return;
		PlayerKickEvent event = new PlayerKickEvent(player, reason, ChatColor.YELLOW + player.getName() + " left the game");
		this.pluginManager.callEvent(event);
		if (event.isCancelled()) return;
		player.sendMessage("Kicked: " + event.getReason());
		this.quit(player, event.getLeaveMessage());
	}

	// -------------------------------------------- //
	// COMMANDS
	// -------------------------------------------- //

	// Runs a command line (without the slash); an unknown label tells the sender "Unknown command.".
	public boolean dispatchCommand(CommandSender sender, String commandLine)
	{
		if (this.commandMap.dispatch(sender, commandLine)) return true;
		sender.sendMessage("Unknown command.");
		return false;
	}

	// Stand-in only: a player types a command: PlayerCommandPreprocessEvent first, then the (possibly
	// changed) message runs unless the event was cancelled.
	public boolean playerCommand(Player player, String message)
	{
		PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, message);
		this.pluginManager.callEvent(event);
		if (event.isCancelled()) return false;
		String line = event.getMessage();
		if (line.startsWith("/")) line = line.substring(1);
		return this.dispatchCommand(event.getPlayer(), line);
	}

	// -------------------------------------------- //
	// INVENTORIES AND RECIPES
	// -------------------------------------------- //

	public Inventory createInventory(InventoryHolder owner, int size)
	{
		return this.createInventory(owner, size, InventoryType.CHEST.getDefaultTitle());
	}

	public Inventory createInventory(InventoryHolder owner, int size, String title)
	{
		return new Inventory(owner, InventoryType.CHEST, size, title);
	}

	public boolean addRecipe(Recipe recipe)
	{
		this.recipes.add(recipe);
		return true;
	}

	// The iterator's remove() takes the recipe out of the server.
	public Iterator<Recipe> recipeIterator()
	{
		return this.recipes.iterator();
	}

	// -------------------------------------------- //
	// TICK
	// -------------------------------------------- //

	// Stand-in only: one server tick: the scheduler's due tasks, then each living entity's counters.
	public void tick()
	{
		this.scheduler.heartbeat();
		for (World world : this.getWorlds())
		{
			for (Entity entity : world.getEntities())
			{
				if (entity instanceof LivingEntity && !entity.isDead()) ((LivingEntity) entity).tick();
			}
		}
	}
}
