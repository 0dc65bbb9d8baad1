// Stand-in of the game server's API: an entity with plain state (place, velocity, fall, ground, water, vehicle, metadata).
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.metadata.Metadatable;
import org.bukkit.plugin.Plugin;
import org.bukkit.util.Vector;

public class Entity implements Metadatable
{
	private final UUID uniqueId;
	private final EntityType type;
	protected Location location;
	private Vector velocity = new Vector(0, 0, 0);
	private float fallDistance = 0;
	private boolean onGround = true;
	private boolean inWater = false;
	private Entity vehicle = null;
	private Entity passenger = null;
	private int fireTicks = -20;
	private boolean removed = false;
	private EntityDamageEvent lastDamageCause = null;
	private final Map<String, Map<Plugin, MetadataValue>> metadata = new LinkedHashMap<>();

	public Entity(EntityType type, Location location)
	{
		this(type, location, UUID.randomUUID());
	}

	protected Entity(EntityType type, Location location, UUID uniqueId)
	{
		this.type = type;
		this.location = location.clone();
		this.uniqueId = uniqueId;
	}

	// -------------------------------------------- //
	// IDENTITY
	// -------------------------------------------- //

	public UUID getUniqueId() { return this.uniqueId; }
	public EntityType getType() { return this.type; }

	public String getName()
	{
		String name = this.type.name().toLowerCase().replace('_', ' ');
		return Character.toUpperCase(name.charAt(0)) + name.substring(1);
	}

	// Stand-in only: a fresh snapshot of the server-internal entity for the running version (null if unknown).
	public Object getHandle()
	{
		return net.minecraft.server.NmsHandles.of(this, Bukkit.getServer().getNmsVersion());
	}

	// -------------------------------------------- //
	// PLACE AND MOTION
	// -------------------------------------------- //

	public Location getLocation() { return this.location.clone(); }
	public World getWorld() { return this.location.getWorld(); }

	/**
	 * This always returns true and leaves vehicle and passenger links as they are, where
	 * CraftBukkit returns false for a dead entity or one carrying a passenger and dismounts a
	 * riding one.
	 */
	public boolean teleport(Location location)
	{
		World from = this.getWorld();
		this.location = location.clone();
		if (from != location.getWorld() && this.isInWorld())
		{
			from.removeEntity(this);
			location.getWorld().addEntity(this);
		}
		return true;
	}

	// Whether the entity is currently listed in its world.
	protected boolean isInWorld()
	{
		return !this.removed;
	}

	public Vector getVelocity() { return this.velocity.clone(); }
	public void setVelocity(Vector velocity) { this.velocity = velocity.clone(); }
	public float getFallDistance() { return this.fallDistance; }
	public void setFallDistance(float distance) { this.fallDistance = distance; }
	public boolean isOnGround() { return this.onGround; }
	// Stand-in only: plain state.
	public void setOnGround(boolean onGround) { this.onGround = onGround; }
	// Stand-in only: plain state.
	public boolean isInWater() { return this.inWater; }
	public void setInWater(boolean inWater) { this.inWater = inWater; }
	public void setFireTicks(int ticks) { this.fireTicks = ticks; }

	// -------------------------------------------- //
	// VEHICLE
	// -------------------------------------------- //

	public boolean eject()
	{
		if (this.passenger == null) return false;
		this.passenger.vehicle = null;
		this.passenger = null;
		return true;
	}

	public boolean isInsideVehicle() { return this.vehicle != null; }

	public boolean leaveVehicle()
	{
		if (this.vehicle == null) return false;
		return this.vehicle.eject();
	}

	// -------------------------------------------- //
	// LIFE
	// -------------------------------------------- //

	public void remove()
	{
		this.removed = true;
		this.eject();
		this.leaveVehicle();
		this.getWorld().removeEntity(this);
	}

	public boolean isDead() { return this.removed; }

	public EntityDamageEvent getLastDamageCause() { return this.lastDamageCause; }
	public void setLastDamageCause(EntityDamageEvent event) { this.lastDamageCause = event; }

	// -------------------------------------------- //
	// METADATA
	// -------------------------------------------- //

	@Override
	public void setMetadata(String metadataKey, MetadataValue newMetadataValue)
	{
		// A null owning plugin is stored like any other key here, where Bukkit's metadata store
		// rejects it with IllegalArgumentException.
		Plugin owner = newMetadataValue.getOwningPlugin();
		this.metadata.computeIfAbsent(metadataKey, k -> new LinkedHashMap<>()).put(owner, newMetadataValue);
	}

	@Override
	public List<MetadataValue> getMetadata(String metadataKey)
	{
		Map<Plugin, MetadataValue> values = this.metadata.get(metadataKey);
		return values == null ? new ArrayList<MetadataValue>() : new ArrayList<>(values.values());
	}

	@Override
	public void removeMetadata(String metadataKey, Plugin owningPlugin)
	{
		Map<Plugin, MetadataValue> values = this.metadata.get(metadataKey);
		if (values == null) return;
		values.remove(owningPlugin);
		if (values.isEmpty()) this.metadata.remove(metadataKey);
	}

	@Override
	public String toString()
	{
		return this.getClass().getSimpleName() + "{" + this.getName() + "}";
	}
}
