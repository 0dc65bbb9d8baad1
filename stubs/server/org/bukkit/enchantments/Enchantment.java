// Stand-in of the game server's API: enchantments with the game's maximum levels.
package org.bukkit.enchantments;

public class Enchantment
{
	public static final Enchantment PROTECTION_ENVIRONMENTAL = new Enchantment("PROTECTION_ENVIRONMENTAL", 4);
	public static final Enchantment PROTECTION_FIRE = new Enchantment("PROTECTION_FIRE", 4);
	public static final Enchantment PROTECTION_FALL = new Enchantment("PROTECTION_FALL", 4);
	public static final Enchantment PROTECTION_EXPLOSIONS = new Enchantment("PROTECTION_EXPLOSIONS", 4);
	public static final Enchantment PROTECTION_PROJECTILE = new Enchantment("PROTECTION_PROJECTILE", 4);
	public static final Enchantment THORNS = new Enchantment("THORNS", 3);
	public static final Enchantment DAMAGE_ALL = new Enchantment("DAMAGE_ALL", 5);
	public static final Enchantment DAMAGE_UNDEAD = new Enchantment("DAMAGE_UNDEAD", 5);
	public static final Enchantment DAMAGE_ARTHROPODS = new Enchantment("DAMAGE_ARTHROPODS", 5);
	public static final Enchantment KNOCKBACK = new Enchantment("KNOCKBACK", 2);
	public static final Enchantment FIRE_ASPECT = new Enchantment("FIRE_ASPECT", 2);
	public static final Enchantment DURABILITY = new Enchantment("DURABILITY", 3);
	public static final Enchantment ARROW_DAMAGE = new Enchantment("ARROW_DAMAGE", 5);
	public static final Enchantment ARROW_KNOCKBACK = new Enchantment("ARROW_KNOCKBACK", 2);
	public static final Enchantment ARROW_FIRE = new Enchantment("ARROW_FIRE", 1);
	public static final Enchantment ARROW_INFINITE = new Enchantment("ARROW_INFINITE", 1);

	private final String name;
	private final int maxLevel;

	protected Enchantment(String name, int maxLevel)
	{
		this.name = name;
		this.maxLevel = maxLevel;
	}

	public String getName() { return this.name; }
	public int getMaxLevel() { return this.maxLevel; }

	@Override
	public String toString()
	{
		return "Enchantment[" + this.name + "]";
	}

}
