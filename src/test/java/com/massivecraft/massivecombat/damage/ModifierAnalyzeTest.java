/*
 * Checks that modifierArmor scales the armor reduction, and that the analyze report of one hit
 * reaches only players within their own radius in the same world.
 */
package com.massivecraft.massivecombat.damage;

import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.List;

import org.bukkit.enchantments.Enchantment;
import org.junit.jupiter.api.Test;

public class ModifierAnalyzeTest extends AbstractDamageTest
{
	// Armor 8 takes 1.2 off a hit of 6; modifierArmor 0.5 takes half of that.
	@Test
	public void modifierArmorScalesTheArmorReduction()
	{
		this.run("join A", "join B", "give B DIAMOND_CHESTPLATE", "tick");
		this.set("modifierArmor", "0.5");
		List<String> out = this.run("hit A B 6");
		// Here armor takes (8 - damage / 2) / 25 of a hit: 20% of 6 is 1.2, and half of that
		// leaves 6 - 0.6 = 5.40.
		has(out, "B took 5.40 damage");
	}

	// Armor 20 takes 68% off a hit of 6: tripled, the reduction is capped at the whole damage.
	@Test
	public void scaledReductionNeverPassesTheDamage()
	{
		this.run("join A", "join B", "give B DIAMOND_HELMET", "give B DIAMOND_CHESTPLATE", "give B DIAMOND_LEGGINGS", "give B DIAMOND_BOOTS", "tick");
		this.set("modifierArmor", "3");
		List<String> out = this.run("hit A B 6");
		// (20 - 6 / 2) / 25 = 68% of 6 is 4.08; tripled it is 12.24, capped at 6, which leaves
		// 0.00.
		has(out, "B took 0.00 damage");
	}

	@Test
	public void analyzeReportGoesToPlayersWithinTheirRadius()
	{
		// D joins in another world, so its radius reaches no one there.
		this.run("join A", "join B", "join C", "join D other", "op A", "op C", "op D", "give A IRON_SWORD", "give B DIAMOND_CHESTPLATE", "tick");
		// C stands 30 blocks away, beyond its radius of 20.
		this.player("C").teleport(this.player("A").getLocation().add(30, 0, 0));
		this.player("A").getInventory().getItemInMainHand().addUnsafeEnchantment(Enchantment.DAMAGE_ALL, 1);
		this.run("A /ca 20", "C /ca 20", "D /ca 20");
		this.set("modifierArmor", "0.5", "sharpnessCloseFactor", "2");
		List<String> out = this.run("hit A B 6");
		has(out, "[A] __________.[ EntityDamageByEntityEvent ]");
		has(out, "[A] Damagee: B Cause: Entity Attack Damager: A");
		// Each row shows original (O), after armor (A) and final (F); the plain hit loses 20% to
		// armor, 6 to 4.80.
		has(out, "[A] O 6.00 A 4.80 F 4.80 Original");
		has(out, "[A] O 6.00 A 5.40 F 5.40 MassiveCombat Modifier");
		// Sharpness 1 adds 1, doubled: 6 - 1 + 2 = 7; armor then takes (8 - 3.5) / 25 = 18%, 1.26,
		// halved to 0.63, leaving 6.37.
		has(out, "[A] O 7.00 A 6.37 F 6.37 MassiveCombat Close Critical/Sharpness");
		assertFalse(printed(out, "[C]") || printed(out, "[D]"), out.toString());
	}
}
