// Stand-in of the game server: boots a server in a folder, enables the plug-ins and runs console lines.
package standin.server;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionData;
import org.bukkit.potion.PotionType;

public class StandInServer extends Server
{
	// -------------------------------------------- //
	// CONSTANTS
	// -------------------------------------------- //

	public static final String CORE_MAIN = "com.massivecraft.massivecore.MassiveCore";
	public static final String CORE_NAME = "MassiveCore";
	public static final String CORE_VERSION = "2.14.0";
	public static final String DEFAULT_NMS = "v1_11_R1";

	// The extra plug-ins a start may name: name -> { main class, version }.
	private static final Map<String, String[]> EXTRAS = Collections.singletonMap("mcMMO", new String[] { "com.gmail.nossr50.mcMMO", "1.5.07" });

	private boolean stopped = false;

	protected StandInServer(File folder, String nmsVersion)
	{
		super(folder, nmsVersion);
	}

	// -------------------------------------------- //
	// START
	// -------------------------------------------- //

	// The start: boots in ./server (arguments name extra plug-ins, such as mcMMO), then runs console
	// lines from standard input until "stop" or the end of input.
	public static void main(String[] args) throws IOException
	{
		StandInServer server = boot(new File("server"), args);
		BufferedReader reader = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while (!server.stopped && (line = reader.readLine()) != null)
		{
			System.out.println("> " + line);
			server.run(line);
		}
		server.stop();
	}

	// Boots a server from code in that folder: the core replacement first, then every plug-in with a
	// plugin.yml on the classpath in dependency order, then the named extra plug-ins.
	public static StandInServer boot(File folder, String... extraPlugins)
	{
		folder.mkdirs();
		StandInServer server = new StandInServer(folder, System.getProperty("standin.nms", DEFAULT_NMS));
		Bukkit.setServer(server);
		// The world exists before any plug-in's onLoad; Bukkit calls onLoad before it loads its
		// worlds.
		server.getOrCreateWorld("world");
		server.loadPlugins(extraPlugins);
		return server;
	}

	private void loadPlugins(String... extraPlugins)
	{
		List<PluginDescriptionFile> descriptions = new ArrayList<>();
		descriptions.add(new PluginDescriptionFile(CORE_NAME, CORE_VERSION, CORE_MAIN));
		// Bukkit finds plug-ins as jar files in its plugins folder; here each plugin.yml on the
		// classpath counts, and the core goes first from constants instead.
		descriptions.addAll(sortByDependencies(findDescriptions()));
		for (String extra : extraPlugins)
		{
			String[] data = EXTRAS.get(extra);
			if (data == null)
			{
				this.print("[console] Unknown extra plug-in: " + extra + " (known: " + EXTRAS.keySet() + ")");
				continue;
			}
			descriptions.add(new PluginDescriptionFile(extra, data[1], data[0]));
		}

		List<JavaPlugin> plugins = new ArrayList<>();
		for (PluginDescriptionFile description : descriptions)
		{
			if (this.getPluginManager().getPlugin(description.getName()) != null) continue;
			try
			{
				Class<?> clazz = Class.forName(description.getMain(), true, loader());
				// Bukkit's JavaPlugin constructor throws unless the class came from Bukkit's own
				// plug-in class loader; here one shared context class loader loads every plug-in.
				JavaPlugin plugin = (JavaPlugin) clazz.getDeclaredConstructor().newInstance();
				plugin.init(this, description, new File(new File(this.getWorldContainer(), "plugins"), description.getName()));
				this.getPluginManager().addPlugin(plugin);
				plugin.onLoad();
				plugins.add(plugin);
			}
			catch (Throwable t)
			{
				System.err.println("Could not load " + description.getFullName());
				t.printStackTrace();
			}
		}
		for (JavaPlugin plugin : plugins)
		{
			this.getPluginManager().enablePlugin(plugin);
		}
	}

	private static ClassLoader loader()
	{
		ClassLoader ret = Thread.currentThread().getContextClassLoader();
		return ret != null ? ret : StandInServer.class.getClassLoader();
	}

	private static List<PluginDescriptionFile> findDescriptions()
	{
		Map<String, PluginDescriptionFile> ret = new LinkedHashMap<>();
		try
		{
			Enumeration<URL> urls = loader().getResources("plugin.yml");
			while (urls.hasMoreElements())
			{
				URL url = urls.nextElement();
				try (InputStream stream = url.openStream())
				{
					PluginDescriptionFile description = new PluginDescriptionFile(stream);
					if (description.getName().equals(CORE_NAME) || EXTRAS.containsKey(description.getName())) continue;
					ret.putIfAbsent(description.getName(), description);
				}
				catch (RuntimeException e)
				{
					System.err.println("Invalid plugin.yml at " + url + ": " + e);
				}
			}
		}
		catch (IOException e)
		{
			throw new IllegalStateException(e);
		}
		return new ArrayList<>(ret.values());
	}

	// A plug-in comes after the plug-ins it depends or soft-depends on; one whose hard dependency is
	// nowhere to be found is left out.
	private static List<PluginDescriptionFile> sortByDependencies(List<PluginDescriptionFile> found)
	{
		List<String> known = new ArrayList<>();
		known.add(CORE_NAME);
		// Every extra counts as present whether or not the start names it, so a plug-in that needs
		// an unstarted extra still loads; Bukkit would refuse it for an unknown dependency.
		known.addAll(EXTRAS.keySet());
		for (PluginDescriptionFile description : found) known.add(description.getName());
		List<PluginDescriptionFile> left = new ArrayList<>();
		for (PluginDescriptionFile description : found)
		{
			List<String> missing = new ArrayList<>(description.getDepend());
			missing.removeAll(known);
			if (missing.isEmpty())
			{
				left.add(description);
			}
			else
			{
				System.err.println("Could not load " + description.getFullName() + ": unknown dependencies " + missing);
			}
		}
		List<PluginDescriptionFile> ret = new ArrayList<>();
		List<String> done = new ArrayList<>(Arrays.asList(CORE_NAME));
		while (!left.isEmpty())
		{
			PluginDescriptionFile next = null;
			for (PluginDescriptionFile description : left)
			{
				boolean ready = true;
				// Extras are queued after every found plug-in, so one depending on an extra loads
				// and enables before it, whereas Bukkit always enables dependencies first.
				for (String dependency : description.getDepend()) ready &= done.contains(dependency) || EXTRAS.containsKey(dependency);
				for (String dependency : description.getSoftDepend()) ready &= done.contains(dependency) || !isAmong(left, dependency);
				if (ready)
				{
					next = description;
					break;
				}
			}
			// A dependency loop: take them in the order found.
			if (next == null) next = left.get(0);
			// Bukkit refuses plug-ins caught in a hard dependency loop; here the first one left is
			// taken regardless.
			left.remove(next);
			ret.add(next);
			done.add(next.getName());
		}
		return ret;
	}

	private static boolean isAmong(List<PluginDescriptionFile> descriptions, String name)
	{
		for (PluginDescriptionFile description : descriptions)
		{
			if (description.getName().equals(name)) return true;
		}
		return false;
	}

	// Disables every plug-in (last enabled first) and ends the server.
	public void stop()
	{
		if (this.stopped) return;
		this.stopped = true;
		this.getPluginManager().disablePlugins();
		// Bukkit keeps its server for the life of the process; here it is cleared when it is this
		// server.
		if (Bukkit.getServer() == this) Bukkit.setServer(null);
	}

	public boolean isStopped()
	{
		return this.stopped;
	}

	// -------------------------------------------- //
	// CONSOLE
	// -------------------------------------------- //

	// Runs one console line and returns the lines printed while it ran (they are printed too).
	public List<String> run(String line)
	{
		List<String> ret = new ArrayList<>();
		List<String> before = this.setCapture(ret);
		try
		{
			this.execute(line.trim());
		}
		catch (RuntimeException e)
		{
			this.print("[console] Error: " + e);
			e.printStackTrace();
		}
		finally
		{
			this.setCapture(before);
		}
		return ret;
	}

	private void say(String message)
	{
		this.getConsoleSender().sendMessage(message);
	}

	private void execute(String line) throws RuntimeException
	{
		if (line.isEmpty() || line.startsWith("#")) return;
		if (this.stopped)
		{
			this.say("The server is stopped.");
			return;
		}
		if (line.startsWith("/"))
		{
			this.dispatchCommand(this.getConsoleSender(), line.substring(1));
			return;
		}
		String[] words = line.split(" +");
		String word = words[0].toLowerCase(Locale.ROOT);
		if (words.length >= 2 && words[1].startsWith("/"))
		{
			Player player = this.online(words[0]);
			if (player == null) return;
			this.playerCommand(player, line.substring(line.indexOf('/')));
			return;
		}
		switch (word)
		{
			case "join":
				if (this.usage(words, 2, 3, "join NAME [WORLD]")) return;
				this.join(words[1], words.length > 2 ? words[2] : null);
				return;
			case "quit":
			case "kick":
			case "op":
			case "respawn":
				if (this.usage(words, 2, 2, word + " NAME")) return;
				this.player(word, words[1]);
				return;
			case "give":
				if (this.usage(words, 3, 4, "give NAME MATERIAL[:DATA] [AMOUNT]")) return;
				this.give(words);
				return;
			case "hit":
				if (this.usage(words, 4, 4, "hit ATTACKER VICTIM DAMAGE")) return;
				this.hit(words[1], words[2], Double.parseDouble(words[3]));
				return;
			case "tick":
				if (this.usage(words, 1, 2, "tick [N]")) return;
				int ticks = words.length > 1 ? Integer.parseInt(words[1]) : 1;
				for (int i = 0; i < ticks; i++) this.tick();
				return;
			case "wait":
				if (this.usage(words, 2, 2, "wait SECONDS")) return;
				try
				{
					// Bukkit ticks on its own about twenty times a second; here no tick happens
					// during the sleep.
					Thread.sleep((long) (Double.parseDouble(words[1]) * 1000));
				}
				catch (InterruptedException e)
				{
					Thread.currentThread().interrupt();
				}
				return;
			case "stop":
				this.stop();
				return;
			default:
				this.say("Unknown console line: " + line + " (try /LABEL ARGS, NAME /LABEL ARGS, join, quit, kick, op, respawn, give, hit, tick, wait, stop)");
		}
	}

	private boolean usage(String[] words, int min, int max, String usage)
	{
		if (words.length >= min && words.length <= max) return false;
		this.say("Usage: " + usage);
		return true;
	}

	private Player online(String name)
	{
		Player ret = this.getPlayerExact(name);
		if (ret == null) this.say("No player named " + name + " is online.");
		return ret;
	}

	private void player(String word, String name)
	{
		if (word.equals("op"))
		{
			this.setOp(name, true);
			this.say("Opped " + name);
			return;
		}
		Player player = this.online(name);
		if (player == null) return;
		switch (word)
		{
			case "quit":
				this.quit(player);
				return;
			case "kick":
				this.kick(player, "Kicked by an operator.");
				return;
			default:
				if (!player.isDead())
				{
					this.say(name + " is not dead.");
					return;
				}
				player.respawn();
				List<ItemStack> items = new ArrayList<>();
				for (ItemStack item : player.getInventory().getContents()) if (item != null) items.add(item);
				this.say(name + " respawned holding " + items);
		}
	}

	// Armor pieces go to their armor slot when it is free; anything else (the whole stack as given) to
	// the first free storage slot, slot 0 being the hand; with no room it drops at the player's feet.
	// DATA is the durability, or for potions and tipped arrows the potion type.
	private void give(String[] words)
	{
		Player player = this.online(words[1]);
		if (player == null) return;
		String[] parts = words[2].split(":", 2);
		Material material = Material.matchMaterial(parts[0]);
		if (material == null)
		{
			this.say("Unknown material: " + parts[0]);
			return;
		}
		int amount = words.length > 3 ? Integer.parseInt(words[3]) : 1;
		ItemStack item = new ItemStack(material, amount);
		if (parts.length > 1)
		{
			if (parts[1].matches("-?\\d+"))
			{
				item.setDurability(Short.parseShort(parts[1]));
			}
			else
			{
				ItemMeta meta = item.getItemMeta();
				if (!(meta instanceof PotionMeta))
				{
					this.say("Data must be a number for " + material);
					return;
				}
				((PotionMeta) meta).setBasePotionData(new PotionData(PotionType.valueOf(parts[1].toUpperCase(Locale.ROOT)), false, false));
				item.setItemMeta(meta);
			}
		}
		PlayerInventory inventory = player.getInventory();
		int slot = armorSlot(material);
		// The game's own give adds to the inventory and merges with matching stacks; here armour
		// goes straight into a free armour slot and no stack merges.
		if (slot < 0 || inventory.getItem(slot) != null) slot = inventory.firstEmpty();
		if (slot < 0)
		{
			World world = player.getWorld();
			world.dropItem(player.getLocation(), item);
		}
		else
		{
			inventory.setItem(slot, item);
		}
		this.say("Given " + amount + " " + words[2] + " to " + player.getName());
	}

	private static int armorSlot(Material material)
	{
		String name = material.name();
		if (name.endsWith("_HELMET")) return PlayerInventory.HELMET;
		if (name.endsWith("_CHESTPLATE") || name.equals("ELYTRA")) return PlayerInventory.CHESTPLATE;
		if (name.endsWith("_LEGGINGS")) return PlayerInventory.LEGGINGS;
		if (name.endsWith("_BOOTS")) return PlayerInventory.BOOTS;
		return -1;
	}

	// A melee hit: the damage event (BASE and ARMOR) through the plug-ins, applied unless cancelled.
	private void hit(String attackerName, String victimName, double damage)
	{
		Player attacker = this.online(attackerName);
		Player victim = this.online(victimName);
		if (attacker == null || victim == null) return;
		if (victim.isDead())
		{
			this.say(victim.getName() + " is dead.");
			return;
		}
		EntityDamageEvent event = victim.hurt(attacker, DamageCause.ENTITY_ATTACK, damage);
		attacker.setTicksSinceLastSwing(0);
		if (event.isCancelled())
		{
			this.say("The hit of " + attacker.getName() + " on " + victim.getName() + " was cancelled.");
			return;
		}
		this.say(String.format(Locale.ROOT, "%s took %.2f damage from %s: health %.2f/%.2f", victim.getName(), event.getFinalDamage(), attacker.getName(), victim.getHealth(), victim.getMaxHealth()));
	}
}
