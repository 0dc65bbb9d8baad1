// Stand-in of the game server's API: a world made on demand by name; blocks are AIR unless set.
package org.bukkit;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.block.Block;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.EnderPearl;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LightningStrike;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.ThrownPotion;
import org.bukkit.entity.TippedArrow;
import org.bukkit.inventory.ItemStack;

/**
 * Blocks sit in a map keyed by coordinates and entities in a list. Effects only become lines
 * printed through the server. Unlike a real world, nothing is generated, so every block not set
 * reads AIR, and sounds, particles and lightning effects show nothing in the world.
 */
public class World
{
	private final Server server;
	private final String name;
	private final UUID uid;
	private final Map<List<Integer>, Material> blocks = new HashMap<>();
	private final List<Entity> entities = new ArrayList<>();

	public World(Server server, String name)
	{
		this.server = server;
		this.name = name;
		this.uid = UUID.nameUUIDFromBytes(("World:" + name).getBytes(StandardCharsets.UTF_8));
	}

	public String getName() { return this.name; }
	/**
	 * The spawn is always 0,64,0 here, while Bukkit gives the spawn point stored for the world.
	 */
	public Location getSpawnLocation() { return new Location(this, 0, 64, 0); }

	// -------------------------------------------- //
	// BLOCKS
	// -------------------------------------------- //

	public Block getBlockAt(int x, int y, int z)
	{
		return new Block(this, x, y, z);
	}

	public Block getBlockAt(Location location)
	{
		return this.getBlockAt(location.getBlockX(), location.getBlockY(), location.getBlockZ());
	}

	// Stand-in only: the block store behind Block.getType / setType.
	public Material getTypeAt(int x, int y, int z)
	{
		Material ret = this.blocks.get(List.of(x, y, z));
		return ret == null ? Material.AIR : ret;
	}

	public void setTypeAt(int x, int y, int z, Material type)
	{
		if (type == null || type == Material.AIR)
		{
			this.blocks.remove(List.of(x, y, z));
		}
		else
		{
			this.blocks.put(List.of(x, y, z), type);
		}
	}

	// -------------------------------------------- //
	// ENTITIES
	// -------------------------------------------- //

	public List<Entity> getEntities()
	{
		return new ArrayList<>(this.entities);
	}

	// Stand-in only: entities enter and leave the world through these.
	public void addEntity(Entity entity)
	{
		if (!this.entities.contains(entity)) this.entities.add(entity);
	}

	public void removeEntity(Entity entity)
	{
		this.entities.remove(entity);
	}

	public Item dropItem(Location location, ItemStack item)
	{
		Item ret = new Item(location, item.clone());
		this.addEntity(ret);
		this.server.print("[world] dropped " + item + " at " + location);
		return ret;
	}

	public Entity spawnEntity(Location loc, EntityType type)
	{
		Entity ret;
		switch (type)
		{
			case ARROW: ret = new Arrow(loc); break;
			case TIPPED_ARROW: ret = new TippedArrow(loc); break;
			case SPLASH_POTION: ret = new ThrownPotion(loc); break;
			case ENDER_PEARL: ret = new EnderPearl(loc); break;
			case LIGHTNING: ret = new LightningStrike(loc, false); break;
			// Every type not listed above gives a plain LivingEntity, where Bukkit spawns the
			// entity class that matches the type.
			default: ret = new LivingEntity(type, loc); break;
		}
		this.addEntity(ret);
		return ret;
	}

	// -------------------------------------------- //
	// EFFECTS
	// -------------------------------------------- //

	public LightningStrike strikeLightningEffect(Location loc)
	{
		this.server.print("[effect] lightning at " + loc);
		return new LightningStrike(loc, true);
	}

	public void playSound(Location location, Sound sound, float volume, float pitch)
	{
		this.server.print("[effect] sound " + sound.name() + " at " + location + " volume " + volume + " pitch " + pitch);
	}

	public void spawnParticle(Particle particle, Location location, int count)
	{
		this.spawnParticle(particle, location, count, 0, 0, 0, 1);
	}

	public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra)
	{
		this.server.print("[effect] particle " + particle.name() + " at " + location + " count " + count + " offset " + offsetX + "," + offsetY + "," + offsetZ + " extra " + extra);
	}

	@Override
	public String toString()
	{
		return "World{name=" + this.name + "}";
	}
}
