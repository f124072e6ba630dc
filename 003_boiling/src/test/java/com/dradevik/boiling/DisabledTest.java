/*
 * Presets settings.yml with enable: false before the server loads the plug-in. It then checks that
 * a player holding both permissions gets the disabled reply from /report and from /sreport reports
 * alike.
 */
package com.dradevik.boiling;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.craftbukkit.v1_12_R1.CraftServer;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DisabledTest {
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void bothCommandsAnswerDisabled() throws Exception {
        File settings = new File(folder.getRoot(), "plugins/SReport/settings.yml");
        settings.getParentFile().mkdirs();
        Files.write(settings.toPath(), "enable: false\n".getBytes());
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        CraftServer server = new CraftServer(folder.getRoot(), new PrintStream(output, true, "UTF-8"));
        server.start("target/classes");
        // Clears the start log, so only the two command replies are compared.
        output.reset();
        // Staff holds sreport.report and sreport.admin, so neither reply can be a permission
        // error.
        for (String line : new String[] {"join Staff world sreport.report sreport.admin", "join Bob world", "Staff /report Bob spam", "Staff /sreport reports"})
            server.line(line);
        assertEquals("[Staff] \u00a7cThis feature has been disabled!\n[Staff] \u00a7cThis feature has been disabled!\n", output.toString("UTF-8"));
    }
}
