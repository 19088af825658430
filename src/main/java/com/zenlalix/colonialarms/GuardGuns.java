package com.zenlalix.colonialarms;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Optional support for Guard Villagers; switched off for now.
 */
public final class GuardGuns {

    /** Mod id of Guard Villagers. */
    public static final String MOD_ID = "guardvillagers";

    /** Whether the Guard Villagers support is switched on. */
    public static final boolean SUPPORTED = false;

    /** On only when the support is switched on and Guard Villagers is loaded. */
    public static final boolean ACTIVE = SUPPORTED && FabricLoader.getInstance().isModLoaded(MOD_ID);

    /** The odds a guard carries a gun. */
    public static final float CHANCE = 0.10F;

    /**
     * Not instantiable. ACTIVE is fixed at class load, and with SUPPORTED false the loader is
     * never asked.
     */
    private GuardGuns() {
    }
}
