// Stand-in of the server internals (shared by the stand-in versions v1_9_R1 to v1_11_R1): an enchantment, named by its Bukkit enchantment.
package net.minecraft.server;

public class Enchantment
{
	private final org.bukkit.enchantments.Enchantment bukkit;

	public Enchantment(org.bukkit.enchantments.Enchantment bukkit)
	{
		this.bukkit = bukkit;
	}

	public org.bukkit.enchantments.Enchantment getBukkit()
	{
		return this.bukkit;
	}
}
