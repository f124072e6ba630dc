/*
 * Runs one server with the report plug-in for the whole class. Through console lines it checks the
 * files the plug-in writes, a report reaching staff, staff listing, checking, approving and
 * removing reports, and the error replies. Staff holds sreport.notify and sreport.admin, Reporter
 * holds sreport.report, and both join in start and stay online for every test. run clears the
 * shared output first, and file reads one file of the plug-in's data folder.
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

public class SReportTest {
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();
    private static final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private static CraftServer server;
    /**
     * Prefix of replies the report command sends to Reporter; ADMIN is the prefix of /sreport
     * replies to Staff.
     */
    private static final String REPORT = "[Reporter] \u00a78[\u00a7cReport\u00a78] ";
    private static final String ADMIN = "[Staff] \u00a78[\u00a7cSReport\u00a78] ";

    @BeforeClass
    public static void start() throws Exception {
        server = new CraftServer(folder.getRoot(), new PrintStream(output, true, "UTF-8"));
        server.start("target/classes");
        // The output of these joins is discarded by the next run call.
        run("join Staff world sreport.notify sreport.admin", "join Reporter world sreport.report");
    }

    private static String run(String... lines) throws Exception {
        output.reset();
        for (String line : lines) server.line(line);
        return output.toString("UTF-8");
    }

    private static String file(String name) throws Exception {
        return new String(Files.readAllBytes(new File(folder.getRoot(), "plugins/SReport/" + name).toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void startWritesTheThreeFiles() throws Exception {
        // settings.yml must hold exactly this one key and nothing else.
        assertEquals("enable: true\n", file("settings.yml"));
        assertTrue(file("messages.yml").contains("report-successfully:"));
        assertTrue(new File(folder.getRoot(), "plugins/SReport/reports.yml").isFile());
    }

    @Test
    public void reportReachesStaffAndIsSaved() throws Exception {
        // Staff gets the report, the reason and a sound before Reporter gets the confirmation.
        assertEquals("[Staff] \u00a7cReporter reported Target1\n[Staff] \u00a77Reason: \u00a7fbeing rude \n"
                + "[Staff] sound: ENTITY_EXPERIENCE_ORB_PICKUP\n"
                + REPORT + "\u00a7aYour report has been sent to the staff.\n",
                run("join Target1 world", "Reporter /report Target1 being rude"));
        // The stored reason keeps a trailing space, and the YAML writer quotes the value because
        // of it.
        assertTrue(file("reports.yml").contains("Target1:\n  reporter: Reporter\n  reason: 'being rude '\n"));
    }

    @Test
    public void staffListsChecksApprovesAndRemovesReports() throws Exception {
        run("join Target2 world", "Reporter /report Target2 spam");
        // The listing shows the reported name after a space and the gray code.
        assertTrue(run("Staff /sreport reports").contains("[Staff]  \u00a77Target2\n"));
        assertEquals("[Staff] \u00a7cTarget2:\n[Staff] \u00a77 Reporter: \u00a7fReporter\n[Staff] \u00a77 Reason: \u00a7fspam \n",
                run("Staff /sreport check Target2"));
        // Approval tells the reporter and staff, and afterwards the entry is gone from
        // reports.yml.
        assertEquals(REPORT + "\u00a7aYour report Target2 has been approved by Staff.\n"
                + ADMIN + "\u00a7aThe report Target2 has been approved.\n", run("Staff /sreport approval Target2"));
        assertTrue(!file("reports.yml").contains("Target2"));
        // With the entry gone, the same target can be reported again, which the remove step below
        // relies on.
        assertTrue(run("Reporter /report Target2 spam again").endsWith("sent to the staff.\n"));
        assertEquals(REPORT + "\u00a7cYour report Target2 has been removed by Staff.\n"
                + ADMIN + "\u00a7aThe report Target2 has been removed.\n", run("Staff /sreport remove Target2"));
        assertTrue(!file("reports.yml").contains("Target2"));
        assertEquals(ADMIN + "\u00a7aSReport has been reloaded!\n", run("Staff /sreport reload"));
    }

    @Test
    public void reportErrors() throws Exception {
        // The console passes every permission check here, yet /report still refuses it as not in
        // game.
        assertEquals("[console] \u00a7cPlease use this command ingame!\n", run("/report Staff spam"));
        assertEquals("[Staff] \u00a78[\u00a7cReport\u00a78] \u00a7cYou do not have permission to do this!\n", run("Staff /report Reporter spam"));
        // A report with a name but no reason is refused with the usage line.
        assertEquals("[Reporter] \u00a7cUsage: /report <player> [<reason>]\n", run("Reporter /report Staff"));
        assertEquals(REPORT + "\u00a7cThe player Nobody is not online!\n", run("Reporter /report Nobody spam"));
        assertEquals(REPORT + "\u00a7cYou cannot report yourself!\n", run("Reporter /report Reporter spam"));
        run("join Target3 world", "Reporter /report Target3 spam");
        // Duplicates are refused by target name, whether from the first reporter or from another
        // player, and the stored entry keeps its first reason.
        assertEquals(REPORT + "\u00a7cThe report Target3 already exists!\n", run("Reporter /report Target3 spam"));
        assertEquals("[Other] \u00a78[\u00a7cReport\u00a78] \u00a7cThe report Target3 already exists!\n", run("join Other world sreport.report", "Other /report Target3 lies"));
        assertTrue(file("reports.yml").contains("Target3:\n  reporter: Reporter\n  reason: 'spam '\n"));
    }

    @Test
    public void adminErrors() throws Exception {
        assertEquals("[Reporter] \u00a78[\u00a7cSReport\u00a78] \u00a7cYou do not have permission to do this!\n", run("Reporter /sreport help"));
        assertEquals("[Staff] \u00a7cUsage: /sreport help\n", run("Staff /sreport"));
        assertEquals(ADMIN + "\u00a7cThe report Nobody does not exist!\n", run("Staff /sreport check Nobody"));
        assertEquals(ADMIN + "\u00a7cThe report Nobody does not exist!\n", run("Staff /sreport approval Nobody"));
        // check without a name gives the unknown-args reply, not the does-not-exist one.
        assertEquals("[Staff] \u00a7cUnknow args! Usage: /sreport help\n", run("Staff /sreport check"));
    }
}
