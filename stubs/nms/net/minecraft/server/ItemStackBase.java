// Stand-in of the server internals (shared by the stand-in versions v1_9_R1 to v1_11_R1): an item stack read from a Bukkit item.
package net.minecraft.server;

public abstract class ItemStackBase
{
	protected final org.bukkit.inventory.ItemStack bukkit;

	protected ItemStackBase(org.bukkit.inventory.ItemStack bukkit)
	{
		this.bukkit = bukkit;
	}

	public int enchantmentLevel(org.bukkit.enchantments.Enchantment enchantment)
	{
		if (this.bukkit == null || enchantment == null) return 0;
		return this.bukkit.getEnchantmentLevel(enchantment);
	}

	// The game's damage bonus of the enchantments against a monster type (1.9+): sharpness 1 + 0.5 * (level - 1), smite and bane 2.5 * level.
	public float damageBonus(String monsterType)
	{
		float ret = 0F;
		int sharpness = this.enchantmentLevel(org.bukkit.enchantments.Enchantment.DAMAGE_ALL);
		if (sharpness > 0) ret += 1F + 0.5F * (sharpness - 1);
		if ("UNDEAD".equals(monsterType)) ret += 2.5F * this.enchantmentLevel(org.bukkit.enchantments.Enchantment.DAMAGE_UNDEAD);
		if ("ARTHROPOD".equals(monsterType)) ret += 2.5F * this.enchantmentLevel(org.bukkit.enchantments.Enchantment.DAMAGE_ARTHROPODS);
		return ret;
	}
}
