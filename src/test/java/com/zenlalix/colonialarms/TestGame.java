package com.zenlalix.colonialarms;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3218;

/** Starts the mod once per test run, as the host does: the main entrypoint's onInitialize. */
final class TestGame {
    private static boolean started;

    private TestGame() {}

    static synchronized void start() {
        if (started) return;
        // a temp folder of this run's own, so each run is the mod's first start
        Path run;
        try {
            run = Files.createTempDirectory("colonialarms-run");
            System.setProperty("fabric.configDir", Files.createDirectory(run.resolve("config")).toString());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // the debug probes register, and the gun goal reads its flag, only as the mod starts
        System.setProperty("colonialarms.cannonprobe", run.resolve("cannonprobe.txt").toString());
        System.setProperty("colonialarms.closeprobe", "on");
        System.setProperty("colonialarms.mobprobe", "on");
        FabricLoaderImpl.addMod(ColonialArms.MOD_ID);
        new ColonialArms().onInitialize();
        started = true;
    }

    private static boolean clientStarted;

    /** As a client starts the mod: main, then the client entrypoint, once per run. */
    static synchronized void startClient() {
        start();
        if (clientStarted) return;
        new ColonialArmsClient().onInitializeClient();
        clientStarted = true;
    }

    /** A stone floor at y 63 from (x0, z0) to (x1, z1), both ends in. */
    static void stoneFloor(class_3218 world, int x0, int x1, int z0, int z1) {
        for (int x = x0; x <= x1; x++) {
            for (int z = z0; z <= z1; z++) world.method_8501(new class_2338(x, 63, z), class_2246.field_10340.method_9564());
        }
    }
}
