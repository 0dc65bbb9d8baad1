// Stand-in of the server internals for version v1_9_R1: the enchantments in use.
package net.minecraft.server.v1_9_R1;

import net.minecraft.server.Enchantment;

public class Enchantments
{
	public static final Enchantment ARROW_DAMAGE = new Enchantment(org.bukkit.enchantments.Enchantment.ARROW_DAMAGE);
}
