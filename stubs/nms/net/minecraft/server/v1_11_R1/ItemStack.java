// Stand-in of the server internals for version v1_11_R1: an item stack.
package net.minecraft.server.v1_11_R1;

import net.minecraft.server.ItemStackBase;

public class ItemStack extends ItemStackBase
{
	public ItemStack(org.bukkit.inventory.ItemStack bukkit)
	{
		super(bukkit);
	}
}
