/*
 * Gives each test a server booted in a fresh JUnit temporary folder and stopped after the test,
 * plus helpers that run console lines and search what they printed. reboot stops the server and
 * boots it again over the same folder, so stored data carries across, and the restart tests rely
 * on that. Output is matched line by line on substrings.
 */
package com.massivecraft.massivecombat;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import standin.server.StandInServer;

/**
 * Boots the stand-in server with the plug-in enabled, as the start does, in a fresh folder for each test.
 */
public abstract class ServerTestBase
{
	@TempDir
	protected Path folder;
	protected StandInServer server;
	
	/**
	 * Subclasses override this to boot further plugins; boot and reboot both use the same list.
	 */
	protected String[] extraPlugins()
	{
		return new String[0];
	}
	
	@BeforeEach
	public void boot()
	{
		this.server = StandInServer.boot(this.folder.toFile(), this.extraPlugins());
	}
	
	@AfterEach
	public void stop()
	{
		// Guarded because a test may already have stopped the server.
		if ( ! this.server.isStopped()) this.server.stop();
	}
	
	protected StandInServer reboot()
	{
		this.server.stop();
		// Booting over the same folder reads back the files written before the stop.
		this.server = StandInServer.boot(this.folder.toFile(), this.extraPlugins());
		return this.server;
	}
	
	/**
	 * Runs each console line and returns everything they printed.
	 */
	protected List<String> run(String... lines)
	{
		List<String> ret = new ArrayList<>();
		// The output of each line is appended in order, so assertions see the whole run.
		for (String line : lines) ret.addAll(this.server.run(line));
		return ret;
	}
	
	/**
	 * What code run outside a console line prints.
	 */
	protected static List<String> printedBy(Runnable runnable)
	{
		PrintStream before = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Autoflush is on, and finally restores the old stream even if the runnable throws, so
		// later code prints to the real console again.
		System.setOut(new PrintStream(bytes, true));
		try
		{
			runnable.run();
		}
		finally
		{
			System.setOut(before);
		}
		// \R splits on any kind of line break.
		return new ArrayList<>(Arrays.asList(bytes.toString().split("\\R")));
	}
	
	protected static boolean printed(List<String> output, String text)
	{
		// A substring match, so a fragment such as "amount: 10," finds the line that holds it.
		for (String line : output) if (line.contains(text)) return true;
		return false;
	}
	
	protected static void has(List<String> output, String... texts)
	{
		// The failure message carries the whole output, to show what was printed instead.
		for (String text : texts) assertTrue(printed(output, text), text + " in " + output);
	}
	
	protected Player player(String name)
	{
		return this.server.getPlayerExact(name);
	}
	
	protected File dataFile(String relative)
	{
		return new File(this.folder.toFile(), relative);
	}
}
