package com.zenlalix.colonialarms;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3966;

/**
 * One shot — a scatter pellet. Pellets fall off with range:
 * full damage out to {@link #FULL_RANGE} blocks, decaying to {@link #FADE_FLOOR} at
 * {@link #MAX_RANGE}, beyond which the pellet despawns.
 */
public class ShotPelletEntity extends MusketBallEntity {

    /** Per-pellet damage at full strength. */
    public static final float DAMAGE = 7.0f;
    /** Out to this range a pellet hits at full strength. */
    public static final double FULL_RANGE = 8.0;
    /** Beyond this range the pellet is spent and despawns. */
    public static final double MAX_RANGE = 20.0;
    /** Floor strength at MAX_RANGE. */
    public static final float FADE_FLOOR = 0.25f;

    /**
     * Blocks flown since this instance was created; starts at 0 and only grows.
     */
    private double travelled;

    public ShotPelletEntity(class_1299<? extends ShotPelletEntity> type, class_1937 world) {
        super(type, world);
    }

    public ShotPelletEntity(class_1937 world, class_1309 owner) {
        super(ColonialArms.SHOT_PELLET_ENTITY, owner, world);
        this.damage = DAMAGE;
    }

    protected ShotPelletEntity(class_1299<? extends ShotPelletEntity> type, double x, double y, double z,
                               class_1937 world, class_1799 fired) {
        super(type, x, y, z, world, fired);
    }

    protected float pelletDamage() { return DAMAGE; }
    protected double fullRange()   { return FULL_RANGE; }
    protected double maxRange()    { return MAX_RANGE; }
    /** Pellet gravity per tick. */
    @Override protected double method_7490()  { return 0.03; }


    @Override
    public void method_5773() {
        super.method_5773();
        // Only the server side accumulates distance and removes the pellet.
        if (!this.method_73183().method_8608()) {
            // Distance is summed from the speed each tick, so the fade reads in blocks,
            // not ticks.
            this.travelled += this.method_18798().method_1033();
            // Strictly greater, so a pellet at exactly maxRange can still hit, at the floor
            // strength.
            if (travelled > maxRange()) {
                this.method_31472();
            }
        }
    }

    /** Current damage multiplier from the distance travelled. */
    float strengthNow() {
        // Subclasses overriding the ranges must keep maxRange above fullRange for the fade to be
        // linear.
        if (travelled <= fullRange()) return 1.0f;
        // Example with the defaults: at 14 blocks t = (14 - 8) / 12 = 0.5, strength 1 - 0.5 * 0.75
        // = 0.625, so one pellet deals 7 * 0.625 = 4.375.
        float t = (float) ((travelled - fullRange()) / (maxRange() - fullRange()));
        // Clamped so any overshoot past maxRange still deals 0.25, never less.
        return Math.max(FADE_FLOOR, 1.0f - t * (1.0f - FADE_FLOOR));
    }

    @Override
    protected void method_7454(class_3966 hit) {
        class_1297 victim = hit.method_17782();

        // No i-frames for the scatter: each pellet should count on its own.
        if (victim instanceof class_1309 living) {
            // Must be cleared before the damage call below, or an earlier pellet's cooldown would
            // swallow this one.
            living.field_6008 = 0;
        }

        // Uses pelletDamage(), not the damage field, so subclasses change hit damage by overriding
        // it.
        victim.method_64419(this.method_48923().method_48811(this, this.method_24921()),
                pelletDamage() * strengthNow());
    }
}
