/*
 * Boots the server as each listed server version and checks which NmsMassiveCombat class is
 * chosen, and that its critical check and sharpness bonus change a sprinting, falling hit. When no
 * version matches, the fallback leaves the hit at 6 and plays no effect. Also checks the clamping
 * in Decipher.applyDamageModifier.
 */
package com.massivecraft.massivecombat.damage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.List;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import com.massivecraft.massivecombat.Decipher;
import com.massivecraft.massivecombat.nms.NmsMassiveCombat;

public class NmsVersionTest extends AbstractDamageTest
{
	// A sprinting, falling hit of 6 with a sharpness 3 sword (bonus 2, doubled), on a server of that version.
	private List<String> sprintingHit(String version)
	{
		// Set only around the reboot and cleared in finally, so it reaches no later boot even if
		// the reboot throws.
		System.setProperty("standin.nms", version);
		try
		{
			this.reboot();
		}
		finally
		{
			System.clearProperty("standin.nms");
		}
		this.run("join A", "join B", "give A DIAMOND_SWORD", "tick");
		// Only sharpness is changed; the critical factors keep their defaults.
		this.set("sharpnessCloseFactor", "2");
		Player a = this.player("A");
		a.getInventory().getItemInMainHand().addUnsafeEnchantment(Enchantment.DAMAGE_ALL, 3);
		a.setFallDistance(2);
		a.setOnGround(false);
		a.setSprinting(true);
		return this.run("hit A B 6");
	}

	// The version's internals find the fake critical and the sharpness: (6 - 2) * 1.5 + 4.
	@ParameterizedTest
	@CsvSource({ "v1_9_R1, NmsMassiveCombat19R1", "v1_9_R2, NmsMassiveCombat19R2", "v1_10_R1, NmsMassiveCombat110R1", "v1_11_R1, NmsMassiveCombat111R1" })
	public void versionInUseAnswersForTheServer(String version, String nms)
	{
		List<String> out = this.sprintingHit(version);
		assertEquals(nms, NmsMassiveCombat.get().getClass().getSimpleName());
		has(out, "B took 10.00 damage");
		// The effect line shows that the fake critical was found.
		has(out, "[effect] sound ENTITY_PLAYER_ATTACK_CRIT");
	}

	@Test
	public void fallbackWhenNoVersionMatches()
	{
		List<String> out = this.sprintingHit("none");
		assertEquals("NmsMassiveCombatFallback", NmsMassiveCombat.get().getClass().getSimpleName());
		// The fallback adds neither the critical nor the sharpness, so 6 stays 6.
		has(out, "B took 6.00 damage");
		assertFalse(printed(out, "[effect]"), out.toString());
	}

	// Clamped to 0..20, 4% a point.
	@Test
	public void decipherAppliesTheDamageModifier()
	{
		// 5 points at 4% take 20% off 10, leaving 8.
		assertEquals(8.0, Decipher.applyDamageModifier(10, 5), 1e-9);
		// 30 is clamped to 20, an 80% cut: 2.
		assertEquals(2.0, Decipher.applyDamageModifier(10, 30), 1e-9);
		// -3 is clamped to 0: 10 is unchanged.
		assertEquals(10.0, Decipher.applyDamageModifier(10, -3), 1e-9);
	}
}
