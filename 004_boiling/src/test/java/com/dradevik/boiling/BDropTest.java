/*
 * Runs one server with HolographicDisplays and the drop plug-in. Through console lines it checks
 * the hologram text printed for each dropped item, the holograms' removal after pickup, reload of
 * settings.yml, and the error replies. The server prints each hologram line and each deletion with
 * its location. run clears the shared output first.
 */
package com.dradevik.boiling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Pattern;

import org.bukkit.craftbukkit.v1_12_R1.CraftServer;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BDropTest
{
	@ClassRule
	public static TemporaryFolder folder = new TemporaryFolder();
	private static final ByteArrayOutputStream output = new ByteArrayOutputStream();
	private static CraftServer server;
	private static String startLog;

	@BeforeClass
	public static void start() throws Exception
	{
		server = new CraftServer(folder.getRoot(), new PrintStream(output, true, "UTF-8"));
		server.start("HolographicDisplays", "target/classes");
		startLog = output.toString("UTF-8");
	}

	private static String run(String... lines) throws Exception
	{
		output.reset();
		for (String line : lines)
		{
			server.line(line);
		}
		return output.toString("UTF-8");
	}

	private static int count(String text) throws Exception
	{
		// Counts occurrences of text in the output since the last run. split with limit -1 keeps
		// trailing empty pieces, so the piece count less one is the match count: "aXbX" split on X
		// gives three pieces, so two matches.
		return output.toString("UTF-8").split(Pattern.quote(text), -1).length - 1;
	}

	private static File settings()
	{
		return new File(folder.getRoot(), "plugins/BDrop/settings.yml");
	}

	@Test
	public void startHooksIntoHolographicDisplays() throws Exception
	{
		assertTrue(startLog.contains("INFO: [BDrop] Hooked into HolographicDisplays"));
		assertTrue(startLog.contains("INFO: [BDrop] Version detected: v1_12_R1"));
		assertTrue(new String(Files.readAllBytes(settings().toPath()), StandardCharsets.UTF_8).contains("holographic-displays: true"));
	}

	@Test
	public void reloadReadsTheEditedTextLine() throws Exception
	{
		String saved = new String(Files.readAllBytes(settings().toPath()), StandardCharsets.UTF_8);
		Files.write(settings().toPath(), saved.replace("dropped", "threw").getBytes(StandardCharsets.UTF_8));
		assertEquals("[Editor] \u00a7aPlugin has been reloaded!\n"
				+ "[hologram 0.0 65.0 0.0] \u00a7eEditor \u00a77threw \u00a7bDirt \u00a78(3:0)\n",
				run("join Editor world bdrop.command", "Editor /bdrop reload", "drop Editor DIRT 1"));
		// Restores the file and reloads, so the dropped wording that the hologram test expects is
		// back.
		Files.write(settings().toPath(), saved.getBytes(StandardCharsets.UTF_8));
		run("Editor /bdrop reload");
	}

	@Test
	public void hologramFollowsTheDropUntilPickup() throws Exception
	{
		// move puts Alice at y 64, and each hologram is expected one block higher. A stack of one
		// shows no count, while five adds x5.
		assertEquals("[hologram 5.0 65.0 -7.0] \u00a7eAlice \u00a77dropped \u00a7bDiamond \u00a78(264:0)\n"
				+ "[hologram 5.0 65.0 -7.0] \u00a7eAlice \u00a77dropped \u00a7bDiamond Sword \u00a78(276:0) \u00a77x5\n",
				run("join Alice world", "move Alice 5 -7", "drop Alice DIAMOND 1", "drop Alice DIAMOND_SWORD 5"));
		String deleted = "[hologram 5.0 65.0 -7.0] deleted\n";
		run("pickup");
		// After pickup, one tick runs the plug-in's scheduled tasks, which are expected to delete
		// both holograms.
		server.tick();
		assertEquals(2, count(deleted));
	}

	@Test
	public void commandErrorsAndDisabledWorld() throws Exception
	{
		assertEquals("[Bob] \u00a7cYou dont have permissions to do this!\n", run("join Bob world_nether", "Bob /bdrop reload"));
		// A drop in world_nether is expected to make no hologram.
		assertEquals("", run("drop Bob DIAMOND 1"));
		assertEquals("[console] \u00a7cIf you want to reload, please use /bdrop reload\n", run("/bdrop"));
		assertEquals("[console] \u00a7cUnknow args!\n[console] \u00a7cIf you want to reload, please use /bdrop reload\n", run("/bdrop reload now"));
	}
}
