package com.zenlalix.colonialarms;

import net.fabricmc.loader.impl.FabricLoaderImpl;

/** Starts the mod once per test run, as the host does: the main entrypoint's onInitialize. */
final class TestGame {
    private static boolean started;

    private TestGame() {}

    static synchronized void start() {
        if (started) return;
        System.setProperty("fabric.configDir", "target/test-config");
        FabricLoaderImpl.addMod(ColonialArms.MOD_ID);
        new ColonialArms().onInitialize();
        started = true;
    }
}
