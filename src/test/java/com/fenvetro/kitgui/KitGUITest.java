/*
 * Each test starts the plug-in through Server.start in a fresh folder, after first writing an
 * Essentials kits.yml. It then drives joined players with typed lines and checks the text printed
 * by them and by the server. Server.handle ticks the scheduler once after each line, so tasks
 * started with runTask have run before the next line. Some tests stop, edit a file the plug-in
 * wrote and start again, or edit the file and send /kits reload. Two tests call NumberUtil and
 * ItemUtil directly, with no server.
 */
package com.fenvetro.kitgui;

import com.fenvetro.kitgui.language.Language;
import com.fenvetro.kitgui.language.Placeholder;
import com.fenvetro.kitgui.utilities.util.ItemUtil;
import com.fenvetro.kitgui.utilities.util.NumberUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.configuration.ConfigurationSection;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Each test starts the stand-in server on kits of its own, with the plug-in loaded by its plugin.yml.
 */
public class KitGUITest {

    /**
     * JUnit gives each test a new folder and deletes it afterwards, so files written in one test
     * never reach another.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * run() clears this buffer first. disableClosesMenus reads it whole after stop.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Server server;
    /**
     * There are three kits: tools with a 10 s delay and a named pickaxe, food with delay -1 (once
     * only under Kit.getNextUse), and secret. The field is not final because
     * disablesWithoutEssentialsOrKits replaces it before its second start.
     */
    private String kitsYml = "kits:\n  tools: {delay: 10, items: ['iron_pickaxe 1 name:&bPick', iron_axe]}\n"
            + "  food: {delay: -1, items: [bread 16]}\n  secret: {items: [diamond]}\n";

    /**
     * With essentials false, the kits file is still written but no Essentials plug-in is
     * registered.
     */
    private void start(boolean essentials) throws Exception {
        File kits = new File(folder.getRoot(), "plugins/Essentials/kits.yml");
        kits.getParentFile().mkdirs();
        Files.write(kits.toPath(), kitsYml.getBytes());
        server = Server.start(folder.getRoot(), new PrintStream(out, true), essentials, getClass().getClassLoader());
    }

    /**
     * The returned text covers only these lines, including output from tasks run by the tick after
     * each line.
     */
    private String run(String... lines) throws Exception {
        out.reset();
        for (String line : lines) {
            server.handle(line);
        }
        return out.toString();
    }

    private File file(String name) {
        return new File(folder.getRoot(), "plugins/KitGUI/" + name);
    }

    /**
     * The regex and the $ groups in the replacement follow String.replaceAll. The tests follow
     * each edit with a restart or a reload.
     */
    private void edit(String name, String regex, String replacement) throws Exception {
        Files.write(file(name).toPath(), new String(Files.readAllBytes(file(name).toPath())).replaceAll(regex, replacement).getBytes());
    }

    private KitGUI plugin() {
        return (KitGUI) server.getPluginManager().getPlugin("KitGUI");
    }

    private static void assertHas(String text, String... parts) {
        Arrays.stream(parts).forEach(part -> assertTrue(text, text.contains(part)));
    }

    @Test
    public void enablesWithEssentials() throws Exception {
        start(true);
        assertTrue(new File(folder.getRoot(), "plugins/bStats/config.yml").exists());
        assertTrue(file("config.yml").exists());
        String language = new String(Files.readAllBytes(file("language.yml").toPath()));
        assertTrue(language.startsWith("# To disable a message"));
        Arrays.stream(Language.values()).forEach(message -> assertHas(language, message.name() + ":"));
        server.stop();
        // The upper-case name still hides the kit keyed secret, so the count drops from 3 to 2.
        edit("config.yml", "hidden: \\[]", "hidden: [SECRET]");
        start(true);
        assertEquals(2, plugin().getKitManager().getKits().size());
    }

    @Test
    public void disablesWithoutEssentialsOrKits() throws Exception {
        // The named logger is shared across the JVM, so the filter, which fails on any logged
        // throwable, is removed in finally.
        Logger logger = Logger.getLogger("KitGUI");
        logger.setFilter(record -> {
            assertNull(record.getThrown());
            return true;
        });
        try {
            start(false);
        } finally {
            logger.setFilter(null);
        }
        assertFalse(plugin().isEnabled());
        assertFalse(file("").exists());
        // A kits.yml with no kits section also leaves the plug-in disabled. Server.dispatchCommand
        // skips disabled plug-ins, so /kits is unknown.
        kitsYml = "other: {}\n";
        start(true);
        assertFalse(plugin().isEnabled());
        assertHas(run("join alice essentials.kit", "alice /kits"), "Unknown command");
    }

    @Test
    public void opensMenu() throws Exception {
        start(true);
        // Alice holds only the tools permission, so slot 0 is a CHEST with the 10 s cooldown, slot
        // 1 a BARRIER for food, and slot 8 a filler pane.
        assertHas(run("join alice essentials.kit essentials.kits.tools", "alice /kits", "alice look"),
                "alice opened Kits (3) [9 slots]", "sound BLOCK_CHEST_OPEN", "particle SPELL_WITCH",
                "0: CHEST x1 \"Tools\" [Cooldown: 10 seconds, Items: 2,", "1: BARRIER x1 \"Food\"", "8: STAINED_GLASS_PANE:15");
        assertHas(run("join bob", "bob /kits"), "bob message: Unknown command");
    }

    @Test
    public void claimsKit() throws Exception {
        start(true);
        assertHas(run("join alice essentials.kit essentials.kits.tools", "alice /kits", "alice click 0"),
                "Received kit tools: IRON_PICKAXE x1 \"Pick\", IRON_AXE x1", "sound ENTITY_PLAYER_LEVELUP",
                "particle VILLAGER_HAPPY", "You have successfully redeemed Tools Kit.");
        // The second claim falls inside the 10 s delay.
        assertHas(run("alice click 0"), "closed Kits", "sound ENTITY_VILLAGER_NO", "You must wait 10 seconds to redeem Tools Kit.");
        assertHas(run("alice /kits", "alice click 1"), "closed Kits", "sound ENTITY_ITEM_BREAK",
                "You don't have permission to redeem Food Kit.");
    }

    @Test
    public void previewsKitAndGoesBack() throws Exception {
        start(true);
        assertHas(run("join alice essentials.kit", "alice /kits", "alice click 0 right", "alice look"),
                "opened Preview: Tools [9 slots]", "0: IRON_PICKAXE x1 \"Pick\"", "1: IRON_AXE x1", "2: STAINED_GLASS_PANE");
        // Closing the preview reopens Kits on the next tick, and handle runs that tick after the
        // close line.
        assertHas(run("alice close", "alice look"), "closed Preview: Tools", "sees Kits (3)");
    }

    @Test
    public void menuKeepsItsItemsAndClosingCancelsItsTask() throws Exception {
        start(true);
        // Server.click prints "took" only when no listener cancels the click, so none of these
        // clicks on filler, preview or menu slots went through.
        assertFalse(run("join alice essentials.kit", "alice /kits", "alice click 8", "alice click 0 right", "alice click 0",
                "alice close", "alice click 8").contains("took"));
        assertEquals(1, plugin().getKitManager().getTasks().size());
        run("alice close");
        assertTrue(plugin().getKitManager().getTasks().isEmpty());
    }

    @Test
    public void forwardsKitName() throws Exception {
        start(true);
        assertHas(run("join alice essentials.kit essentials.kits.tools", "alice /kits TOOLS"), "Received kit tools");
    }

    @Test
    public void reloadsForAdminsOnly() throws Exception {
        start(true);
        edit("config.yml", "Kits \\(", "Packs (");
        // Without kitgui.admin, reload is passed to Essentials as a kit name.
        assertHas(run("join alice essentials.kit", "alice /kits reload"), "Error: Kit reload does not exist.");
        assertHas(run("join root essentials.kit kitgui.admin", "root /kits reload", "root /kits"),
                "Successfully reloaded plugin.", "opened Packs (3)");
    }

    @Test
    public void disableClosesMenus() throws Exception {
        start(true);
        run("join alice essentials.kit", "alice /kits");
        server.stop();
        // out was never reset, so it holds everything printed up to and including the disable.
        assertHas(out.toString(), "alice closed Kits (3)");
    }

    @Test
    public void languageFileOverridesSilencesAndRestoresMessages() throws Exception {
        start(true);
        byte[] original = Files.readAllBytes(file("language.yml").toPath());
        // Three cases follow: an empty message given text, a message emptied (which then sends
        // nothing), and a key removed (which is written back on reload).
        edit("language.yml", "MENU_OPENED: ''", "MENU_OPENED: <prefix> &aPick one");
        edit("language.yml", "PLUGIN_RELOADED: .*\n", "PLUGIN_RELOADED: ''\n");
        edit("language.yml", "KIT_REDEEMED: .*\n", "");
        try {
            String said = run("join root essentials.kit kitgui.admin", "root /kits reload", "root /kits");
            assertHas(said, "root message: (!) Pick one");
            assertFalse(said.contains("reloaded"));
            assertHas(new String(Files.readAllBytes(file("language.yml").toPath())), "KIT_REDEEMED: ");
        } finally {
            Files.write(file("language.yml").toPath(), original);
            run("join root kitgui.admin essentials.kit", "root /kits reload");
        }
    }

    @Test
    public void chestSizeHoldsTheKitsWithinBounds() {
        // Traced through the formula: (0+8)/9*9 = 0 is raised to 9; (10+8)/9*9 = 18; (100+8)/9*9 =
        // 108 is capped at 54.
        assertEquals(9, NumberUtil.getCompatibleSize(0));
        assertEquals(18, NumberUtil.getCompatibleSize(10));
        assertEquals(54, NumberUtil.getCompatibleSize(100));
    }

    @Test
    public void deserializesItems() {
        ConfigurationSection section = new ConfigurationSection();
        section.set("material", "160;14");
        section.set("amount", 2);
        section.set("name", "&a<kit>");
        section.set("lore", Arrays.asList("<kit>!"));
        section.set("flags", Arrays.asList("hide_enchants"));
        // Legacy id 160 with data 14 gives the pane, <kit> is replaced in both name and lore, and
        // &a becomes the section-sign colour code.
        assertEquals("STAINED_GLASS_PANE:14 x2 \"\u00A7aTools\" [Tools!] [HIDE_ENCHANTS]",
                ItemUtil.deserialize(section, new Placeholder("<kit>", "Tools")).toString());
        section.set("material", null);
        assertEquals("AIR x2", ItemUtil.deserialize(section).toString());
    }

    @Test
    public void matchesOnlyWholeCommandAliases() throws Exception {
        start(true);
        // Aliases must match the whole word, ignoring case.
        assertHas(run("join alice essentials.kit", "alice /kitsx", "alice /KITS"), "Unknown command", "opened Kits");
    }

    @Test
    public void onceOnlyKitIsUnavailableAfterItsClaim() throws Exception {
        start(true);
        assertHas(run("join alice essentials.kit essentials.kits.food", "alice /kits", "alice look"),
                "1: BREAD x1 \"Food\" [Cooldown: Once,");
        // wait 0.5 gives ten ticks over about 500 ms before look runs.
        assertHas(run("alice click 1", "wait 0.5", "alice look"), "1: ENDER_CHEST x1 \"Food\"");
    }
}
