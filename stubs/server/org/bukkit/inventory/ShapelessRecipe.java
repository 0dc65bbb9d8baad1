// Stand-in of the game server's API: a shapeless crafting recipe (a result and up to nine ingredients).
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;

/**
 * No nine-ingredient cap in this stub, while Bukkit throws IllegalArgumentException beyond nine
 * ingredients.
 */
public class ShapelessRecipe implements Recipe
{
	private final ItemStack output;
	private final List<ItemStack> ingredients = new ArrayList<>();

	public ShapelessRecipe(ItemStack result)
	{
		this.output = new ItemStack(result);
	}

	public ShapelessRecipe addIngredient(int count, Material ingredient)
	{
		return this.addIngredient(count, ingredient, 0);
	}

	public ShapelessRecipe addIngredient(int count, Material ingredient, int rawdata)
	{
		while (count-- > 0)
		{
			this.ingredients.add(new ItemStack(ingredient, 1, (short) rawdata));
		}
		return this;
	}

	@Override
	public ItemStack getResult()
	{
		return this.output.clone();
	}

	@Override
	public String toString()
	{
		return "ShapelessRecipe{" + this.output + " <- " + this.ingredients + "}";
	}

}
