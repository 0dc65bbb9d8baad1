// Stand-in of the game server's API: an online (or remembered) player; its messages print as "[NAME] text".
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.permissions.PermissibleBase;
import org.bukkit.permissions.PermissionAttachment;
import org.bukkit.permissions.PermissionAttachmentInfo;
import org.bukkit.plugin.Plugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.scoreboard.Scoreboard;

public class Player extends HumanEntity implements CommandSender
{
	// -------------------------------------------- //
	// FIELDS
	// -------------------------------------------- //

	private final Server server;
	private final PermissibleBase perm = new PermissibleBase(this);
	private boolean online = false;
	private String displayName = null;
	private boolean sprinting = false;
	private boolean sneaking = false;
	private int foodLevel = 20;
	private int level = 0;
	private float exp = 0;
	private int totalExperience = 0;
	private Scoreboard scoreboard = null;

	public Player(Server server, String name, UUID uniqueId, Location location)
	{
		super(name, location, uniqueId);
		this.server = server;
	}

	// -------------------------------------------- //
	// STATE
	// -------------------------------------------- //

	public boolean isOnline() { return this.online; }

	// Stand-in only: the server marks joins and quits; an online player is listed in its world.
	public void setOnline(boolean online)
	{
		this.online = online;
		if (online)
		{
			this.getWorld().addEntity(this);
		}
		else
		{
			this.getWorld().removeEntity(this);
		}
	}

	@Override
	protected boolean isInWorld()
	{
		return this.online;
	}

	@Override public boolean isDead() { return this.dead; }

	public String getDisplayName() { return this.displayName == null ? this.getName() : this.displayName; }
	public void setDisplayName(String name) { this.displayName = name; }
	public boolean isSprinting() { return this.sprinting; }
	public void setSprinting(boolean sprinting) { this.sprinting = sprinting; }
	public int getLevel() { return this.level; }
	public void setLevel(int level) { this.level = level; }
	public void setExp(float exp) { this.exp = exp; }

	public Scoreboard getScoreboard()
	{
		if (this.scoreboard == null) this.scoreboard = this.server.getScoreboardManager().getMainScoreboard();
		return this.scoreboard;
	}

	public void setScoreboard(Scoreboard scoreboard)
	{
		// Null is accepted here, where CraftBukkit rejects a null scoreboard with
		// IllegalArgumentException.
		this.scoreboard = scoreboard;
	}

	@Override
	public double getEyeHeight()
	{
		return this.sneaking ? 1.54 : 1.62;
	}

	// Moving to another world fires PlayerChangedWorldEvent.
	@Override
	public boolean teleport(Location location)
	{
		// No PlayerTeleportEvent is fired, so no plug-in can cancel or redirect the move as it can
		// on the server.
		World from = this.getWorld();
		super.teleport(location);
		if (from != location.getWorld() && this.online) Bukkit.getPluginManager().callEvent(new PlayerChangedWorldEvent(this, from));
		return true;
	}

	// There is no client to send the inventory to.
	public void updateInventory()
	{
	}

	// -------------------------------------------- //
	// OUTPUT
	// -------------------------------------------- //

	@Override
	public void sendMessage(String message)
	{
		if (message == null || !this.online) return;
		for (String line : message.split("\n", -1))
		{
			this.server.print("[" + this.getName() + "] " + line);
		}
	}

	public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra)
	{
		if (!this.online) return;
		// Nothing is sent to a client; the particle only appears as a printed line, and only while
		// online.
		this.server.print("[effect] particle " + particle.name() + " at " + location + " count " + count + " offset " + offsetX + "," + offsetY + "," + offsetZ + " extra " + extra + " to " + this.getName());
	}

	// -------------------------------------------- //
	// DEATH AND RESPAWN
	// -------------------------------------------- //

	// Drops are copies of the inventory; the inventory is cleared and the level zeroed unless kept;
	// the death message goes to everyone online and the console. The player stays dead until respawn().
	@Override
	protected void die()
	{
		this.dead = true;
		this.health = 0;
		for (PotionEffect effect : this.getActivePotionEffects()) this.removePotionEffect(effect.getType());
		List<ItemStack> drops = new ArrayList<>();
		for (ItemStack item : this.getInventory().getContents())
		{
			if (item != null) drops.add(item.clone());
		}
		int droppedExp = Math.min(this.level * 7, 100);
		PlayerDeathEvent event = new PlayerDeathEvent(this, drops, droppedExp, this.getDeathMessage());
		Bukkit.getPluginManager().callEvent(event);
		if (!event.getKeepInventory()) this.getInventory().clear();
		if (!event.getKeepLevel())
		{
			this.level = 0;
			this.exp = 0;
			this.totalExperience = 0;
		}
		for (ItemStack drop : event.getDrops())
		{
			if (drop != null) this.getWorld().dropItem(this.getLocation(), drop);
		}
		this.setFireTicks(0);
		this.setFallDistance(0);
		String message = event.getDeathMessage();
		if (message != null && !message.isEmpty()) this.server.broadcastMessage(message);
	}

	// Like the game's, it names players by their name, not the display name a plug-in may set.
	private String getDeathMessage()
	{
		EntityDamageEvent cause = this.getLastDamageCause();
		if (cause instanceof EntityDamageByEntityEvent)
		{
			Entity damager = ((EntityDamageByEntityEvent) cause).getDamager();
			if (damager instanceof Projectile && ((Projectile) damager).getShooter() instanceof Entity)
			{
				return this.getName() + " was shot by " + ((Entity) ((Projectile) damager).getShooter()).getName();
			}
			return this.getName() + " was slain by " + damager.getName();
		}
		return this.getName() + " died";
	}

	// Stand-in only: the respawn button: fires PlayerRespawnEvent and brings the player back with full health.
	public void respawn()
	{
		if (!this.dead) return;
		PlayerRespawnEvent event = new PlayerRespawnEvent(this, this.getWorld().getSpawnLocation(), false);
		Bukkit.getPluginManager().callEvent(event);
		this.dead = false;
		this.health = this.getMaxHealth();
		this.foodLevel = 20;
		this.setNoDamageTicks(0);
		this.teleport(event.getRespawnLocation());
	}

	// -------------------------------------------- //
	// PERMISSIONS
	// -------------------------------------------- //

	@Override public boolean isOp() { return this.server.isOp(this.getName()); }
	public void setOp(boolean value) { this.server.setOp(this.getName(), value); }
	@Override public boolean hasPermission(String name) { return this.perm.hasPermission(name); }
	@Override public PermissionAttachment addAttachment(Plugin plugin) { return this.perm.addAttachment(plugin); }

	@Override
	public PermissionAttachment addAttachment(Plugin plugin, String name, boolean value)
	{
		PermissionAttachment ret = this.perm.addAttachment(plugin);
		ret.setPermission(name, value);
		return ret;
	}

	/**
	 * This does nothing here; in Bukkit it rebuilds the effective permissions from defaults and
	 * attachments.
	 */
	@Override public void recalculatePermissions() { }
	@Override public Set<PermissionAttachmentInfo> getEffectivePermissions() { return this.perm.getEffectivePermissions(); }

	@Override
	public String toString()
	{
		return "Player{name=" + this.getName() + "}";
	}
}
