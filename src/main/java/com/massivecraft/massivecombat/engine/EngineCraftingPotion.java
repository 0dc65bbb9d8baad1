/*
 * Builds a table of potion crafting recipes for twelve potion types, each in normal, splash and
 * lingering form, and passes it with the description "potions" to the EngineCraftingAbstract base
 * through setRecipes in the constructor. The base class calls back into two overrides.
 * getCraftingWorlds returns the world set configured in MConf for potion crafting. isOurs decides
 * whether a crafted result stack counts as one of these potions. One shared instance is created
 * when the class loads and is returned by get().
 */
package com.massivecraft.massivecombat.engine;

import com.massivecraft.massivecombat.entity.MConf;
import com.massivecraft.massivecore.collections.WorldExceptionSet;
import com.massivecraft.massivecore.util.InventoryUtil;
import com.massivecraft.massivecore.util.RecipeUtil;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.potion.PotionType;

/**
 * Declares no instance fields of its own. The description and recipe list given in the constructor
 * are stored through base-class setters, so all per-instance state lives in
 * EngineCraftingAbstract.
 */
public class EngineCraftingPotion extends EngineCraftingAbstract
{
	// -------------------------------------------- //
	// META
	// -------------------------------------------- //

	public static final Material NORMAL = Material.POTION;
	/**
	 * Used as the form argument of createPotion. Every recipe with this form lists SULPHUR after
	 * its base ingredients and before any GLOWSTONE_DUST or REDSTONE.
	 */
	public static final Material SPLASH = Material.SPLASH_POTION;
	/**
	 * Every recipe with this form is its splash counterpart with DRAGONS_BREATH added right after
	 * SULPHUR. For example, splash Speed lists GLASS_BOTTLE, NETHER_STALK, SUGAR, SULPHUR, while
	 * lingering Speed lists GLASS_BOTTLE, NETHER_STALK, SUGAR, SULPHUR, DRAGONS_BREATH.
	 */
	public static final Material LINGER = Material.LINGERING_POTION;

	// -------------------------------------------- //
	// INSTANCE
	// -------------------------------------------- //

	private static final EngineCraftingPotion i = new EngineCraftingPotion();
	/**
	 * Returns the instance built during class initialization. The constructor is public as well,
	 * and each further instance builds the whole recipe table again.
	 */
	public static EngineCraftingPotion get() { return i; }

	// -------------------------------------------- //
	// OVERRIDE: ABSTRACT ENGINE CRAFTING
	// -------------------------------------------- //

	@Override
	public WorldExceptionSet getCraftingWorlds()
	{
		// Read from MConf on every call rather than kept in a field here, so the next call sees
		// whatever potionCraftingWorlds holds at that moment.
		return MConf.get().potionCraftingWorlds;
	}

	/**
	 * Runs its checks in order and returns false at the first one that fails, so later checks
	 * never see a stack an earlier one rejected. Only a stack passing all of them is claimed.
	 */
	@Override
	public boolean isOurs(ItemStack result)
	{
		// A result that InventoryUtil.isPotion rejects is never claimed, whatever its amount or
		// meta.
		if (!InventoryUtil.isPotion(result)) return false;
		// The count must be exactly 3. A result of 1, 2 or 4 potions returns false here even when
		// it carries no custom meta at all.
		if (result.getAmount() != 3) return false; // They all have an amount of 3.
		// A stack reporting no item meta stops here, before getItemMeta is called.
		if (!result.hasItemMeta()) return false; // They all have meta.
		// The cast depends on the isPotion check above having admitted only stacks whose meta is a
		// PotionMeta. Meta of another type would throw ClassCastException on this line instead of
		// returning false.
		PotionMeta meta = (PotionMeta) result.getItemMeta();
		// Guards the calls below: if getItemMeta yields null despite hasItemMeta, the method
		// returns false rather than throwing NullPointerException on the next line.
		if (meta == null) return false;
		// This and the next three checks reject any stack that has been customized. For example,
		// three potions carrying a display name stop here with false, even though type, amount and
		// meta presence all passed.
		if (meta.hasDisplayName()) return false;
		// Lore of any length rejects the stack in the same way.
		if (meta.hasLore()) return false;
		// Custom effects layered on top of the potion's type also reject it.
		if (meta.hasCustomEffects()) return false;
		// Enchantments of any kind reject the stack too. They are read through the general
		// ItemMeta methods that PotionMeta inherits.
		if (meta.hasEnchants()) return false;
		// Reached only by a potion stack of exactly 3 with meta and none of the four
		// customizations. The potion type itself is never compared, so any type passing these
		// checks is claimed, whether or not an entry in the constructor's table lists it.
		return true;
	}

	// -------------------------------------------- //
	// CONSTRUCT
	// -------------------------------------------- //

	public EngineCraftingPotion()
	{
		// Hands the base class the label "potions" for this engine. The recipe table follows in a
		// single setRecipes call.
		this.setDescription("potions");

		// Each entry passes createPotion the potion type, the form, two booleans and the
		// ingredients. In every entry the first boolean is true exactly when GLOWSTONE_DUST is
		// listed, and the second exactly when REDSTONE is listed; no entry sets both. Every type
		// except Weakness starts from GLASS_BOTTLE and NETHER_STALK, while Weakness uses
		// GLASS_BOTTLE and FERMENTED_SPIDER_EYE. Instant Heal and Instant Damage have no REDSTONE
		// entries. Fire Resistance, Night Vision, Weakness, Slowness and Water Breathing have no
		// GLOWSTONE_DUST entries. Those seven groups hold six entries each, and the other five
		// hold nine.
		this.setRecipes(
			// Instant Heal
			RecipeUtil.createPotion(PotionType.INSTANT_HEAL, NORMAL, false, false,
				Material.GLASS_BOTTLE, Material.NETHER_STALK, Material.SPECKLED_MELON
			),
			RecipeUtil.createPotion(PotionType.INSTANT_HEAL, NORMAL, true, false,
				Material.GLASS_BOTTLE, Material.NETHER_STALK, Material.SPECKLED_MELON, Material.GLOWSTONE_DUST
			),
			RecipeUtil.createPotion(PotionType.INSTANT_HEAL, SPLASH, false, false,
					Material.GLASS_BOTTLE, Material.NETHER_STALK, Material.SPECKLED_MELON, Material.SULPHUR
			),
			RecipeUtil.createPotion(PotionType.INSTANT_HEAL, SPLASH, true, false,
					Material.GLASS_BOTTLE, Material.NETHER_STALK, Material.SPECKLED_MELON, Material.SULPHUR, Material.GLOWSTONE_DUST
			),
			RecipeUtil.createPotion(PotionType.INSTANT_HEAL, LINGER, false, false,
					Material.GLASS_BOTTLE, Material.NETHER_STALK, Material.SPECKLED_MELON, Material.SULPHUR, Material.DRAGONS_BREATH
			),
			RecipeUtil.createPotion(PotionType.INSTANT_HEAL, LINGER, true, false,
					Material.GLASS_BOTTLE, Material.NETHER_STALK, Material.SPECKLED_MELON, Material.SULPHUR, Material.DRAGONS_BREATH, Material.GLOWSTONE_DUST
			),

			// Regeneration
			RecipeUtil.createPotion(PotionType.REGEN, NORMAL, false, false,
				Material.GLASS_BOTTLE, Material.NETHER_STALK, Material.GHAST_TEAR
			),
			RecipeUtil.createPotion(PotionType.REGEN, NORMAL, true, false,
				Material.GLASS_BOTTLE, Material.NETHER_STALK, Material.GHAST_TEAR, Material.GLOWSTONE_DUST
			),
			RecipeUtil.createPotion(PotionType.REGEN, NORMAL, false, true,
				Material.GLASS_BOTTLE, Material.NETHER_STALK, Material.GHAST_TEAR, Material.REDSTONE
			),
			RecipeUtil.createPotion(PotionType.REGEN, SPLASH, false, false,
					Material.GLASS_BOTTLE, Material.NETHER_STALK, Material.GHAST_TEAR, Material.SULPHUR
			),
			RecipeUtil.createPotion(PotionType.REGEN, SPLASH, true, false,
					Material.GLASS_BOTTLE, Material.NETHER_STALK, Material.GHAST_TEAR, Material.SULPHUR, Material.GLOWSTONE_DUST
			),
			RecipeUtil.createPotion(PotionType.REGEN, SPLASH, false, true,
					Material.GLASS_BOTTLE, Material.NETHER_STALK, Material.GHAST_TEAR, Material.SULPHUR, Material.REDSTONE
			),
			RecipeUtil.createPotion(PotionType.REGEN, LINGER, false, false,
					Material.GLASS_BOTTLE, Material.NETHER_STALK, Material.GHAST_TEAR, Material.SULPHUR, Material.DRAGONS_BREATH
			),
			RecipeUtil.createPotion(PotionType.REGEN, LINGER, true, false,
					Material.GLASS_BOTTLE, Material.NETHER_STALK, Material.GHAST_TEAR, Material.SULPHUR, Material.DRAGONS_BREATH, Material.GLOWSTONE_DUST
			),
			RecipeUtil.createPotion(PotionType.REGEN, LINGER, false, true,
					Material.GLASS_BOTTLE, Material.NETHER_STALK, Material.GHAST_TEAR, Material.SULPHUR, Material.DRAGONS_BREATH, Material.REDSTONE
			),

			// Speed
			RecipeUtil.createPotion(PotionType.SPEED, NORMAL, false, false,
				Material.GLASS_BOTTLE, Material.NETHER_STALK, Material.SUGAR
			),
			RecipeUtil.createPotion(PotionType.SPEED, NORMAL, true, false,
				Material.GLASS_BOTTLE, Material.NETHER_STALK, Material.SUGAR, Material.GLOWSTONE_DUST
			),
			RecipeUtil.createPotion(PotionType.SPEED, NORMAL, false, true,
				Material.GLASS_BOTTLE, Material.NETHER_STALK, Material.SUGAR, Material.REDSTONE
			),
			RecipeUtil.createPotion(PotionType.SPEED, SPLASH, false, false,
					Material.GLASS_BOTTLE, Material.NETHER_STALK, Material.SUGAR, Material.SULPHUR
			),
			RecipeUtil.createPotion(PotionType.SPEED, SPLASH, true, false,
					Material.GLASS_BOTTLE, Material.NETHER_STALK, Material.SUGAR, Material.SULPHUR, Material.GLOWSTONE_DUST
			),
			RecipeUtil.createPotion(PotionType.SPEED, SPLASH, false, true,
					Material.GLASS_BOTTLE, Material.NETHER_STALK, Material.SUGAR, Material.SULPHUR, Material.REDSTONE
			),
			RecipeUtil.createPotion(PotionType.SPEED, LINGER, false, false,
					Material.GLASS_BOTTLE, Material.NETHER_STALK, Material.SUGAR, Material.SULPHUR, Material.DRAGONS_BREATH
			),
			RecipeUtil.createPotion(PotionType.SPEED, LINGER, true, false,
					Material.GLASS_BOTTLE, Material.NETHER_STALK, Material.SUGAR, Material.SULPHUR, Material.DRAGONS_BREATH, Material.GLOWSTONE_DUST
			),
			RecipeUtil.createPotion(PotionType.SPEED, LINGER, false, true,
					Material.GLASS_BOTTLE, Material.NETHER_STALK, Material.SUGAR, Material.SULPHUR, Material.DRAGONS_BREATH, Material.REDSTONE
			),

			// Fire Resistance
			RecipeUtil.createPotion(PotionType.FIRE_RESISTANCE, NORMAL, false, false,
				Material.GLASS_BOTTLE, Material.NETHER_STALK, Material.MAGMA_CREAM
			),
			RecipeUtil.createPotion(PotionType.FIRE_RESISTANCE, NORMAL, false, true,
				Material.GLASS_BOTTLE, Material.NETHER_STALK, Material.MAGMA_CREAM, Material.REDSTONE
			),
			RecipeUtil.createPotion(PotionType.FIRE_RESISTANCE, SPLASH, false, false,
					Material.GLASS_BOTTLE, Material.NETHER_STALK, Material.MAGMA_CREAM, Material.SULPHUR
			),
			RecipeUtil.createPotion(PotionType.FIRE_RESISTANCE, SPLASH, false, true,
					Material.GLASS_BOTTLE, Material.NETHER_STALK, Material.MAGMA_CREAM, Material.SULPHUR, Material.REDSTONE
			),
			RecipeUtil.createPotion(PotionType.FIRE_RESISTANCE, LINGER, false, false,
					Material.GLASS_BOTTLE, Material.NETHER_STALK, Material.MAGMA_CREAM, Material.SULPHUR, Material.DRAGONS_BREATH
			),
			RecipeUtil.createPotion(PotionType.FIRE_RESISTANCE, LINGER, false, true,
					Material.GLASS_BOTTLE, Material.NETHER_STALK, Material.MAGMA_CREAM, Material.SULPHUR, Material.DRAGONS_BREATH, Material.REDSTONE
			),

			// Poison
			RecipeUtil.createPotion(PotionType.POISON, NORMAL, false, false,
				Material.GLASS_BOTTLE, Material.NETHER_STALK, Material.SPIDER_EYE
			),
			RecipeUtil.createPotion(PotionType.POISON, NORMAL, true, false,
				Material.GLASS_BOTTLE, Material.NETHER_STALK, Material.SPIDER_EYE, Material.GLOWSTONE_DUST
			),
			RecipeUtil.createPotion(PotionType.POISON, NORMAL, false, true,
				Material.GLASS_BOTTLE, Material.NETHER_STALK, Material.SPIDER_EYE, Material.REDSTONE
			),
			RecipeUtil.createPotion(PotionType.POISON, SPLASH, false, false,
					Material.GLASS_BOTTLE, Material.NETHER_STALK, Material.SPIDER_EYE, Material.SULPHUR
			),
			RecipeUtil.createPotion(PotionType.POISON, SPLASH, true, false,
					Material.GLASS_BOTTLE, Material.NETHER_STALK, Material.SPIDER_EYE, Material.SULPHUR, Material.GLOWSTONE_DUST
			),
			RecipeUtil.createPotion(PotionType.POISON, SPLASH, false, true,
					Material.GLASS_BOTTLE, Material.NETHER_STALK, Material.SPIDER_EYE, Material.SULPHUR, Material.REDSTONE
			),
			RecipeUtil.createPotion(PotionType.POISON, LINGER, false, false,
					Material.GLASS_BOTTLE, Material.NETHER_STALK, Material.SPIDER_EYE, Material.SULPHUR, Material.DRAGONS_BREATH
			),
			RecipeUtil.createPotion(PotionType.POISON, LINGER, true, false,
					Material.GLASS_BOTTLE, Material.NETHER_STALK, Material.SPIDER_EYE, Material.SULPHUR, Material.DRAGONS_BREATH, Material.GLOWSTONE_DUST
			),
			RecipeUtil.createPotion(PotionType.POISON, LINGER, false, true,
					Material.GLASS_BOTTLE, Material.NETHER_STALK, Material.SPIDER_EYE, Material.SULPHUR, Material.DRAGONS_BREATH, Material.REDSTONE
			),

			// Night Vision
			RecipeUtil.createPotion(PotionType.NIGHT_VISION, NORMAL, false, false,
				Material.GLASS_BOTTLE, Material.NETHER_STALK, Material.GOLDEN_CARROT
			),
			RecipeUtil.createPotion(PotionType.NIGHT_VISION, NORMAL, false, true,
				Material.GLASS_BOTTLE, Material.NETHER_STALK, Material.GOLDEN_CARROT, Material.REDSTONE
			),
			RecipeUtil.createPotion(PotionType.NIGHT_VISION, SPLASH, false, false,
					Material.GLASS_BOTTLE, Material.NETHER_STALK, Material.GOLDEN_CARROT, Material.SULPHUR
			),
			RecipeUtil.createPotion(PotionType.NIGHT_VISION, SPLASH, false, true,
					Material.GLASS_BOTTLE, Material.NETHER_STALK, Material.GOLDEN_CARROT, Material.SULPHUR, Material.REDSTONE
			),
			RecipeUtil.createPotion(PotionType.NIGHT_VISION, LINGER, false, false,
					Material.GLASS_BOTTLE, Material.NETHER_STALK, Material.GOLDEN_CARROT, Material.SULPHUR, Material.DRAGONS_BREATH
			),
			RecipeUtil.createPotion(PotionType.NIGHT_VISION, LINGER, false, true,
					Material.GLASS_BOTTLE, Material.NETHER_STALK, Material.GOLDEN_CARROT, Material.SULPHUR, Material.DRAGONS_BREATH, Material.REDSTONE
			),

			// Weakness
			RecipeUtil.createPotion(PotionType.WEAKNESS, NORMAL, false, false,
				Material.GLASS_BOTTLE, Material.FERMENTED_SPIDER_EYE
			),
			RecipeUtil.createPotion(PotionType.WEAKNESS, NORMAL, false, true,
				Material.GLASS_BOTTLE, Material.FERMENTED_SPIDER_EYE, Material.REDSTONE
			),
			RecipeUtil.createPotion(PotionType.WEAKNESS, SPLASH, false, false,
					Material.GLASS_BOTTLE, Material.FERMENTED_SPIDER_EYE, Material.SULPHUR
			),
			RecipeUtil.createPotion(PotionType.WEAKNESS, SPLASH, false, true,
					Material.GLASS_BOTTLE, Material.FERMENTED_SPIDER_EYE, Material.SULPHUR, Material.REDSTONE
			),
			RecipeUtil.createPotion(PotionType.WEAKNESS, LINGER, false, false,
					Material.GLASS_BOTTLE, Material.FERMENTED_SPIDER_EYE, Material.SULPHUR, Material.DRAGONS_BREATH
			),
			RecipeUtil.createPotion(PotionType.WEAKNESS, LINGER, false, true,
					Material.GLASS_BOTTLE, Material.FERMENTED_SPIDER_EYE, Material.SULPHUR, Material.DRAGONS_BREATH, Material.REDSTONE
			),

			// Strength
			RecipeUtil.createPotion(PotionType.STRENGTH, NORMAL, false, false,
				Material.GLASS_BOTTLE, Material.NETHER_STALK, Material.BLAZE_POWDER
			),
			RecipeUtil.createPotion(PotionType.STRENGTH, NORMAL, true, false,
				Material.GLASS_BOTTLE, Material.NETHER_STALK, Material.BLAZE_POWDER, Material.GLOWSTONE_DUST
			),
			RecipeUtil.createPotion(PotionType.STRENGTH, NORMAL, false, true,
				Material.GLASS_BOTTLE, Material.NETHER_STALK, Material.BLAZE_POWDER, Material.REDSTONE
			),
			RecipeUtil.createPotion(PotionType.STRENGTH, SPLASH, false, false,
					Material.GLASS_BOTTLE, Material.NETHER_STALK, Material.BLAZE_POWDER, Material.SULPHUR
			),
			RecipeUtil.createPotion(PotionType.STRENGTH, SPLASH, true, false,
					Material.GLASS_BOTTLE, Material.NETHER_STALK, Material.BLAZE_POWDER, Material.SULPHUR, Material.GLOWSTONE_DUST
			),
			RecipeUtil.createPotion(PotionType.STRENGTH, SPLASH, false, true,
					Material.GLASS_BOTTLE, Material.NETHER_STALK, Material.BLAZE_POWDER, Material.SULPHUR, Material.REDSTONE
			),
			RecipeUtil.createPotion(PotionType.STRENGTH, LINGER, false, false,
					Material.GLASS_BOTTLE, Material.NETHER_STALK, Material.BLAZE_POWDER, Material.SULPHUR, Material.DRAGONS_BREATH
			),
			RecipeUtil.createPotion(PotionType.STRENGTH, LINGER, true, false,
					Material.GLASS_BOTTLE, Material.NETHER_STALK, Material.BLAZE_POWDER, Material.SULPHUR, Material.DRAGONS_BREATH, Material.GLOWSTONE_DUST
			),
			RecipeUtil.createPotion(PotionType.STRENGTH, LINGER, false, true,
					Material.GLASS_BOTTLE, Material.NETHER_STALK, Material.BLAZE_POWDER, Material.SULPHUR, Material.DRAGONS_BREATH, Material.REDSTONE
			),

			// Slowness
			RecipeUtil.createPotion(PotionType.SLOWNESS, NORMAL, false, false,
				Material.GLASS_BOTTLE, Material.NETHER_STALK, Material.SUGAR, Material.FERMENTED_SPIDER_EYE
			),
			RecipeUtil.createPotion(PotionType.SLOWNESS, NORMAL, false, true,
				Material.GLASS_BOTTLE, Material.NETHER_STALK, Material.SUGAR, Material.FERMENTED_SPIDER_EYE, Material.REDSTONE
			),
			RecipeUtil.createPotion(PotionType.SLOWNESS, SPLASH, false, false,
					Material.GLASS_BOTTLE, Material.NETHER_STALK, Material.SUGAR, Material.FERMENTED_SPIDER_EYE, Material.SULPHUR
			),
			RecipeUtil.createPotion(PotionType.SLOWNESS, SPLASH, false, true,
					Material.GLASS_BOTTLE, Material.NETHER_STALK, Material.SUGAR, Material.FERMENTED_SPIDER_EYE, Material.SULPHUR, Material.REDSTONE
			),
			RecipeUtil.createPotion(PotionType.SLOWNESS, LINGER, false, false,
					Material.GLASS_BOTTLE, Material.NETHER_STALK, Material.SUGAR, Material.FERMENTED_SPIDER_EYE, Material.SULPHUR, Material.DRAGONS_BREATH
			),
			RecipeUtil.createPotion(PotionType.SLOWNESS, LINGER, false, true,
					Material.GLASS_BOTTLE, Material.NETHER_STALK, Material.SUGAR, Material.FERMENTED_SPIDER_EYE, Material.SULPHUR, Material.DRAGONS_BREATH, Material.REDSTONE
			),

			// Jump
			RecipeUtil.createPotion(PotionType.JUMP, NORMAL, false, false,
				Material.GLASS_BOTTLE, Material.NETHER_STALK, Material.RABBIT_FOOT
			),
			RecipeUtil.createPotion(PotionType.JUMP, NORMAL, true, false,
				Material.GLASS_BOTTLE, Material.NETHER_STALK, Material.RABBIT_FOOT, Material.GLOWSTONE_DUST
			),
			RecipeUtil.createPotion(PotionType.JUMP, NORMAL, false, true,
				Material.GLASS_BOTTLE, Material.NETHER_STALK, Material.RABBIT_FOOT, Material.REDSTONE
			),
			RecipeUtil.createPotion(PotionType.JUMP, SPLASH, false, false,
					Material.GLASS_BOTTLE, Material.NETHER_STALK, Material.RABBIT_FOOT, Material.SULPHUR
			),
			RecipeUtil.createPotion(PotionType.JUMP, SPLASH, true, false,
					Material.GLASS_BOTTLE, Material.NETHER_STALK, Material.RABBIT_FOOT, Material.SULPHUR, Material.GLOWSTONE_DUST
			),
			RecipeUtil.createPotion(PotionType.JUMP, SPLASH, false, true,
					Material.GLASS_BOTTLE, Material.NETHER_STALK, Material.RABBIT_FOOT, Material.SULPHUR, Material.REDSTONE
			),
			RecipeUtil.createPotion(PotionType.JUMP, LINGER, false, false,
					Material.GLASS_BOTTLE, Material.NETHER_STALK, Material.RABBIT_FOOT, Material.SULPHUR, Material.DRAGONS_BREATH
			),
			RecipeUtil.createPotion(PotionType.JUMP, LINGER, true, false,
					Material.GLASS_BOTTLE, Material.NETHER_STALK, Material.RABBIT_FOOT, Material.SULPHUR, Material.DRAGONS_BREATH, Material.GLOWSTONE_DUST
			),
			RecipeUtil.createPotion(PotionType.JUMP, LINGER, false, true,
					Material.GLASS_BOTTLE, Material.NETHER_STALK, Material.RABBIT_FOOT, Material.SULPHUR, Material.DRAGONS_BREATH, Material.REDSTONE
			),

			// Instant Damage
			RecipeUtil.createPotion(PotionType.INSTANT_DAMAGE, NORMAL, false, false,
				Material.GLASS_BOTTLE, Material.NETHER_STALK, Material.SPIDER_EYE, Material.FERMENTED_SPIDER_EYE
			),
			RecipeUtil.createPotion(PotionType.INSTANT_DAMAGE, NORMAL, true, false,
				Material.GLASS_BOTTLE, Material.NETHER_STALK, Material.SPIDER_EYE, Material.FERMENTED_SPIDER_EYE, Material.GLOWSTONE_DUST
			),
			RecipeUtil.createPotion(PotionType.INSTANT_DAMAGE, SPLASH, false, false,
					Material.GLASS_BOTTLE, Material.NETHER_STALK, Material.SPIDER_EYE, Material.FERMENTED_SPIDER_EYE, Material.SULPHUR
			),
			RecipeUtil.createPotion(PotionType.INSTANT_DAMAGE, SPLASH, true, false,
					Material.GLASS_BOTTLE, Material.NETHER_STALK, Material.SPIDER_EYE, Material.FERMENTED_SPIDER_EYE, Material.SULPHUR, Material.GLOWSTONE_DUST
			),
			RecipeUtil.createPotion(PotionType.INSTANT_DAMAGE, LINGER, false, false,
					Material.GLASS_BOTTLE, Material.NETHER_STALK, Material.SPIDER_EYE, Material.FERMENTED_SPIDER_EYE, Material.SULPHUR, Material.DRAGONS_BREATH
			),
			RecipeUtil.createPotion(PotionType.INSTANT_DAMAGE, LINGER, true, false,
					Material.GLASS_BOTTLE, Material.NETHER_STALK, Material.SPIDER_EYE, Material.FERMENTED_SPIDER_EYE, Material.SULPHUR, Material.DRAGONS_BREATH, Material.GLOWSTONE_DUST
			),

			// Water Breathing
			RecipeUtil.createPotion(PotionType.WATER_BREATHING, NORMAL, false, false,
				Material.GLASS_BOTTLE, Material.NETHER_STALK, (short) 3, Material.RAW_FISH
			),
			RecipeUtil.createPotion(PotionType.WATER_BREATHING, NORMAL, false, true,
				Material.GLASS_BOTTLE, Material.NETHER_STALK, (short) 3, Material.RAW_FISH, Material.REDSTONE
			),
			RecipeUtil.createPotion(PotionType.WATER_BREATHING, SPLASH, false, false,
					Material.GLASS_BOTTLE, Material.NETHER_STALK, (short) 3, Material.RAW_FISH, Material.SULPHUR
			),
			RecipeUtil.createPotion(PotionType.WATER_BREATHING, SPLASH, false, true,
					Material.GLASS_BOTTLE, Material.NETHER_STALK, (short) 3, Material.RAW_FISH, Material.SULPHUR, Material.REDSTONE
			),
			RecipeUtil.createPotion(PotionType.WATER_BREATHING, LINGER, false, false,
					Material.GLASS_BOTTLE, Material.NETHER_STALK, (short) 3, Material.RAW_FISH, Material.SULPHUR, Material.DRAGONS_BREATH
			),
			RecipeUtil.createPotion(PotionType.WATER_BREATHING, LINGER, false, true,
					Material.GLASS_BOTTLE, Material.NETHER_STALK, (short) 3, Material.RAW_FISH, Material.SULPHUR, Material.DRAGONS_BREATH, Material.REDSTONE
			)
		);
	}

}
