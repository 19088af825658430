package com.zenlalix.colonialarms;

/** Recoil kick and aiming state of a gun. */
public interface KickState {

    /**
     * Read and written in pairs with the setter below; no range is fixed here.
     */
    float colonialarms$kick();

    void colonialarms$setKick(float kick);

    boolean colonialarms$aiming();

    void colonialarms$setAiming(boolean aiming);
}
