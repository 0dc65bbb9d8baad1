// Stand-in of the server internals (shared by the stand-in versions v1_9_R1 to v1_11_R1): the state every entity handle copies from its Bukkit entity.
package net.minecraft.server;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

public abstract class EntityBase
{
	// The live Bukkit entity the methods delegate to.
	protected final org.bukkit.entity.Entity bukkit;

	// Copied when the handle is made.
	public float fallDistance;
	public boolean onGround;
	public double locX;
	public double locY;
	public double locZ;
	public double motX;
	public double motY;
	public double motZ;
	public World world;

	protected EntityBase(org.bukkit.entity.Entity bukkit)
	{
		this.bukkit = bukkit;
		this.fallDistance = bukkit.getFallDistance();
		this.onGround = bukkit.isOnGround();
		Location location = bukkit.getLocation();
		this.locX = location.getX();
		this.locY = location.getY();
		this.locZ = location.getZ();
		Vector velocity = bukkit.getVelocity();
		this.motX = velocity.getX();
		this.motY = velocity.getY();
		this.motZ = velocity.getZ();
		this.world = location.getWorld() == null ? null : new World(location.getWorld());
	}

	public boolean isInWater()
	{
		return this.bukkit.isInWater();
	}

	public boolean isPassenger()
	{
		return this.bukkit.isInsideVehicle();
	}

	public boolean isSprinting()
	{
		return this.bukkit instanceof Player && ((Player) this.bukkit).isSprinting();
	}

	// The game's monster type by entity type: UNDEAD, ARTHROPOD or UNDEFINED.
	protected String monsterTypeName()
	{
		String type = this.bukkit.getType().name();
		if (type.contains("ZOMBIE") || type.contains("SKELETON") || type.equals("WITHER") || type.equals("HUSK") || type.equals("STRAY")) return "UNDEAD";
		if (type.equals("SPIDER") || type.equals("CAVE_SPIDER") || type.equals("SILVERFISH") || type.equals("ENDERMITE")) return "ARTHROPOD";
		return "UNDEFINED";
	}

	// On a ladder or a vine at the feet.
	protected boolean climbing()
	{
		String type = this.bukkit.getLocation().getBlock().getType().name();
		return type.equals("LADDER") || type.equals("VINE");
	}

	// The game's attack strength: clamp((ticks since the last swing + adjust) / (20 / attack speed), 0, 1).
	protected float attackStrength(float adjustTicks)
	{
		HumanEntity human = (HumanEntity) this.bukkit;
		AttributeInstance attribute = human.getAttribute(Attribute.GENERIC_ATTACK_SPEED);
		double speed = attribute == null ? 4D : attribute.getValue();
		float cooldown = (float) (20D / speed);
		float strength = (human.getTicksSinceLastSwing() + adjustTicks) / cooldown;
		if (strength < 0F) return 0F;
		if (strength > 1F) return 1F;
		return strength;
	}

	protected org.bukkit.inventory.ItemStack bukkitItemInMainHand()
	{
		return ((HumanEntity) this.bukkit).getInventory().getItemInMainHand();
	}

	// The crit particles at the target.
	protected void showCritParticles(EntityBase target)
	{
		if (target == null || target.world == null) return;
		target.world.particle(Particle.CRIT, target.locX, target.locY, target.locZ, 1);
	}
}
