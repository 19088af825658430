/*
 * Opens the mod's settings screen through its Mod Menu entry and presses the screen's three
 * buttons. On the title screen, a toggle changes only colonialarms.properties and the default for
 * new worlds. With a single-player server set on the client, the toggle also changes that world's
 * rule, but the rule takes effect only once the server ticks on its own thread. A second test
 * reloads a hand-edited config through the private load method and checks that the file is left as
 * written.
 */
package com.zenlalix.colonialarms;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zenlalix.colonialarms.client.ArmsModMenu;
import com.zenlalix.colonialarms.client.ArmsSettingsScreen;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1041;
import net.minecraft.class_1092;
import net.minecraft.class_1132;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5244;
import org.junit.jupiter.api.Test;

class SettingsScreenTest {

    private static class_2561 label(String key, boolean on) {
        // Builds the expected button text as a Text value, the option name joined with its on or
        // off word, so the assertions compare whole components.
        return class_5244.method_32700(class_2561.method_43471("colonialarms.config." + key), class_5244.method_36134(on));
    }

    /** Mod Menu opens the mod's screen from its own: the toggles for cannonballs and mobs, then Done. */
    private static List<class_4185> open(class_310 client, class_437 modMenu) {
        client.method_1507(new ArmsModMenu().getModConfigScreenFactory().create(modMenu));
        assertTrue(client.field_1755 instanceof ArmsSettingsScreen);
        // Each child is cast to a button, so a child of any other kind would fail here.
        return client.field_1755.method_25396().stream().map(w -> (class_4185) w).toList();
    }

    @Test
    void aToggleSetsTheDefaultAndTheOpenWorldsRule() throws Exception {
        TestGame.startClient();
        Path file = FabricLoader.getInstance().getConfigDir().resolve("colonialarms.properties");
        class_310 client = new class_310(new class_1041(1920, 1080, 2), new class_1092());
        class_437 modMenu = new class_437(class_2561.method_43470("Mods")) { };
        client.method_1507(modMenu);

        // on the title screen: only the default for new worlds changes
        List<class_4185> buttons = open(client, modMenu);
        assertEquals(3, buttons.size());
        // Index 1 is the mobs toggle. It starts off because each run's config folder is new.
        assertEquals(label("mobs_carry_guns", false), buttons.get(1).method_25369());
        buttons.get(1).method_25306();
        assertEquals(label("mobs_carry_guns", true), buttons.get(1).method_25369());
        assertTrue(ArmsConfig.newWorld("mobs_carry_guns"));
        // The written line ends in "\n", so the check matches the whole entry.
        assertTrue(Files.readString(file).contains("mobs_carry_guns=true\n"));
        // Pressing again sets the default back to false.
        buttons.get(1).method_25306();
        assertTrue(Files.readString(file).contains("mobs_carry_guns=false\n"));

        // a single-player world open: its rule is set on the server's thread
        ExecutorService serverThread = Executors.newSingleThreadExecutor();
        try {
            // The server is built on the executor's thread so that thread counts as the server's
            // own.
            class_1132 server = serverThread.submit(class_1132::new).get();
            client.field_1766 = server;
            server.method_3767().method_20746(ColonialArms.CANNONBALLS_BREAK_BLOCKS).method_20758(true, server);
            // The screen is reopened so that the buttons read the open world's rule, which is true
            // here while the file says false.
            buttons = open(client, modMenu);
            assertEquals(label("cannonballs_break_blocks", true), buttons.get(0).method_25369());
            buttons.get(0).method_25306();
            assertEquals(label("cannonballs_break_blocks", false), buttons.get(0).method_25369());
            assertTrue(Files.readString(file).contains("cannonballs_break_blocks=false\n"));
            // Right after the press the rule is still true, because the change waits for the
            // server's thread.
            assertTrue(server.method_3767().method_8355(ColonialArms.CANNONBALLS_BREAK_BLOCKS));
            // Running one tick on that thread applies the queued change.
            serverThread.submit(() -> server.method_3748(() -> true)).get();
            assertFalse(server.method_3767().method_8355(ColonialArms.CANNONBALLS_BREAK_BLOCKS));
        } finally {
            serverThread.shutdown();
        }

        // Index 2 is Done.
        buttons.get(2).method_25306();
        assertSame(modMenu, client.field_1755);
    }

    /** A hand-edited config with a broken escape is read at start-up without failing, and kept as written. */
    @Test
    void aBrokenEscapeInTheConfigIsNotFatal() throws Exception {
        TestGame.startClient();
        Path file = FabricLoader.getInstance().getConfigDir().resolve("colonialarms.properties");
        ArmsConfig.newWorld(ArmsConfig.MOBS_KEY);
        // The current bytes are kept so that the finally block can restore them and reload,
        // leaving the config as it was for later tests.
        byte[] kept = Files.readAllBytes(file);
        byte[] edited = "mobs_carry_guns=true\ncannonballs_break_blocks=\\ufalse\n".getBytes();
        // The load method is private and static, so it is reached by reflection and invoked with a
        // null receiver.
        Method load = ArmsConfig.class.getDeclaredMethod("load");
        load.setAccessible(true);
        try {
            Files.write(file, edited);
            load.invoke(null);
            // The file must come back byte for byte, so loading does not rewrite it.
            assertArrayEquals(edited, Files.readAllBytes(file));
        } finally {
            Files.write(file, kept);
            load.invoke(null);
        }
    }
}
