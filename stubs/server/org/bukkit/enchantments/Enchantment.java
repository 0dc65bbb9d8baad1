// Stand-in of the game server's API: enchantments with the game's maximum levels.
package org.bukkit.enchantments;

public class Enchantment
{
	/**
	 * Only these four exist here; the real class defines many more and can look them up.
	 */
	public static final Enchantment DAMAGE_ALL = new Enchantment("DAMAGE_ALL", 5);
	public static final Enchantment DAMAGE_UNDEAD = new Enchantment("DAMAGE_UNDEAD", 5);
	public static final Enchantment DAMAGE_ARTHROPODS = new Enchantment("DAMAGE_ARTHROPODS", 5);
	public static final Enchantment ARROW_DAMAGE = new Enchantment("ARROW_DAMAGE", 5);

	private final String name;
	private final int maxLevel;

	protected Enchantment(String name, int maxLevel)
	{
		this.name = name;
		this.maxLevel = maxLevel;
	}

	public int getMaxLevel() { return this.maxLevel; }

	@Override
	public String toString()
	{
		return "Enchantment[" + this.name + "]";
	}

}
