/*
 * Checks the compensator modifier that `EngineAttribute` puts on attributes so that their values
 * end up as configured, including how the compensator is computed from the other modifiers and how
 * it is dropped when the world set, the configured base or the player's presence goes away.
 */
package com.massivecraft.massivecombat.state;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.attribute.AttributeModifier;
import org.bukkit.attribute.AttributeModifier.Operation;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

import com.massivecraft.massivecombat.ServerTestBase;
import com.massivecraft.massivecombat.engine.EngineAttribute;
import com.massivecraft.massivecombat.entity.MConf;

public class AttributeTest extends ServerTestBase
{
	private static AttributeModifier compensator(AttributeInstance instance)
	{
		// Finds the modifier with the engine's compensator UUID, or null if there is none.
		return EngineAttribute.getAttributeModifier(instance, EngineAttribute.COMPENSATOR_UUID);
	}
	
	// Job 27
	@Test
	public void compensatorSetsSpeedDamageAndArmorWhileJoinedInTheWorldSets()
	{
		// Sword speed base 6 at factor 0.5, damage factor 2 and protection factor 1.5 give the
		// expected values below.
		MConf conf = MConf.get();
		conf.speedBase.put(Material.DIAMOND_SWORD, 6D);
		conf.speedFactor = 0.5;
		conf.damageFactor = 2;
		conf.protectionFactor = 1.5;
		this.run("join Alice", "op Alice", "give Alice DIAMOND_SWORD", "give Alice IRON_HELMET", "give Alice DIAMOND_CHESTPLATE", "tick");
		Player alice = this.player("Alice");
		AttributeInstance speed = alice.getAttribute(Attribute.GENERIC_ATTACK_SPEED);
		AttributeInstance damage = alice.getAttribute(Attribute.GENERIC_ATTACK_DAMAGE);
		AttributeInstance armor = alice.getAttribute(Attribute.GENERIC_ARMOR);
		// The strength effect's modifier, as the game adds it.
		damage.addModifier(new AttributeModifier(EngineAttribute.STRENGTH_POTION_UUID, "effect.damageBoost", 3, Operation.ADD_NUMBER));
		List<String> out = this.run("tick", "Alice /attributedebug");
		// Speed is 6 * 0.5 = 3. Damage is the sword's 7 * 2 = 14 plus the strength modifier's 3,
		// so 17. Armor is the iron helmet's 2 plus the chestplate's 8, times 1.5, so 15.
		assertEquals(3, speed.getValue(), 1e-9);
		assertEquals(7 * 2 + 3, damage.getValue(), 1e-9);
		assertEquals((2 + 8) * 1.5, armor.getValue(), 1e-9);
		has(out, "[Alice] Generic Attack Damage: 1 ---> 17");
		has(out, "[Alice]   Name: MassiveCombatCompensator");
		
		// Without a speed base the speed is 64 * 0.5. With the default world excluded for damage,
		// the damage compensator is removed and damage falls to base 1 plus strength 3.
		conf.speedBase.clear();
		conf.damageWorlds.exceptions.add("world");
		this.run("tick");
		assertEquals(64 * 0.5, speed.getValue(), 1e-9);
		assertNull(compensator(damage));
		assertEquals(1 + 3, damage.getValue(), 1e-9);
		
		// Quitting removes the compensators from every attribute.
		this.run("quit Alice");
		assertNull(compensator(speed));
		assertNull(compensator(armor));
	}
	
	@Test
	public void setAttributeValueCompensatorReplacesItsOwnModifierOnly()
	{
		this.run("join Alice");
		AttributeInstance armor = this.player("Alice").getAttribute(Attribute.GENERIC_ARMOR);
		// Another +2 modifier is counted: target 5 needs +3 and target 1 needs -1. For target 2
		// the other modifier already gives the value, so only it remains. A null target removes
		// the compensator and leaves the value at 2.
		armor.addModifier(new AttributeModifier(UUID.randomUUID(), "other", 2, Operation.ADD_NUMBER));
		EngineAttribute.setAttributeValueCompensator(armor, 5D);
		assertEquals(3, compensator(armor).getAmount(), 1e-9);
		EngineAttribute.setAttributeValueCompensator(armor, 1D);
		assertEquals(-1, compensator(armor).getAmount(), 1e-9);
		assertEquals(1, armor.getValue(), 1e-9);
		// What the rest already gives needs no compensator.
		EngineAttribute.setAttributeValueCompensator(armor, 2D);
		assertEquals(1, armor.getModifiers().size());
		EngineAttribute.setAttributeValueCompensator(armor, 4D);
		EngineAttribute.setAttributeValueCompensator(armor, null);
		assertNull(compensator(armor));
		assertEquals(2, armor.getValue(), 1e-9);
	}
	
	@Test
	public void handleNegativeCompensationDropsALoneCompensatorAtZero()
	{
		this.run("join Alice");
		AttributeInstance toughness = this.player("Alice").getAttribute(Attribute.GENERIC_ARMOR_TOUGHNESS);
		// Base 0 and a negative compensator: the value is held at 0.
		toughness.addModifier(new AttributeModifier(EngineAttribute.COMPENSATOR_UUID, EngineAttribute.COMPENSATOR_NAME, -4, Operation.ADD_NUMBER));
		// The first call drops that compensator and leaves the value at 0, and only the second
		// call reaches 3.
		EngineAttribute.setAttributeValueCompensator(toughness, 3D);
		assertTrue(toughness.getModifiers().isEmpty());
		assertEquals(0, toughness.getValue(), 1e-9);
		EngineAttribute.setAttributeValueCompensator(toughness, 3D);
		assertEquals(3, toughness.getValue(), 1e-9);
		
		AttributeInstance knockback = this.player("Alice").getAttribute(Attribute.GENERIC_KNOCKBACK_RESISTANCE);
		// A negative modifier that is not the compensator is not handled. The method returns false
		// and leaves the modifier in place.
		knockback.addModifier(new AttributeModifier(UUID.randomUUID(), "other", -1, Operation.ADD_NUMBER));
		assertFalse(EngineAttribute.handleNegativeCompensation(knockback));
		assertEquals(1, knockback.getModifiers().size());
	}
}
