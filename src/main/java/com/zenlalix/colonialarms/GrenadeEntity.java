/*
 * A thrown grenade with its own gravity, a fuse and bounce handling. On the server each tick
 * counts the fuse down and explodes at zero, while the client only draws a smoke trail. A block
 * hit splits the velocity into the part along the face and the part into it, damps both, reflects
 * the inward part and pushes the grenade off the face. The hit face and a ticks-since-hit counter
 * are kept so that a burst right after a bounce happens away from the surface. An entity hit sends
 * it back at a fifth of its speed, and the fuse is saved and loaded with the entity.
 */
package com.zenlalix.colonialarms;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2350;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_3857;
import net.minecraft.class_3965;
import net.minecraft.class_3966;

/** A thrown hand grenade: it bounces off blocks, losing speed, and bursts when its fuse runs out. */
public class GrenadeEntity extends class_3857 {

    /**
     * At 20 ticks a second this gives about three seconds from the first server tick to the burst.
     */
    public static final int FUSE_TICKS = 60;
    public static final float BURST_POWER = 2.5F;

    private static final double GRAVITY = 0.05;
    private static final double BOUNCE = 0.35;
    private static final double FRICTION = 0.6;
    /**
     * After a bounce, any speed below this is set to zero so the grenade comes to rest.
     */
    private static final double REST_SPEED = 0.08;
    private static final double SOUND_SPEED = 0.2;
    /**
     * The _CLOSE values apply to a first hit at CLOSE_TICKS of age or younger, the plain ones to a
     * first hit at FAR_TICKS or older, and ages in between blend the two.
     */
    private static final double BOUNCE_CLOSE = 0.18;
    private static final double FRICTION_CLOSE = 0.3;
    private static final int CLOSE_TICKS = 4;
    private static final int FAR_TICKS = 10;

    /**
     * Counts down only on the server, once per tick after the parent tick.
     */
    private int fuse = FUSE_TICKS;
    /**
     * Null until the first block hit.
     */
    private class_2350 lastFace;
    /**
     * Starts high so the grenade never counts as just bounced before its first block hit.
     */
    private int sinceHit = 1000;
    /**
     * -1 means not yet worked out; it is set once at the first block hit and then kept for every
     * later bounce.
     */
    private double near = -1;

    public GrenadeEntity(class_1299<? extends GrenadeEntity> type, class_1937 level) {
        super(type, level);
    }

    public GrenadeEntity(class_1937 level, class_1309 owner, class_1799 stack) {
        super(ColonialArms.HAND_GRENADE_ENTITY, owner, level, stack);
    }

    public GrenadeEntity(class_1937 level, double x, double y, double z, class_1799 stack) {
        super(ColonialArms.HAND_GRENADE_ENTITY, x, y, z, level, stack);
    }

    @Override
    protected class_1792 method_16942() {
        return ColonialArms.HAND_GRENADE;
    }

    @Override
    protected double method_7490() {
        return GRAVITY;
    }

    @Override
    public void method_5773() {
        // The fuse is still full only before its first countdown, so the fuse sound plays once.
        if (!method_73183().method_8608() && fuse == FUSE_TICKS) {
            method_73183().method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_15079,
                    class_3419.field_15254, 0.5F, 1.5F);
        }
        // Incremented before the parent tick, which may run a block hit that resets it to 0; a
        // burst later in the same tick then still sees 0.
        sinceHit++;
        super.method_5773();

        // The parent tick may remove the grenade; then it neither bursts nor draws particles.
        if (method_31481()) {
            return;
        }

        if (method_73183().method_8608()) {
            method_73183().method_8406(class_2398.field_11251, method_23317(), method_23318() + 0.25, method_23321(),
                    0, 0.03, 0);
        } else if (--fuse <= 0) {
            burst();
        }
    }

    private void burst() {
        if (!(method_73183() instanceof class_3218 level)) {
            return;
        }
        class_243 at = method_73189();
        // Just after a bounce, burst half a block out from the face that was hit.
        if (lastFace != null && sinceHit <= 2) {
            // A value of 2 or less covers the tick of the hit and the two ticks after it.
            at = at.method_1019(lastFace.method_62676().method_1021(0.5));
        }
        // The cannonball block-breaking game rule chooses between two explosion interaction modes.
        class_1937.class_7867 interaction = level.method_64395()
                .method_8355(ColonialArms.CANNONBALLS_BREAK_BLOCKS)
                ? class_1937.class_7867.field_40891
                : class_1937.class_7867.field_40888;
        level.method_8437(this, at.field_1352, at.field_1351, at.field_1350, BURST_POWER, interaction);
        method_31472();
    }

    @Override
    protected void method_7454(class_3966 hitResult) {
        super.method_7454(hitResult);
        // Reverses the velocity and keeps a fifth of it, e.g. (1, 0, 0) becomes (-0.2, 0, 0).
        method_18799(method_18798().method_1021(-0.2));
        field_6007 = true;
    }

    @Override
    protected void method_24920(class_3965 hitResult) {
        super.method_24920(hitResult);
        class_2350 face = hitResult.method_17780();
        class_243 normal = face.method_62676();

        class_243 velocity = method_18798();
        // The dot product with the face normal, e.g. a velocity of (0.3, -0.5, 0) on a top face
        // gives into = -0.5 and along = (0.3, 0, 0).
        double into = velocity.method_1026(normal);
        class_243 along = velocity.method_1020(normal.method_1021(into));

        // Fixed at the first block hit: 1 for a hit right after the throw, 0 from FAR_TICKS on.
        if (near < 0) {
            // Age 4 or less gives 1, age 10 or more gives 0, and age 7 gives 1 - 3/6 = 0.5.
            near = 1 - class_3532.method_15350((field_6012 - CLOSE_TICKS) / (double) (FAR_TICKS - CLOSE_TICKS), 0, 1);
        }
        // With near 0 this traces as along (0.3, 0, 0) × 0.6 = (0.18, 0, 0), and subtracting the
        // normal times -0.5 × 0.35 adds 0.175 upward, giving (0.18, 0.175, 0).
        class_243 after = along.method_1021(class_3532.method_16436(near, FRICTION, FRICTION_CLOSE))
                .method_1020(normal.method_1021(into * class_3532.method_16436(near, BOUNCE, BOUNCE_CLOSE)));
        // Uses the speed before the bounce, so a hard impact plays the sound even when the grenade
        // then comes to rest.
        if (velocity.method_1033() > SOUND_SPEED && !method_73183().method_8608()) {
            method_73183().method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_14557,
                    class_3419.field_15254, 0.5F, 1.2F);
        }
        // In the example the speed after the bounce is about 0.25, above REST_SPEED, so it keeps
        // moving.
        method_18799(after.method_1033() < REST_SPEED ? class_243.field_1353 : after);

        // The push off the hit face: none for a top face, 0.26 for a bottom face and 0.14 for a
        // side face.
        double clear = face == class_2350.field_11036 ? 0.0 : face == class_2350.field_11033 ? 0.26 : 0.14;
        method_33574(method_73189().method_1019(normal.method_1021(clear)));
        lastFace = face;
        sinceHit = 0;
        field_6007 = true;
    }

    @Override
    protected void method_5652(class_11372 output) {
        super.method_5652(output);
        output.method_71465("Fuse", this.fuse);
    }

    @Override
    protected void method_5749(class_11368 input) {
        super.method_5749(input);
        // A save without a Fuse value gets a full fuse.
        this.fuse = input.method_71424("Fuse", FUSE_TICKS);
    }
}
