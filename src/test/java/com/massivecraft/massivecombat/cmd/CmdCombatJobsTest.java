/*
 * Drives the commands as typed lines. Each line is a console command, a player's command prefixed
 * by that player's name, or a server action such as join, hit or tick. Each printed line is tagged
 * with its receiver in brackets. The tests cover the help listing, flag display, analyze radius,
 * attribute debug, config listing and setting, quickstart presets, and settings and player data
 * that come back after a reboot.
 */
package com.massivecraft.massivecombat.cmd;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeModifier;
import org.bukkit.attribute.AttributeModifier.Operation;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

import com.massivecraft.massivecombat.ServerTestBase;
import com.massivecraft.massivecombat.entity.MConf;
import com.massivecraft.massivecombat.entity.MPlayer;

/**
 * Jobs 1-6 and 34, typed as console and player lines; job 7 is CmdCombatVersionTest.
 */
public class CmdCombatJobsTest extends ServerTestBase
{
	@Test
	public void job1HelpShowsLinkAndTheChildrenTheSenderMayRun()
	{
		// Bob lacks the config permission, so the help hides config from him while it lists the
		// children he may run; an unknown child is named in the error.
		List<String> out = this.run("join Bob", "Bob /combat", "Bob /combat bogus");
		has(out, "[Bob] https://www.plugin-docs.example/", "[Bob] /combat flag", "[Bob] /combat version", "[Bob] No command \"bogus\" under /combat.");
		assertFalse(printed(out, "/combat config"), out.toString());
		
		// Setting aliasesCombat replaces the alias list, so /fight works and /combat becomes
		// unknown; with the link off no link is printed, and the console sees config and
		// attributedebug in their parameter forms.
		out = this.run("/mcc helpLinkEnabled false", "/mcc aliasesCombat [\"fight\"]", "/fight", "/combat");
		has(out, "[console] /fight config [setting=all] [value=show]", "[console] /fight attributedebug <player>", "[console] Unknown command.");
		assertFalse(printed(out, "https://"), out.toString());
	}
	
	@Test
	public void job2FlagShowsTimeLeftAndAspectsUnderEveryAlias()
	{
		List<String> out = this.run("join Alice", "join Bob", "Alice /flag");
		has(out, "[Alice] _______________.[ Combat Flag NONE ]._______________", "[Alice] [Logout] [Commands] [Permissions]");
		out = this.run("hit Alice Bob 1", "Alice /cf", "Bob /combat tag", "/mcc aliasesFlag [\"fl\"]", "Bob /cf", "Bob /fl");
		// The regex accepts either one minute or any number of seconds, because time passes
		// between the hit and each display.
		assertEquals(5, out.stream().filter(line -> line.matches("\\[(Alice|Bob)\\] _+\\.\\[ Combat Flag (1 minute|\\d+ seconds) \\]\\._+")).count(), out.toString());
		has(out, "[Bob] Unknown command.");
	}
	
	@Test
	public void job3AnalyzeShowsSetsAndTurnsOffTheRadius()
	{
		// Trace: NONE at first, 10 set, 10 shown under the long name, "ten" refused, 10 already
		// set, -3 clears to NONE, 4 set, off clears to NONE again (hence two NONE lines), and Bob
		// is refused.
		List<String> out = this.run("join Alice", "op Alice", "join Bob", "Alice /ca", "Alice /ca 10", "Alice /combat analyze", "Alice /ca ten", "Alice /ca 10", "Alice /ca -3", "Alice /ca 4", "Alice /ca off", "Bob /ca 5");
		has(out, "[Alice] Your analyze radius is currently NONE.", "[Alice] Your analyze radius is now 10.", "[Alice] Your analyze radius is currently 10.",
			"[Alice] \"ten\" is not a whole number.", "[Alice] Your analyze radius is already 10.", "[Alice] Your analyze radius is now 4.",
			"[Bob] You don't have permission massivecombat.analyze to do that.");
		assertEquals(2, out.stream().filter("[Alice] Your analyze radius is now NONE."::equals).count(), out.toString());
		
		Player alice = this.player("Alice");
		this.run("Alice /ca 7");
		alice.setOp(false);
		// Alice set 7, but once she loses op the getter is expected to return null.
		assertNull(MPlayer.get(alice).getAnalyzeRadius());
	}
	
	@Test
	public void job4AttributedebugListsBaseFinalAndModifiers()
	{
		this.run("join Alice", "op Alice", "join Bob");
		// Adds 2.5 to Bob's armor, so the report shows base 0 and final 2.5 and lists the
		// modifier's name, amount and operation.
		this.player("Bob").getAttribute(Attribute.GENERIC_ARMOR).addModifier(new AttributeModifier("Test", 2.5, Operation.ADD_NUMBER));
		// With no player named, a player sender gets its own attributes (Alice's header), while
		// the console gets "Missing player.".
		List<String> out = this.run("Alice /attributedebug Bob", "Alice /combat attributedebug", "/attributedebug", "/attributedebug Zed", "Bob /attributedebug");
		has(out, "[Alice] _______________.[ Bob's Attributes ]._______________", "[Alice] Generic Max Health: 20 ---> 20", "[Alice] Generic Armor: 0 ---> 2.5",
			"[Alice]   Name: Test", "[Alice]   Amount: 2.5", "[Alice]   Operation: Add Number", "[Alice] ______________.[ Alice's Attributes ].______________",
			"[console] Missing player.", "[console] No online player matches \"Zed\".", "[Bob] You don't have permission massivecombat.attributedebug to do that.");
		
		// After Bob quits, his name no longer matches an online player.
		out = this.run("quit Bob", "/attributedebug Bob");
		has(out, "[console] No online player matches \"Bob\".");
	}
	
	@Test
	public void job5ConfigListsShowsAndSetsSettings()
	{
		// /mcc and /combat config reach the same command; "bogus" fails by name, and Bob lacks the
		// permission.
		List<String> out = this.run("/mcc", "/combat config flagMillis", "/mcc flagMillis 1h 30m", "/mcc effectDeathParticles amount 10",
			"/mcc flagWorlds {\"standard\":false,\"exceptions\":[\"arena\"]}", "/mcc bogus 1", "join Bob", "Bob /mcc flagMillis 1s");
		has(out, "[console] ____________________.[ Config ].____________________", "[console] helpLinkEnabled: true", "[console] pearlCooldownMillis: 15s",
			"[console] flagMillis: 1m", "[console] flagMillis: 1h 30m", "amount: 10,", "[console] flagWorlds: {\"standard\":false,\"exceptions\":[\"arena\"]}",
			"[console] No setting \"bogus\" in config.", "[Bob] You don't have permission massivecombat.config to do that.");
		// 1h 30m = 90 * 60 * 1000 = 5400000 ms.
		assertEquals(90 * 60 * 1000L, MConf.get().flagMillis);
		assertEquals(10, MConf.get().effectDeathParticles.getAmount());
		assertTrue(MConf.get().flagWorlds.exceptions.contains("arena"));
	}
	
	@Test
	public void job6QuickstartAppliesThePresetAndSavesIt()
	{
		// Preset names match regardless of case (massivecraft applies MassiveCraft); an unknown
		// name lists the choices.
		List<String> out = this.run("/combat quickstart massivecraft", "/combat quickstart Vanilla");
		has(out, "[console] Quickstart configuration MassiveCraft applied.", "[console] No quickstart matches \"Vanilla\".",
			"[console] Choose from: MassiveCraft, Minecraft1718, Minecraft19");
		assertEquals(0.75, MConf.get().modifierArmor);
		// The preset's 0.75 is still present after the reboot, so it was stored.
		this.reboot();
		assertEquals(0.75, MConf.get().modifierArmor);
	}
	
	@Test
	public void job34SettingsAndPlayerDataComeBackAfterARestart()
	{
		this.run("join Alice", "op Alice", "Alice /ca 12", "/mcc pearlCooldownMillis 20s");
		this.reboot();
		// The config entity is stored as instance.json under its collection's name.
		assertTrue(this.dataFile("mstore/massivecombat_mconf/instance.json").isFile());
		List<String> out = this.run("join Alice", "op Alice", "Alice /ca", "/mcc pearlCooldownMillis");
		has(out, "[Alice] Your analyze radius is currently 12.", "[console] pearlCooldownMillis: 20s");
	}
}
