package com.zenlalix.colonialarms;

import net.minecraft.class_10584;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_243;

/**
 * Interpolation for a gun entity: while the local player controls it, the gun keeps its own
 * rotation instead of taking the one it was sent.
 */
final class GunInterpolation extends class_10584 {

    private final class_1297 gun;

    GunInterpolation(class_1297 gun, int steps) {
        super(gun, steps);
        this.gun = gun;
    }

    @Override
    public void method_66267(class_243 position, float yRot, float xRot) {
        // While the local player rides the gun, the gun's own rotation replaces the one it was
        // sent; only the position is taken from the update.
        if (this.gun.method_31483() instanceof class_1657 rider && rider.method_7340()) {
            super.method_66267(position, this.gun.method_36454(), this.gun.method_36455());
        } else {
            super.method_66267(position, yRot, xRot);
        }
    }
}
