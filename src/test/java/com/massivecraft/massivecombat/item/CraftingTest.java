/*
 * Checks the crafting engines: after ticks each engine's recipes are registered exactly once,
 * emptying a world set removes them, crafting outside the allowed worlds is cancelled with a
 * message, and `isOurs` only recognizes an engine's own results. `count` scans the server's full
 * recipe list.
 */
package com.massivecraft.massivecombat.item;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Iterator;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryType.SlotType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionType;
import org.junit.jupiter.api.Test;

import com.massivecraft.massivecombat.engine.EngineCraftingAbstract;
import com.massivecraft.massivecombat.engine.EngineCraftingApple;
import com.massivecraft.massivecombat.engine.EngineCraftingDragonsbreath;
import com.massivecraft.massivecombat.engine.EngineCraftingGapple;
import com.massivecraft.massivecombat.engine.EngineCraftingPotion;
import com.massivecraft.massivecombat.entity.MConf;
import com.massivecraft.massivecore.collections.WorldExceptionSet;
import com.massivecraft.massivecore.util.RecipeUtil;

public class CraftingTest extends ItemTestBase
{
	/**
	 * The four crafting engines that are checked together.
	 */
	private static final EngineCraftingAbstract[] ENGINES = { EngineCraftingApple.get(), EngineCraftingGapple.get(), EngineCraftingDragonsbreath.get(), EngineCraftingPotion.get() };

	private static int count(EngineCraftingAbstract engine)
	{
		int ret = 0;
		// Counts every registered recipe that the engine says is its own, so a duplicate
		// registration would push the count past `getRecipes().size()`.
		for (Iterator<Recipe> iterator = Bukkit.recipeIterator(); iterator.hasNext(); ) if (engine.isOurs(iterator.next())) ret++;
		return ret;
	}

	@Test
	public void recipesRegisteredOnceAndRemovedWhenWorldSetEmptied()
	{
		this.run("tick 60");
		// The counts are still the same after 120 more ticks, so repeated ticks do not register
		// anything twice. The potion engine owns 87 recipes.
		for (EngineCraftingAbstract engine : ENGINES) assertEquals(engine.getRecipes().size(), count(engine), engine.getDescription());
		this.run("tick 120");
		for (EngineCraftingAbstract engine : ENGINES) assertEquals(engine.getRecipes().size(), count(engine), engine.getDescription());
		assertEquals(87, count(EngineCraftingPotion.get()));

		// An empty false-based set removes the apple recipes, while the god apple recipe stays
		// registered.
		MConf.get().appleCraftingWorlds = new WorldExceptionSet(false);
		this.run("tick 60");
		assertEquals(0, count(EngineCraftingApple.get()));
		assertEquals(1, count(EngineCraftingGapple.get()));
	}

	@Test
	public void craftingOutsideWorldSetIsCancelledWithMessage()
	{
		// Only "world" is allowed. Gil is in the nether and is refused. Hal joins with a null
		// world, lands in the default world and may craft.
		MConf.get().gappleCraftingWorlds = new WorldExceptionSet(false, "world");
		Recipe recipe = EngineCraftingGapple.get().getRecipes().get(0);
		for (Player player : new Player[] { this.server.join("Gil", "nether"), this.server.join("Hal", null) })
		{
			CraftItemEvent event = new CraftItemEvent(recipe, player.getOpenInventory(), SlotType.RESULT, 0, ClickType.LEFT, InventoryAction.PICKUP_ALL);
			List<String> out = this.fire(event);
			boolean outside = player.getName().equals("Gil");
			assertEquals(outside, event.isCancelled());
			assertEquals(outside, out.contains("[Gil] Crafting god apple isn't allowed in nether."), out.toString());
		}
	}

	@Test
	public void isOursOfEachEngine()
	{
		// `isOurs` requires the exact result: the same amount and data value, and no display name.
		// A one-item apple is the plain recipe's, and data value 1 is the god apple's.
		ItemStack named = new ItemStack(Material.GOLDEN_APPLE);
		ItemMeta meta = named.getItemMeta();
		meta.setDisplayName("Shiny");
		named.setItemMeta(meta);
		assertTrue(EngineCraftingApple.get().isOurs(new ItemStack(Material.GOLDEN_APPLE)));
		assertFalse(EngineCraftingApple.get().isOurs(new ItemStack(Material.GOLDEN_APPLE, 1, (short) 1)));
		assertFalse(EngineCraftingApple.get().isOurs(new ItemStack(Material.GOLDEN_APPLE, 2)));
		assertFalse(EngineCraftingApple.get().isOurs(named));
		assertTrue(EngineCraftingGapple.get().isOurs(new ItemStack(Material.GOLDEN_APPLE, 1, (short) 1)));
		assertFalse(EngineCraftingGapple.get().isOurs(new ItemStack(Material.GOLDEN_APPLE)));
		assertTrue(EngineCraftingDragonsbreath.get().isOurs(new ItemStack(Material.DRAGONS_BREATH, 1, (short) 5)));
		assertFalse(EngineCraftingDragonsbreath.get().isOurs(new ItemStack(Material.DRAGONS_BREATH, 2)));

		// A stack of splash speed potions from `RecipeUtil` is the potion engine's own. Changing
		// its amount or adding lore makes it foreign, and so does a potion stack without potion
		// meta.
		ItemStack potions = RecipeUtil.createPotion(PotionType.SPEED, Material.SPLASH_POTION, false, false, Material.SUGAR).getResult();
		assertTrue(EngineCraftingPotion.get().isOurs(potions));
		assertFalse(EngineCraftingPotion.get().isOurs(new ItemStack(Material.POTION, 3)), "no meta");
		assertFalse(EngineCraftingPotion.get().isOurs(new ItemStack(Material.STONE, 3)));
		potions.setAmount(1);
		assertFalse(EngineCraftingPotion.get().isOurs(potions));
		potions.setAmount(3);
		meta = potions.getItemMeta();
		meta.setLore(List.of("brewed"));
		potions.setItemMeta(meta);
		assertFalse(EngineCraftingPotion.get().isOurs(potions));
	}
}
