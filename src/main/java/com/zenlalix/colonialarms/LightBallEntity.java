/*
 * A hanging ball of light that falls at a fixed speed until it is on the ground. The client only
 * draws particles. The server counts down its life, moves a light block to follow the ball's block
 * position, and every 20 ticks gives hostile living mobs nearby a 40-tick effect. The area is a
 * horizontal circle of REACH and a vertical band from DEPTH below the ball to 8 above it. The
 * light's position is stored in lit and saved, so the light can be cleared when the ball moves or
 * is removed; the ball takes no damage.
 */
package com.zenlalix.colonialarms;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1313;
import net.minecraft.class_1569;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_6089;

/**
 * A slowly falling ball of light: it keeps a light block where it hangs, every second puts a
 * status effect on hostile mobs within REACH around and DEPTH below it, and burns out after
 * LIFE ticks.
 */
public class LightBallEntity extends class_1297 {

    /**
     * 900 ticks is 45 seconds at 20 ticks a second.
     */
    public static final int LIFE = 900;
    public static final double FALL = 0.08;
    public static final double REACH = 24.0;
    public static final double DEPTH = 96.0;

    /**
     * Counted down only on the server.
     */
    private int life = LIFE;
    /**
     * Null while no light block of this ball is in the world.
     */
    private class_2338 lit;

    public LightBallEntity(class_1299<? extends LightBallEntity> type, class_1937 level) {
        super(type, level);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Sets the velocity straight down each tick rather than speeding up, so the fall stays at
        // FALL blocks per tick.
        if (!method_24828()) {
            method_18800(0, -FALL, 0);
            method_5784(class_1313.field_6308, method_18798());
        }

        class_1937 level = this.method_73183();
        // The client draws particles and returns, so everything below runs only on the server.
        if (level.method_8608()) {
            level.method_8406(class_2398.field_11207, method_23317(), method_23318(), method_23321(), 0, -0.02, 0);
            if (this.field_6012 % 2 == 0) {
                level.method_8406(class_2398.field_11240, method_23317(), method_23318() - 0.1, method_23321(),
                        0, 0, 0);
                level.method_8406(class_2398.field_11251, method_23317(), method_23318() + 0.2, method_23321(),
                        0, 0.03, 0);
            }
            return;
        }

        class_3218 server = (class_3218) level;
        // Discarded on the tick life reaches 0, before the light moves again; the removal hook
        // clears the light.
        if (--this.life <= 0) {
            method_31472();
            return;
        }

        moveLight(server);

        // Runs every 20 ticks of age, once a second.
        if (this.field_6012 % 20 == 0) {
            // The box reaches DEPTH below the ball and only 8 above it, and REACH to each side.
            class_238 box = new class_238(method_23317() - REACH, method_23318() - DEPTH, method_23321() - REACH,
                    method_23317() + REACH, method_23318() + 8, method_23321() + REACH);
            for (class_1297 e : server.method_8333(this, box, e ->
                    e instanceof class_1569 && e instanceof class_1309)) {
                double dx = e.method_23317() - method_23317();
                double dz = e.method_23321() - method_23321();
                // Cuts the box's corners down to a circle, e.g. a mob at dx 20, dz 20 has 800 >
                // 576 and is skipped.
                if (dx * dx + dz * dz <= REACH * REACH) {
                    ((class_1309) e).method_6092(new class_1293(class_1294.field_5912, 40, 0, false, false));
                }
            }
        }
    }

    /** Moves the light block along with the ball, placing it only where the block is air. */
    private void moveLight(class_3218 level) {
        class_2338 here = method_24515();
        // Same block as last time: the light stays where it is.
        if (here.equals(this.lit)) {
            return;
        }
        // The old light is cleared before the new spot is checked, so a ball inside a block that
        // is not air leaves no light at all.
        clearLight(level);
        if (level.method_8320(here).method_26215()) {
            // The light block is placed at level 15.
            level.method_8501(here, class_2246.field_31037.method_9564()
                    .method_11657(class_6089.field_31187, 15));
            this.lit = here;
        }
    }

    private void clearLight(class_3218 level) {
        // Removes only a light block that is still there, so a block placed over it since is left
        // alone.
        if (this.lit != null && level.method_8320(this.lit).method_27852(class_2246.field_31037)) {
            level.method_8501(this.lit, class_2246.field_10124.method_9564());
        }
        this.lit = null;
    }

    @Override
    public void method_5650(class_1297.class_5529 reason) {
        // Clears the light only for removal reasons that pass this check, and does so before the
        // parent removes the entity.
        if (reason.method_31486() && method_73183() instanceof class_3218 level) {
            clearLight(level);
        }
        super.method_5650(reason);
    }

    @Override
    public boolean method_64397(class_3218 level, class_1282 source, float amount) {
        return false; // a ball of light takes no damage
    }

    @Override
    public boolean method_5863() {
        return false;
    }

    @Override
    protected void method_5749(class_11368 input) {
        // A missing Life gives a full life, and a missing Lit means no light to clear.
        this.life = input.method_71424("Life", LIFE);
        this.lit = input.method_71426("Lit", class_2338.field_25064).orElse(null);
    }

    @Override
    protected void method_5652(class_11372 output) {
        output.method_71465("Life", this.life);
        // Lit is written only when a light block is placed, matching the null default on load.
        if (this.lit != null) {
            output.method_71468("Lit", class_2338.field_25064, this.lit);
        }
    }
}
