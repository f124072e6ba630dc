/*
 * Starts the server with Towny and TitleManager ahead of the plug-in. It checks that the plug-in
 * reports using TitleManager and saves title-manager: true. It also checks that the reload title,
 * a town title and the wilderness title still reach the player.
 */
package com.dradevik.boiling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.craftbukkit.v1_12_R1.CraftServer;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TitleManagerTest {
	@ClassRule
	public static TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void titlesGoThroughTitleManager() throws Exception {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		CraftServer server = new CraftServer(folder.getRoot(), new PrintStream(output, true, "UTF-8"));
		server.start("Towny", "TitleManager", "target/classes");
		assertTrue(output.toString("UTF-8").contains("INFO: [TownyTitle] Using TitleManager's API!"));
		File settings = new File(folder.getRoot(), "plugins/TownyTitle/settings.yml");
		assertTrue(new String(Files.readAllBytes(settings.toPath()), StandardCharsets.UTF_8).contains("title-manager: true"));
		// Drops the start log, so the final comparison covers only the five console lines below.
		output.reset();
		// Plot 100,100 is claimed for Alpha with board Hi; 500,500 is left unclaimed.
		for (String line : new String[] {"join Alice world townytitle.cmd", "Alice /tt reload", "claim Alpha world 100 100 Hi", "move Alice 100 100", "move Alice 500 500"})
			server.line(line);
		assertEquals("[Alice] \u00a78[\u00a76TownyTitle\u00a78] \u00a7aSettings reloaded!\n"
				+ "[Alice] title: \u00a7c\u00a7lRELOADED | \u00a7fThis plugin has been reloaded!\n"
				+ "[Alice] title: \u00a76Alpha | \u00a77Hi\n"
				+ "[Alice] title: \u00a72Wilderness | \u00a77Leaving the town\n", output.toString("UTF-8"));
	}
}
