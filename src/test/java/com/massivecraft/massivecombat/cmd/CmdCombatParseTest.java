/*
 * Checks how /mcc reads a value by its field's type: time spans, chat colors, booleans, the
 * two-part form for nested objects, and JSON for maps, world sets and sounds. A refused read
 * leaves the earlier value in place. The last test shows that permissions are checked when each
 * command runs.
 */
package com.massivecraft.massivecombat.cmd;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.junit.jupiter.api.Test;

import com.massivecraft.massivecombat.ServerTestBase;
import com.massivecraft.massivecombat.entity.MConf;

/**
 * The reading of typed values and the error paths that the commands rest on.
 */
public class CmdCombatParseTest extends ServerTestBase
{
	@Test
	public void timeSpansReadInPartsAndShowInUnits()
	{
		// Trace: 1h30m shows as 1h 30m; 1.5 min is 90000 ms, shown as 1m 30s; in "2d 250" the bare
		// number counts as milliseconds; 90 sec again gives 90000; 2x and -5s are refused.
		List<String> out = this.run("/mcc flagMillis 1h30m", "/mcc flagMillis 1.5 min", "/mcc flagMillis 2d 250", "/mcc flagMillis 90 sec", "/mcc flagMillis 2x", "/mcc flagMillis -5s");
		has(out, "[console] flagMillis: 1h 30m", "[console] flagMillis: 1m 30s", "[console] flagMillis: 2d 250ms",
			"[console] \"2x\" is not a time span.", "[console] \"-5s\" is not a time span.");
		// 90 s comes from the last accepted line, since the two refused lines changed nothing.
		assertEquals(90 * 1000L, MConf.get().flagMillis);
	}
	
	@Test
	public void wrongValuesChangeNothingAndNamedChoicesAreListed()
	{
		List<String> out = this.run("/mcc deathMessageColor dark_red", "/mcc deathMessageColor purpleish", "/mcc helpLinkEnabled maybe",
			"/mcc effectDeathParticles amount", "/mcc effectDeathParticles bogus 3", "/mcc effectDeathParticles amount many");
		// Color names match regardless of case; a refused color is followed by the list of every
		// choice.
		has(out, "[console] deathMessageColor: DARK_RED", "[console] No chat color matches \"purpleish\".", "[console] Choose from: BLACK, DARK_BLUE,",
			"[console] \"maybe\" is not true or false.", "[console] Give a field of effectDeathParticles and its value.",
			"[console] No setting \"bogus\" in effect particles.", "[console] \"many\" is not a whole number.");
		// DARK_RED survives the refused "purpleish".
		assertEquals(ChatColor.DARK_RED, MConf.get().deathMessageColor);
		// Still true after "maybe" was refused.
		assertTrue(MConf.get().helpLinkEnabled);
	}
	
	@Test
	public void otherValuesAreReadAsJsonAndUnknownEnumNamesRefused()
	{
		List<String> out = this.run("/mcc flagPermissionsTrue {\"some.perm\": false}", "/mcc flagWorlds [\"arena\"]",
			"/mcc effectDeathSound {\"sound\":\"NOPE\",\"volume\":1,\"pitch\":1}", "/mcc effectDeathSound {\"sound\":\"ENTITY_PLAYER_HURT\",\"volume\":1,\"pitch\":2}");
		// A world exception set must be a JSON object; the bare array is refused, so the set stays
		// standard.
		has(out, "[console] flagPermissionsTrue: {\"some.perm\":false}", "[console] \"[\"arena\"]\" is not a world exception set as JSON.",
			"[console] No Sound named NOPE", "[console] effectDeathSound: {\"sound\":\"ENTITY_PLAYER_HURT\",\"volume\":1.0,\"pitch\":2.0}");
		assertEquals(Boolean.FALSE, MConf.get().flagPermissionsTrue.get("some.perm"));
		assertTrue(MConf.get().flagWorlds.isStandard());
		assertEquals(Sound.ENTITY_PLAYER_HURT, MConf.get().effectDeathSound.getSound());
	}
	
	@Test
	public void permissionIsReadAtEachCallAndTheDenialNamesIt()
	{
		// Bob may run version without extra permission but not quickstart, and the denial names
		// the missing node.
		List<String> out = this.run("join Bob", "Bob /combat version", "Bob /combat quickstart Minecraft19");
		has(out, "[Bob] Version: 2.14.0", "[Bob] You don't have permission massivecombat.quickstart to do that.");
		assertFalse(printed(out, "applied"), out.toString());
		
		// The granted node takes effect on the next command, with no reboot.
		this.player("Bob").addAttachment(Bukkit.getPluginManager().getPlugin("MassiveCore"), "massivecombat.quickstart", true);
		has(this.run("Bob /combat quickstart Minecraft19"), "[Bob] Quickstart configuration Minecraft19 applied.");
		this.run("op Bob");
		// An explicit false on the base node overrides op and blocks even version, so this child
		// also needs the base command's node.
		this.player("Bob").addAttachment(Bukkit.getPluginManager().getPlugin("MassiveCore"), "massivecombat.basecommand", false);
		has(this.run("Bob /combat version"), "[Bob] You don't have permission massivecombat.basecommand to do that.");
	}
}
