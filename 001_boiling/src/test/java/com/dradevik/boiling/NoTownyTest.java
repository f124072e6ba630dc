/*
 * Starts the console server with only the plug-in in target/classes, so Towny is absent. It then
 * checks that the plug-in logs a warning and that the console's /tt is refused because the plug-in
 * is disabled.
 */
package com.dradevik.boiling;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.bukkit.craftbukkit.v1_12_R1.CraftServer;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class NoTownyTest {
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void disablesItselfWithoutTowny() throws Exception {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // The server prints each log record to this stream as level, logger name in brackets, then
        // the message.
        CraftServer server = new CraftServer(folder.getRoot(), new PrintStream(output, true, "UTF-8"));
        server.start("target/classes");
        server.line("/tt reload");
        String log = output.toString("UTF-8");
        assertTrue(log, log.contains("WARNING: [TownyTitle] Towny wasn't found!"));
        assertTrue(log, log.contains("[console] Cannot execute command 'tt': the plug-in is disabled."));
    }
}
