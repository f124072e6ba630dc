/*
 * Runs one server with Towny and the plug-in, started over a settings file that already says
 * title-manager: true. Through console lines it checks the saved defaults, reload, town titles,
 * the cases that show no title, and command errors. run clears the shared output first, so each
 * result holds only its own lines, while startLog keeps the start. Players, towns and claims stay
 * in the server between tests.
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
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TownyTitleTest {
	@ClassRule
	public static TemporaryFolder folder = new TemporaryFolder();
	private static final ByteArrayOutputStream output = new ByteArrayOutputStream();
	private static CraftServer server;
	private static String startLog;

	@BeforeClass
	public static void start() throws Exception {
		// Files.write does not create folders, so the plug-in's data folder is made first.
		settings().getParentFile().mkdirs();
		Files.write(settings().toPath(), "title-manager: true\n".getBytes(StandardCharsets.UTF_8)); // saved when TitleManager was there
		server = new CraftServer(folder.getRoot(), new PrintStream(output, true, "UTF-8"));
		// Without TitleManager started, the plug-in is expected to fall back to reflection and to
		// save title-manager: false over the preset true.
		server.start("Towny", "target/classes");
		startLog = output.toString("UTF-8");
	}

	private static String run(String... lines) throws Exception {
		output.reset();
		for (String line : lines)
			server.line(line);
		return output.toString("UTF-8");
	}

	private static File settings() {
		return new File(folder.getRoot(), "plugins/TownyTitle/settings.yml");
	}

	@Test
	public void startsWithTownyAndSavesEveryDefault() throws Exception {
		assertTrue(startLog.contains("INFO: [TownyTitle] Towny was found!"));
		assertTrue(startLog.contains("Version detected: 1.12.2-R0.1-SNAPSHOT"));
		assertTrue(startLog.contains("INFO: [TownyTitle] Using reflection (1.9-1.12)!"));
		String saved = new String(Files.readAllBytes(settings().toPath()), StandardCharsets.UTF_8);
		// world_nether is expected among the saved defaults; the no-title test moves a player in
		// that world.
		for (String key : new String[] {"prefix:", "reload:", "no-permissions:", "wilderness:", "{town_name}", "{town_board}", "world_nether", "title-manager: false"})
			assertTrue(key, saved.contains(key));
	}

	@Test
	public void reloadShowsTheEditedMessageAndTitle() throws Exception {
		String saved = new String(Files.readAllBytes(settings().toPath()), StandardCharsets.UTF_8);
		Files.write(settings().toPath(), saved.replace("Settings reloaded!", "Edited!").getBytes(StandardCharsets.UTF_8));
		assertEquals("[Alice] \u00a78[\u00a76TownyTitle\u00a78] \u00a7aEdited!\n"
				+ "[Alice] title: \u00a7c\u00a7lRELOADED | \u00a7fThis plugin has been reloaded!\n",
				run("join Alice world townytitle.cmd", "Alice /townytitle reload"));
	}

	@Test
	public void walkingShowsTownAndWildernessTitles() throws Exception {
		assertEquals("[Bob] title: \u00a76Alpha | \u00a77Welcome to Alpha\n"
				+ "[Bob] title: \u00a76Beta | \u00a77\n"
				+ "[Bob] title: \u00a72Wilderness | \u00a77Leaving the town\n",
				run("claim Alpha world 100 100 Welcome to Alpha", "claim Alpha world 116 100", "claim Beta world 132 100",
						"join Bob world", "move Bob 50 50", "move Bob 100 100", "move Bob 116 100", "move Bob 132 100", "move Bob 500 500"));
	}

	@Test
	public void noTitleInADisabledWorldOrForAnNpc() throws Exception {
		// Position 200,200 is plot 12,12 in both worlds. Nether gets no title on Gamma's nether
		// plot, and Npc, marked with NPC metadata, gets none on Gamma's plot in world. Any output
		// at all fails the test.
		assertEquals("", run("claim Gamma world_nether 200 200", "join Nether world_nether", "move Nether 200 200",
				"claim Gamma world 200 200", "join Npc world", "meta Npc NPC", "move Npc 200 200"));
	}

	@Test
	public void commandErrors() throws Exception {
		String prefix = "\u00a78[\u00a76TownyTitle\u00a78] ";
		assertEquals("[Carol] " + prefix + "\u00a7cYou do not have permission to do this!\n", run("join Carol world", "Carol /tt"));
		assertEquals("[Dave] " + prefix + "\u00a7c/townytitle reload\n[Dave] " + prefix + "\u00a7cLenh tat: /tt reload\n",
				run("join Dave world townytitle.cmd", "Dave /tt"));
		// Only the start of the unknown-argument reply is compared.
		assertTrue(run("Dave /tt reload now").startsWith("[Dave] " + prefix + "\u00a7cKhông rõ lệnh"));
	}
}
