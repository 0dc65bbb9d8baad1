/*
 * Fires potion events by hand and checks two engines. One refuses a disabled potion type whether
 * drunk, thrown, splashed or shot, and tells the players involved. The other splits a stack of
 * potions into single potions one tick after an inventory click, placing them in free storage
 * slots and dropping the rest.
 */
package com.massivecraft.massivecombat.item;

import static org.junit.jupiter.api.Assertions.*;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.ThrownPotion;
import org.bukkit.entity.TippedArrow;
import org.bukkit.event.Cancellable;
import org.bukkit.event.entity.PotionSplashEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType.SlotType;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.potion.PotionData;
import org.bukkit.potion.PotionType;
import org.junit.jupiter.api.Test;

import com.massivecraft.massivecombat.engine.EnginePotionSplit;

public class PotionTest extends ItemTestBase
{
	/**
	 * Builds a stack of the given size whose base potion data is the given type.
	 */
	private static ItemStack potion(Material material, PotionType type, int amount)
	{
		ItemStack ret = new ItemStack(material, amount);
		PotionMeta meta = (PotionMeta) ret.getItemMeta();
		meta.setBasePotionData(new PotionData(type));
		ret.setItemMeta(meta);
		return ret;
	}

	/**
	 * Fires the event, then checks that it was cancelled and that every named player got the
	 * "Invisibility is disabled" line.
	 */
	private void assertRefused(Cancellable event, String... told)
	{
		List<String> out = this.fire((org.bukkit.event.Event) event);
		assertTrue(event.isCancelled());
		for (String name : told) assertTrue(out.contains("[" + name + "] The potion type Invisibility is disabled."), out.toString());
	}

	@Test
	public void disabledTypeRefusedWhenDrunkSplashedThrownOrShot()
	{
		Player ivy = this.server.join("Ivy", null);
		Player jon = this.server.join("Jon", null);
		// Drinking is refused and the drinker is told.
		this.assertRefused(new PlayerItemConsumeEvent(ivy, potion(Material.POTION, PotionType.INVISIBILITY, 1)), "Ivy");

		ThrownPotion thrown = new ThrownPotion(ivy.getEyeLocation());
		thrown.setItem(potion(Material.SPLASH_POTION, PotionType.INVISIBILITY, 1));
		thrown.setShooter(ivy);
		// Launching the splash potion is refused, and so is the splash event itself. The splash
		// tells every affected entity and sets every intensity to 0.
		this.assertRefused(new ProjectileLaunchEvent(thrown), "Ivy");
		Map<LivingEntity, Double> affected = new LinkedHashMap<>();
		affected.put(ivy, 1.0);
		affected.put(jon, 0.5);
		PotionSplashEvent splash = new PotionSplashEvent(thrown, affected);
		this.assertRefused(splash, "Ivy", "Jon");
		assertEquals(0, splash.getIntensity(ivy));
		assertEquals(0, splash.getIntensity(jon));

		// A tipped arrow with the disabled type is refused when shot.
		TippedArrow arrow = new TippedArrow(ivy.getEyeLocation());
		arrow.setBasePotionData(new PotionData(PotionType.INVISIBILITY));
		arrow.setShooter(ivy);
		this.assertRefused(new ProjectileLaunchEvent(arrow), "Ivy");

		// A type that is not disabled goes through.
		PlayerItemConsumeEvent allowed = new PlayerItemConsumeEvent(ivy, potion(Material.POTION, PotionType.SPEED, 1));
		this.fire(allowed);
		assertFalse(allowed.isCancelled());
	}

	@Test
	public void potionStackSplitsNextTickAfterClick()
	{
		// Slot 4 holds three speed potions and slot 5 holds stone.
		Player kim = this.server.join("Kim", null);
		PlayerInventory inventory = kim.getInventory();
		ItemStack one = potion(Material.POTION, PotionType.SPEED, 1);
		inventory.setItem(4, potion(Material.POTION, PotionType.SPEED, 3));
		inventory.setItem(5, new ItemStack(Material.STONE));
		// Raw slot 36 of the player's view is hotbar slot 4.
		this.fire(new InventoryClickEvent(kim.getOpenInventory(), SlotType.QUICKBAR, 36, ClickType.LEFT, InventoryAction.PICKUP_ALL));
		// Right after the click the stack is still whole. The split happens only on the next tick.
		assertEquals(3, inventory.getItem(4).getAmount());
		this.run("tick");
		// Slot 4 keeps one potion, the stone in slot 5 is skipped, and the other two go to slots 6
		// and 7. Slot 8 stays empty, so no slot gets more than one.
		assertEquals(one, inventory.getItem(4));
		assertEquals(one, inventory.getItem(6));
		assertEquals(one, inventory.getItem(7));
		assertNull(inventory.getItem(8));
	}

	@Test
	public void splitPlacesFromOriginalSlotThenWrapsThenDrops()
	{
		Player kim = this.server.join("Kim", null);
		PlayerInventory inventory = kim.getInventory();
		// All 36 storage slots hold stone except slot 2, and slot 34 holds four potions. Slot 34
		// keeps one, the search goes on past 35 and wraps to find slot 2, and the two left over
		// are dropped at the eyes.
		for (int slot = 0; slot < 36; slot++) inventory.setItem(slot, new ItemStack(Material.STONE));
		inventory.setItem(2, null);
		inventory.setItem(34, potion(Material.POTION, PotionType.SPEED, 4));
		Location eyes = kim.getEyeLocation();
		EnginePotionSplit.split(inventory, eyes);
		ItemStack one = potion(Material.POTION, PotionType.SPEED, 1);
		assertEquals(one, inventory.getItem(34));
		assertEquals(one, inventory.getItem(2));
		// Slot 36 is an armor slot and receives nothing.
		assertNull(inventory.getItem(36), "armor slots are not storage");
		int dropped = 0;
		for (Object entity : kim.getWorld().getEntities()) if (entity instanceof Item && ((Item) entity).getItemStack().equals(one)) dropped++;
		assertEquals(2, dropped);
	}

	@Test
	public void clickInvolvesPotionByCursorOrNumberKey()
	{
		Player kim = this.server.join("Kim", null);
		InventoryView view = kim.getOpenInventory();
		kim.getInventory().setItem(0, new ItemStack(Material.STONE));
		kim.getInventory().setItem(3, potion(Material.POTION, PotionType.SPEED, 1));
		// With a number key, the hotbar slot it names is checked: key 3 points at the potion, key
		// 1 at an empty slot. With a plain click, a potion on the cursor counts.
		assertTrue(EnginePotionSplit.isPotion(new InventoryClickEvent(view, SlotType.QUICKBAR, 32, ClickType.NUMBER_KEY, InventoryAction.HOTBAR_SWAP, 3)));
		assertFalse(EnginePotionSplit.isPotion(new InventoryClickEvent(view, SlotType.QUICKBAR, 32, ClickType.NUMBER_KEY, InventoryAction.HOTBAR_SWAP, 1)));
		view.setCursor(potion(Material.POTION, PotionType.SPEED, 1));
		assertTrue(EnginePotionSplit.isPotion(new InventoryClickEvent(view, SlotType.QUICKBAR, 32, ClickType.LEFT, InventoryAction.PLACE_ALL)));
	}
}
