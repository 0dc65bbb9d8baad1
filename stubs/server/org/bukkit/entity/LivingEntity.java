// Stand-in of the game server's API: a living entity with health, damage, attributes and potion effects.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityDamageEvent.DamageModifier;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.projectiles.ProjectileSource;
import org.bukkit.util.Vector;

import com.google.common.base.Function;
import com.google.common.base.Functions;

public class LivingEntity extends Entity implements ProjectileSource
{
	// -------------------------------------------- //
	// FIELDS
	// -------------------------------------------- //

	protected double health;
	protected boolean dead = false;
	private double lastDamage = 0;
	private int noDamageTicks = 0;
	private int maximumNoDamageTicks = 20;
	private Player killer = null;
	private final Map<Attribute, AttributeInstance> attributes = new EnumMap<>(Attribute.class);
	private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();

	public LivingEntity(EntityType type, Location location)
	{
		this(type, location, UUID.randomUUID());
	}

	protected LivingEntity(EntityType type, Location location, UUID uniqueId)
	{
		super(type, location, uniqueId);
		this.health = this.getMaxHealth();
	}

	// -------------------------------------------- //
	// ATTRIBUTES
	// -------------------------------------------- //

	// Made on demand with the game's base value; null when this kind of entity lacks the attribute.
	public AttributeInstance getAttribute(Attribute attribute)
	{
		AttributeInstance ret = this.attributes.get(attribute);
		if (ret != null) return ret;
		Double base = this.getAttributeBase(attribute);
		if (base == null) return null;
		ret = new AttributeInstance(attribute, base);
		this.attributes.put(attribute, ret);
		return ret;
	}

	protected Double getAttributeBase(Attribute attribute)
	{
		return attribute.getDefaultValue();
	}

	private double getAttributeValue(Attribute attribute)
	{
		AttributeInstance instance = this.getAttribute(attribute);
		return instance == null ? 0 : instance.getValue();
	}

	// -------------------------------------------- //
	// HEALTH
	// -------------------------------------------- //

	public double getHealth() { return this.health; }

	// Health 0 kills.
	public void setHealth(double health)
	{
		// Any value is taken here, negative or above the maximum, where CraftBukkit throws
		// IllegalArgumentException outside 0 to getMaxHealth(); a dead entity ignores the call.
		if (this.dead) return;
		this.health = health;
		if (health <= 0) this.die();
	}

	public double getMaxHealth()
	{
		return this.getAttributeValue(Attribute.GENERIC_MAX_HEALTH);
	}

	@Override
	public boolean isDead() { return this.dead || super.isDead(); }

	public void setLastDamage(double damage) { this.lastDamage = damage; }
	public int getNoDamageTicks() { return this.noDamageTicks; }
	public void setNoDamageTicks(int ticks) { this.noDamageTicks = ticks; }

	// -------------------------------------------- //
	// DAMAGE
	// -------------------------------------------- //

	// Stand-in only: a damage event with BASE = amount and ARMOR from this entity's armor attributes,
	// fired through the plug-in manager and applied unless cancelled.
	public EntityDamageEvent hurt(Entity damager, DamageCause cause, double amount)
	{
		Map<DamageModifier, Double> modifiers = new EnumMap<>(DamageModifier.class);
		Map<DamageModifier, Function<? super Double, Double>> functions = new EnumMap<>(DamageModifier.class);
		modifiers.put(DamageModifier.BASE, amount);
		functions.put(DamageModifier.BASE, Functions.constant(-0.0));
		Function<Double, Double> armor = new Function<Double, Double>()
		{
			@Override
			public Double apply(Double damage)
			{
				return -(damage - LivingEntity.this.getDamageAfterArmor(damage));
			}
		};
		modifiers.put(DamageModifier.ARMOR, armor.apply(amount));
		functions.put(DamageModifier.ARMOR, armor);
		EntityDamageEvent event;
		if (damager == null)
		{
			event = new EntityDamageEvent(this, cause, modifiers, functions);
		}
		else
		{
			event = new EntityDamageByEntityEvent(damager, this, cause, modifiers, functions);
		}
		Bukkit.getPluginManager().callEvent(event);
		if (!event.isCancelled()) this.applyDamage(event);
		return event;
	}

	// The game's armor rule: armor less damage / (2 + toughness / 4), at least a fifth of the armor and
	// at most 20, takes 4% off per point.
	public double getDamageAfterArmor(double damage)
	{
		double armor = this.getAttributeValue(Attribute.GENERIC_ARMOR);
		double toughness = this.getAttributeValue(Attribute.GENERIC_ARMOR_TOUGHNESS);
		double f = 2.0 + toughness / 4.0;
		double points = Math.min(Math.max(armor - damage / f, armor * 0.2), 20.0);
		return damage * (1.0 - points / 25.0);
	}

	// Stand-in only: applies an uncancelled damage event: health falls by the final damage, and at 0 the entity dies.
	public void applyDamage(EntityDamageEvent event)
	{
		// noDamageTicks is set below but not consulted here, so a second hit inside the window
		// takes full effect; in the game such a hit is ignored unless it exceeds the last damage,
		// and then only the difference applies.
		if (this.isDead()) return;
		this.lastDamage = event.getDamage();
		this.setLastDamageCause(event);
		this.noDamageTicks = this.maximumNoDamageTicks;
		if (event instanceof EntityDamageByEntityEvent)
		{
			Entity damager = ((EntityDamageByEntityEvent) event).getDamager();
			if (damager instanceof Projectile && ((Projectile) damager).getShooter() instanceof Entity) damager = (Entity) ((Projectile) damager).getShooter();
			if (damager instanceof Player) this.killer = (Player) damager;
		}
		double after = Math.max(0, this.health - Math.max(0, event.getFinalDamage()));
		this.health = Math.min(after, this.getMaxHealth());
		if (this.health <= 0) this.die();
	}

	protected void die()
	{
		this.dead = true;
		this.health = 0;
		this.effects.clear();
		// The death event here starts with no drops and 0 experience, where on the server it
		// carries the entity's loot and experience.
		EntityDeathEvent event = new EntityDeathEvent(this, new ArrayList<org.bukkit.inventory.ItemStack>(), 0);
		Bukkit.getPluginManager().callEvent(event);
		for (org.bukkit.inventory.ItemStack drop : event.getDrops()) this.getWorld().dropItem(this.getLocation(), drop);
		this.getWorld().removeEntity(this);
	}

	// -------------------------------------------- //
	// EYES
	// -------------------------------------------- //

	public double getEyeHeight()
	{
		// Every kind of living entity gets the same height here; on the server it depends on the
		// entity's type and size.
		return 1.62;
	}

	public Location getEyeLocation()
	{
		return this.getLocation().add(0, this.getEyeHeight(), 0);
	}

	// -------------------------------------------- //
	// POTION EFFECTS
	// -------------------------------------------- //

	public boolean addPotionEffect(PotionEffect effect)
	{
		return this.addPotionEffect(effect, false);
	}

	public boolean addPotionEffect(PotionEffect effect, boolean force)
	{
		if (this.effects.containsKey(effect.getType()))
		{
			if (!force) return false;
			this.effects.remove(effect.getType());
		}
		this.effects.put(effect.getType(), effect);
		return true;
	}

	public boolean hasPotionEffect(PotionEffectType type)
	{
		return this.effects.containsKey(type);
	}

	public void removePotionEffect(PotionEffectType type)
	{
		this.effects.remove(type);
	}

	public Collection<PotionEffect> getActivePotionEffects()
	{
		return new ArrayList<>(this.effects.values());
	}

	// -------------------------------------------- //
	// PROJECTILES
	// -------------------------------------------- //

	@Override
	public <T extends Projectile> T launchProjectile(Class<? extends T> projectile)
	{
		double speed = Arrow.class.isAssignableFrom(projectile) ? 3.0 : 1.5;
		return this.launchProjectile(projectile, this.getEyeLocation().getDirection().multiply(speed));
	}

	// Made at the eyes, with this as the shooter; a cancelled launch event takes it out again.
	@Override
	public <T extends Projectile> T launchProjectile(Class<? extends T> projectile, Vector velocity)
	{
		T ret;
		try
		{
			ret = projectile.getConstructor(Location.class).newInstance(this.getEyeLocation());
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalArgumentException("Cannot launch " + projectile.getSimpleName(), e);
		}
		ret.setShooter(this);
		ret.setVelocity(velocity);
		this.getWorld().addEntity(ret);
		ProjectileLaunchEvent event = new ProjectileLaunchEvent(ret);
		Bukkit.getPluginManager().callEvent(event);
		if (event.isCancelled()) ret.remove();
		return ret;
	}

	// -------------------------------------------- //
	// TICK
	// -------------------------------------------- //

	// Stand-in only: called by the server once per tick.
	public void tick()
	{
		if (this.noDamageTicks > 0) this.noDamageTicks--;
	}
}
