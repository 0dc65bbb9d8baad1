// Replacement of the core library: RecipeUtil, builds shapeless recipes.
package com.massivecraft.massivecore.util;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.potion.PotionData;
import org.bukkit.potion.PotionType;

public class RecipeUtil
{
	public static final int POTION_AMOUNT = 3;

	// A recipe for 3 potions (the material: potion, splash or lingering) of the type with plain meta.
	// Ingredients are Materials, one each; a short (or other number) before a Material is that ingredient's data value.
	public static ShapelessRecipe createPotion(PotionType type, Material material, boolean upgraded, boolean extended, Object... ingredients)
	{
		ItemStack result = new ItemStack(material, POTION_AMOUNT);
		PotionMeta meta = (PotionMeta) result.getItemMeta();
		meta.setBasePotionData(new PotionData(type, extended, upgraded));
		result.setItemMeta(meta);

		ShapelessRecipe ret = new ShapelessRecipe(result);
		int data = 0;
		for (Object ingredient : ingredients)
		{
			if (ingredient instanceof Number)
			{
				data = ((Number) ingredient).intValue();
			}
			else
			{
				ret.addIngredient(1, (Material) ingredient, data);
				data = 0;
			}
		}
		return ret;
	}
}
