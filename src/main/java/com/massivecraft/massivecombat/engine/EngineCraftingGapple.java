/*
 * Registers a configurable shapeless recipe for one god apple, a golden apple with data value 1,
 * while gappleCraftingWorlds is non-empty, and blocks crafting it in worlds outside that set.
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

public class EngineCraftingGapple extends EngineCraftingAbstract
{
	// -------------------------------------------- //
	// INSTANCE & CONSTRUCT
	// -------------------------------------------- //
	
	private static final EngineCraftingGapple i = new EngineCraftingGapple();
	public static EngineCraftingGapple get() { return i; }
	
	public EngineCraftingGapple()
	{
		this.setDescription("god apple");
	}
	
	// -------------------------------------------- //
	// OVERRIDE
	// -------------------------------------------- //
	
	@Override
	public List<ShapelessRecipe> getRecipes()
	{
		ItemStack result = new ItemStack(Material.GOLDEN_APPLE, 1, (short)1);
		ShapelessRecipe recipe = new ShapelessRecipe(result);
		// The recipe is rebuilt from the current config map on every call, and the base update
		// removes and re-adds it each period, so config edits take effect at the next periodic
		// update.
		for (Map.Entry<Material, Integer> entry : MConf.get().gappleCraftingRecipe.entrySet())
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
		return MConf.get().gappleCraftingWorlds;
	}
	
	@Override
	public boolean isOurs(ItemStack result)
	{
		if (result.getType() != Material.GOLDEN_APPLE) return false;
		// Data value 1 keeps this from matching the plain golden apple recipe handled by the apple
		// engine, and the apple engine's check for 0 keeps it from matching this one.
		if (result.getDurability() != 1) return false;
		if (result.getAmount() != 1) return false;
		if (result.hasItemMeta()) return false;
		return true;
	}

}
