package com.zenlalix.colonialarms;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.impl.FabricLoaderImpl;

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
}
