// Stand-in of the game server's API: a crafting recipe.
package org.bukkit.inventory;

public interface Recipe
{
	ItemStack getResult();
}
