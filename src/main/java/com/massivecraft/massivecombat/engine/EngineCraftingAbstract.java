package com.massivecraft.massivecombat.engine;

import com.massivecraft.massivecore.MassiveCore;
import com.massivecraft.massivecore.collections.WorldExceptionSet;
import com.massivecraft.massivecore.mixin.MixinMessage;
import com.massivecraft.massivecore.mixin.MixinWorld;
import com.massivecraft.massivecore.util.InventoryUtil;
import com.massivecraft.massivecore.util.MUtil;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapelessRecipe;

/**
 * Keeps the recipes registered server-wide only while the crafting world set is non-empty, and
 * cancels player crafts outside that set.
 */
public abstract class EngineCraftingAbstract extends EngineAbstract
{
	// -------------------------------------------- //
	// ABSTRACT
	// -------------------------------------------- //
	
	private String description;
	public String getDescription() { return this.description; }
	public void setDescription(String description) { this.description = description; }
	
	private List<ShapelessRecipe> recipes;
	public List<ShapelessRecipe> getRecipes() { return this.recipes; }
	public void setRecipes(List<ShapelessRecipe> recipes) { this.recipes = recipes; }
	public void setRecipes(ShapelessRecipe... recipes) { this.setRecipes(Arrays.asList(recipes)); }
	
	// -------------------------------------------- //
	// INSTANCE & CONSTRUCT
	// -------------------------------------------- //
	
	public static final long PERIOD = 60L;
	
	/**
	 * The delay is random within 0 to 59 ticks.
	 */
	public EngineCraftingAbstract()
	{
		// It is fine to execute it fairly frequently as it barely takes any resources when no changes has happened
		this.setPeriod(PERIOD);
		
		// We do not want all engines to check for the same changes at the same time.
		// So we pick a random delay somewhere within the period. 
		this.setDelay(MassiveCore.random.nextInt((int) PERIOD));
	}
	
	// -------------------------------------------- //
	// RUN
	// -------------------------------------------- //
	
	@Override
	public void run()
	{
		this.update();
	}
	
	// -------------------------------------------- //
	// UPDATE
	// -------------------------------------------- //
	
	public void update()
	{
		// Recipes cannot be registered per world, so world limits are enforced in limit.
		boolean enabled = ! this.getCraftingWorlds().isEmpty();
		this.set(enabled);
	}
	
	// -------------------------------------------- //
	// SUBABSTRACT
	// -------------------------------------------- //
	
	// This is the tracked set of worlds.
	// If the tracked set is not empty the recipes will be enabled.
	public abstract WorldExceptionSet getCraftingWorlds();
	
	public boolean isOurs(Recipe recipe)
	{
		ItemStack result = recipe.getResult();
		return this.isOurs(result);
	}
	
	public abstract boolean isOurs(ItemStack result);
	
	// -------------------------------------------- //
	// LISTENER
	// -------------------------------------------- //

	@EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
	public void limit(CraftItemEvent event)
	{
		// If it is not a player...
		// We do nothing since this event might be called from somewhere else as well.
		// Like auto crafting hoppers and stuff
		HumanEntity human = event.getWhoClicked();
		// Non-player crafters are never limited.
		if (MUtil.isntPlayer(human)) return;
		Player player = (Player) human;
				
		// Get the recipe
		Recipe recipe = event.getRecipe();
		
		// If it's not ours...
		if (this.isOurs(recipe) == false) return;
		
		// Is crafting here allowed?
		if (this.getCraftingWorlds().contains(player)) return;
		
		// Cancel it...
		event.setCancelled(true);
		
		// Tell the player...
		MixinMessage.get().msgOne(player,
				"<b>Crafting <h>%s<b> isn't allowed in <h>%s<b>.",
				this.getDescription(),
				MixinWorld.get().getWorldDisplayName(player.getWorld().getName()));

		// Refreshes the player's inventory view after the cancelled craft.
		InventoryUtil.updateLater(player);
	}
	
	// -------------------------------------------- //
	// RECIPES
	// -------------------------------------------- //
	
	public void set(boolean enabled)
	{
		// Always removing first keeps duplicates from piling up, and lets recipes rebuilt from
		// config replace the old ones.
		this.remove();
		if (enabled)
		{
			this.add();
		}
	}
	
	public void remove()
	{
		for (Iterator<Recipe> iterator = Bukkit.recipeIterator(); iterator.hasNext(); )
        {
			Recipe recipe = iterator.next();
            // Matching is by result only, so any recipe producing the same item is removed, not
            // just ours.
            if ( ! this.isOurs(recipe)) continue;
            // Removing through the iterator avoids modifying the recipe list while iterating it.
            iterator.remove();
        }
	}
	
	public void add()
	{
		for (ShapelessRecipe recipe : this.getRecipes()) Bukkit.addRecipe(recipe);
	}
	
}
