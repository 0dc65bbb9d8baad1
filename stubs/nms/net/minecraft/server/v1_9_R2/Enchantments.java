// Stand-in of the server internals for version v1_9_R2: the enchantments in use.
package net.minecraft.server.v1_9_R2;

import net.minecraft.server.Enchantment;

public class Enchantments
{
	public static final Enchantment ARROW_DAMAGE = new Enchantment(org.bukkit.enchantments.Enchantment.ARROW_DAMAGE);
}
