/*
 * This test checks that a properties file in the config folder sets the starting values of the
 * mod's game rules for new worlds, and that a rule set in one running server changes only that
 * server. freshStart points fabric.configDir at a folder and reloads the mod's classes in a
 * child-first class loader, so the mod's static setup runs again and reads or writes that folder's
 * colonialarms.properties. It then reads the two rules from a new rules object by reflection. The
 * first test runs freshStart twice on one temporary folder, and the second run depends on the file
 * the first one wrote.
 */
package com.zenlalix.colonialarms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.Reader;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1928;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WorldRulesConfigTest {

    /**
     * Starts the game anew on the config folder: the mod's classes and the host's load afresh, so
     * the mod registers its rules again; returns a new world's cannonballs and mobs rules.
     */
    private static List<Object> freshStart(Path configDir) throws Exception {
        // The folder or jar the mod's classes came from becomes the loader's only URL, so those
        // classes are defined again instead of being shared with the test.
        URL classes = ColonialArms.class.getProtectionDomain().getCodeSource().getLocation();
        String was = System.getProperty("fabric.configDir");
        // The old value is put back in finally, so later tests see the normal config folder.
        System.setProperty("fabric.configDir", configDir.toString());
        try (URLClassLoader game = new URLClassLoader(new URL[] {classes}, WorldRulesConfigTest.class.getClassLoader()) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                // Child-first lookup: a class already defined here is reused, then the loader's
                // own URL is tried, and only a class not found there comes from the parent.
                synchronized (getClassLoadingLock(name)) {
                    Class<?> loaded = findLoadedClass(name);
                    try {
                        return loaded != null ? loaded : findClass(name);
                    } catch (ClassNotFoundException e) {
                        return super.loadClass(name, resolve);
                    }
                }
            }
        }) {
            Class<?> mod = game.loadClass(ColonialArms.class.getName());
            Class<?> rules = game.loadClass(class_1928.class.getName());
            // The key type is loaded through the same loader, so the method lookup matches the
            // reloaded rules class.
            Method getBoolean = rules.getMethod("method_8355", game.loadClass(class_1928.class_4313.class.getName()));
            Object newWorld = rules.getConstructor().newInstance();
            // Each key comes from a static field of the reloaded mod class, so these are the keys
            // registered during this fresh start.
            return List.of(getBoolean.invoke(newWorld, mod.getField("CANNONBALLS_BREAK_BLOCKS").get(null)),
                    getBoolean.invoke(newWorld, mod.getField("MOBS_CARRY_GUNS").get(null)));
        } finally {
            System.setProperty("fabric.configDir", was);
        }
    }

    private static Properties read(Path file) throws Exception {
        Properties p = new Properties();
        try (Reader in = Files.newBufferedReader(file)) {
            p.load(in);
        }
        return p;
    }

    @Test
    void theConfigFileSetsNewWorldsRules(@TempDir Path dir) throws Exception {
        TestGame.start();
        Path file = dir.resolve("colonialarms.properties");
        // The temporary folder starts empty, so both rules are false and the file is created
        // holding all three keys as false.
        assertEquals(List.of(false, false), freshStart(dir));
        assertEquals(Map.of("cannonballs_break_blocks", "false", "mobs_carry_guns", "false",
                "guards_carry_guns", "false"), read(file));

        // Upper case and a trailing space are accepted as true, "yes" is not, and
        // guards_carry_guns is left out so the run must add it.
        Files.writeString(file, "cannonballs_break_blocks = TRUE \nmobs_carry_guns=yes\n");
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Standard error is captured so the warning about the bad value can be checked. Autoflush
        // makes the text appear in log as soon as it is printed.
        System.setErr(new PrintStream(log, true));
        try {
            assertEquals(List.of(true, false), freshStart(dir));
        } finally {
            System.setErr(err);
        }
        assertTrue(log.toString().contains("mobs_carry_guns should be true or false, not 'yes': using false"), log.toString());
        // the missing rule is written in, the others kept
        assertEquals("false", read(file).getProperty("guards_carry_guns"));
        // The bad value stays in the file and only falls back to false in the game.
        assertEquals("yes", read(file).getProperty("mobs_carry_guns"));
    }

    @Test
    void aRuleSetInGameChangesThatWorldOnly() throws Exception {
        TestGame.start();
        Path file = FabricLoader.getInstance().getConfigDir().resolve("colonialarms.properties");
        // This is compared at the end to show that a rule set in the game never writes the config
        // file.
        String saved = Files.readString(file);
        MinecraftServer one = new MinecraftServer();
        MinecraftServer other = new MinecraftServer();
        // as /gamerule colonialarms:mobs_carry_guns true sets it
        one.method_3767().method_20746(ColonialArms.MOBS_CARRY_GUNS).method_20758(true, one);
        assertTrue(one.method_3767().method_8355(ColonialArms.MOBS_CARRY_GUNS));
        assertFalse(other.method_3767().method_8355(ColonialArms.MOBS_CARRY_GUNS));
        // A new rules object still reads false, so setting the rule on one server did not change
        // the default for new worlds.
        assertFalse(new class_1928().method_8355(ColonialArms.MOBS_CARRY_GUNS));
        assertEquals(saved, Files.readString(file));
    }
}
