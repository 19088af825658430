package com.zenlalix.colonialarms;

import net.minecraft.class_10264;
import net.minecraft.class_1297;
import net.minecraft.class_3218;

/**
 * Once a gun's rotation has changed and then held still for SETTLE_TICKS ticks, sends its
 * position and rotation once to the players tracking it.
 */
final class LaySync {

    private static final int SETTLE_TICKS = 10;

    /**
     * NaN never equals a float, so the first tick counts as a change, and one send follows 10
     * still ticks later.
     */
    private float yRot = Float.NaN;
    private float xRot = Float.NaN;
    private int still;
    private boolean sent = true;

    void tick(class_1297 gun) {
        if (gun.method_36454() == this.yRot && gun.method_36455() == this.xRot) {
            // still is counted only while unsent, so the send happens once per settle; a
            // client-side level never sends.
            if (!this.sent && ++this.still >= SETTLE_TICKS && gun.method_73183() instanceof class_3218 level) {
                level.method_14178().method_18754(gun, class_10264.method_64558(gun));
                this.sent = true;
            }
            return;
        }
        this.yRot = gun.method_36454();
        this.xRot = gun.method_36455();
        this.still = 0;
        this.sent = false;
    }
}
