/*
 * Registers a configurable shapeless recipe for one plain golden apple while appleCraftingWorlds
 * is non-empty, and blocks crafting it in worlds outside that set; the base class rebuilds the
 * recipe through getRecipes on each update and uses isOurs to find recipes to strip and crafts to
 * cancel.
 */
package com.massivecraft.massivecombat.engine;

import com.massivecraft.massivecombat.entity.MConf;
import com.massivecraft.massivecore.collections.WorldExceptionSet;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapelessRecipe;

public class EngineCraftingApple extends EngineCraftingAbstract
{
	// -------------------------------------------- //
	// INSTANCE & CONSTRUCT
	// -------------------------------------------- //
	
	private static final EngineCraftingApple i = new EngineCraftingApple();
	public static EngineCraftingApple get() { return i; }
	
	public EngineCraftingApple()
	{
		this.setDescription("golden apple");
	}
	
	// -------------------------------------------- //
	// OVERRIDE
	// -------------------------------------------- //
	
	@Override
	public List<ShapelessRecipe> getRecipes()
	{
		// Data value 0 is what separates this result from the god apple engine's, which uses 1.
		ItemStack result = new ItemStack(Material.GOLDEN_APPLE, 1, (short)0);
		ShapelessRecipe recipe = new ShapelessRecipe(result);
		for (Map.Entry<Material, Integer> entry : MConf.get().appleCraftingRecipe.entrySet())
		{
			Material material = entry.getKey();
			Integer amount = entry.getValue();
			recipe.addIngredient(amount, material);
		}
		return Collections.singletonList(recipe);
	}
	
	@Override
	public WorldExceptionSet getCraftingWorlds()
	{
		return MConf.get().appleCraftingWorlds;
	}
	
	@Override
	public boolean isOurs(ItemStack result)
	{
		// Matches any recipe yielding one plain golden apple, not only the one built here, so such
		// recipes are also removed on update.
		if (result.getType() != Material.GOLDEN_APPLE) return false;
		if (result.getDurability() != 0) return false;
		if (result.getAmount() != 1) return false;
		if (result.hasItemMeta()) return false;
		return true;
	}

}
