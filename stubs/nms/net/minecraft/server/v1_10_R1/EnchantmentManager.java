// Stand-in of the server internals for version v1_10_R1: enchantment lookups.
package net.minecraft.server.v1_10_R1;

import net.minecraft.server.Enchantment;

public class EnchantmentManager
{
	// The damage bonus of the item's enchantments against the monster type.
	public static float a(ItemStack item, EnumMonsterType type)
	{
		if (item == null) return 0F;
		return item.damageBonus(type == null ? EnumMonsterType.UNDEFINED.name() : type.name());
	}

	public static int getEnchantmentLevel(Enchantment enchantment, ItemStack item)
	{
		if (item == null || enchantment == null) return 0;
		return item.enchantmentLevel(enchantment.getBukkit());
	}
}
