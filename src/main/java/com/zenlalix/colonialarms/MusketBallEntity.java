/*
 * Defines the fired ball as an item-carrying projectile whose damage is a per-instance field that
 * starts at DAMAGE, and pistolShot lowers it to PISTOL_DAMAGE through withDamage. Each server tick
 * it first looks for an entity already overlapping its position and hits it directly. It then runs
 * the normal tick and discards itself once it has been aloft more than 100 ticks. On collision the
 * server sends status 3, which makes method_5711 spawn an item-particle puff, and then discards
 * the ball. Entity hits also apply the stored damage.
 */
package com.zenlalix.colonialarms;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1675;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_2392;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3857;
import net.minecraft.class_3966;

/** The musket ball in flight; pistol shots use it with lower damage. */
public class MusketBallEntity extends class_3857 {

    public static final float DAMAGE = 25.0F;
    public static final float PISTOL_DAMAGE = 21.0F;

    protected float damage = DAMAGE;

    public MusketBallEntity(class_1299<? extends MusketBallEntity> entityType, class_1937 level) {
        super(entityType, level);
    }

    public MusketBallEntity(class_1937 level, class_1309 shooter) {
        super(ColonialArms.MUSKET_BALL_ENTITY, shooter, level,
                new class_1799(ColonialArms.MUSKET_BALL));
    }

    protected MusketBallEntity(class_1299<? extends MusketBallEntity> type,
                               class_1309 shooter, class_1937 level) {
        super(type, shooter, level, new class_1799(ColonialArms.MUSKET_BALL));
    }

    protected MusketBallEntity(class_1299<? extends MusketBallEntity> type,
                               double x, double y, double z, class_1937 level, class_1799 firedFrom) {
        super(type, x, y, z, level, firedFrom);
    }

    /**
     * Returns this so it can be chained after a constructor, as in pistolShot.
     */
    public MusketBallEntity withDamage(float damage) {
        this.damage = damage;
        return this;
    }

    public static MusketBallEntity pistolShot(class_1937 level, class_1309 shooter) {
        return new MusketBallEntity(level, shooter).withDamage(PISTOL_DAMAGE);
    }

    @Override
    protected class_1792 method_16942() {
        return ColonialArms.MUSKET_BALL;
    }

    @Override
    protected double method_7490() {
        return 0.012; // low drop: the ball flies flat
    }

    @Override
    public void method_5773() {
        // An entity the ball already sits inside would not be hit by the swept
        // movement check, so hit the nearest such entity before moving.
        if (!this.method_73183().method_8608() && this.method_5805()) {
            class_1297 inside = startedInside();
            if (inside != null) {
                // Runs the hit handling at once, with the ball's current position as the hit
                // point.
                this.method_59860(new class_3966(inside, this.method_73189()));
                // The collision handling below discards the ball on the server, so return before
                // the normal tick moves a removed entity.
                if (this.method_31481()) {
                    return;
                }
            }
        }
        super.method_5773();
        // Discard anything still aloft after five seconds.
        if (!this.method_73183().method_8608() && this.field_6012 > 100) {
            this.method_31472();
        }
    }

    /**
     * The nearest hittable entity whose box, grown by the projectile margin,
     * contains the ball's current position, or null.
     */
    private class_1297 startedInside() {
        // The search box is grown by one more block than this margin, so any entity whose
        // margin-grown box reaches the ball is still returned as a candidate.
        float inflate = class_1675.method_71624(this);
        class_243 at = this.method_73189();
        class_1297 nearest = null;
        double best = Double.MAX_VALUE;

        // Candidates must pass the ball's own hit filter, and the ball itself is excluded from the
        // query.
        for (class_1297 e : this.method_73183().method_8333(this, this.method_5829().method_1014(inflate + 1.0),
                candidate -> this.method_26958(candidate))) {
            if (e.method_5829().method_1014(inflate).method_1006(at)) {
                // The squared distance to the box centre is enough for ordering; because the
                // comparison is strict, the first entity found wins a tie.
                double d = e.method_5829().method_1005().method_1025(at);
                if (d < best) {
                    best = d;
                    nearest = e;
                }
            }
        }
        return nearest;
    }

    @Override
    public void method_5711(byte id) {
        // Status 3: impact puff of item particles.
        if (id == 3) {
            class_1799 item = this.method_7495();
            // An empty item leaves nothing to show as particles, so no puff appears.
            if (item.method_7960()) {
                return;
            }
            // Eight item particles with zero velocity, all at the ball's position.
            for (int i = 0; i < 8; i++) {
                this.method_73183().method_8406(
                        new class_2392(class_2398.field_11218, item),
                        this.method_23317(), this.method_23318(), this.method_23321(), 0.0, 0.0, 0.0);
            }
        }
    }

    @Override
    protected void method_7454(class_3966 hitResult) {
        super.method_7454(hitResult);
        class_1297 entity = hitResult.method_17782();
        // Runs after the superclass hit, with the per-instance damage, so a pistol shot deals 21
        // and a musket shot 25.
        entity.method_64419(this.method_48923().method_48811(this, this.method_24921()), damage);
    }

    @Override
    protected void method_7488(class_239 hitResult) {
        super.method_7488(hitResult);
        if (!this.method_73183().method_8608()) {
            // The status is sent before discarding so the puff appears where the ball struck, and
            // discarding here stops a second hit.
            this.method_73183().method_8421(this, (byte) 3);
            this.method_31472();
        }
    }
}
