/*
 * Registers a configurable shapeless recipe for one dragons breath while breathCraftingWorlds is
 * non-empty, and blocks crafting it in worlds outside that set; the recipe is rebuilt from config
 * each time the base class adds it.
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

public class EngineCraftingDragonsbreath extends EngineCraftingAbstract
{
	// -------------------------------------------- //
	// INSTANCE & CONSTRUCT
	// -------------------------------------------- //
	
	private static final EngineCraftingDragonsbreath i = new EngineCraftingDragonsbreath();
	public static EngineCraftingDragonsbreath get() { return i; }
	
	public EngineCraftingDragonsbreath()
	{
		this.setDescription("dragons breath");
	}
	
	// -------------------------------------------- //
	// OVERRIDE
	// -------------------------------------------- //
	
	@Override
	public List<ShapelessRecipe> getRecipes()
	{
		ItemStack result = new ItemStack(Material.DRAGONS_BREATH);
		ShapelessRecipe recipe = new ShapelessRecipe(result);
		// Each config entry adds its count of that material as ingredients, so an entry mapping a
		// material to 2 needs two of it in the grid.
		for (Map.Entry<Material, Integer> entry : MConf.get().breathCraftingRecipe.entrySet())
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
		return MConf.get().breathCraftingWorlds;
	}
	
	@Override
	public boolean isOurs(ItemStack result)
	{
		// Unlike the apple engines, the data value is not checked, so any recipe yielding a single
		// dragons breath without item meta counts as ours.
		if (result.getType() != Material.DRAGONS_BREATH) return false;
		if (result.getAmount() != 1) return false;
		if (result.hasItemMeta()) return false;
		return true;
	}
}
