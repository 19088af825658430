package com.zenlalix.colonialarms;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1675;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3857;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_3966;
import net.minecraft.class_4770;
import net.minecraft.class_5819;

/**
 * Congreve rocket. It flies under its own thrust for its first ticks,
 * then coasts; on arrival it bursts as a shell, an incendiary, case shot
 * or a light ball, depending on the rocket item it was fired from.
 */
public class RocketEntity extends class_3857 {

    /** What the rocket becomes on arrival. */
    public static final int SHELL = 1;
    public static final int INCENDIARY = 2;
    public static final int CASE_SHOT = 3;
    public static final int LIGHT_BALL = 4;

    public static final float LAUNCH_SPEED = 0.6F;
    /** Self-thrust while it still burns. */
    public static final double THRUST = 0.072D;
    /** Ticks the rocket still burns under its own power. */
    public static final int BURN = 30;
    public static final double GRAVITY_BURNING = 0.007D;
    public static final double GRAVITY = 0.03D;
    public static final float SCATTER = 1.5F;
    /** Wobble of the burning rocket, degrees. */
    public static final double WOBBLE = 0.5D;

    /** Skip: a shallow strike glances off instead of bursting. */
    public static final int BOUNCES = 1;
    public static final double SKIP_ANGLE = 6.0D;
    public static final double SKIP_SPEED = 0.8D;

    /** Damage of a direct hit. */
    public static final float SHELL_HIT = 20.0F;
    public static final float BODY_HIT = 8.0F;

    /** Explosion power of the shell rocket. */
    public static final float SHELL_BURST = 3.0F;
    public static final float INCENDIARY_BURST = 1.2F;
    public static final double FIRE_RADIUS = 3.5D;
    public static final int FIRE_SECONDS = 8;

    public static final int CASE_BALLS = 10;
    public static final float CASE_SPREAD = 9.0F;
    public static final int CASE_LOOKAHEAD = 5;

    public static final int MAX_LIFE = 400;

    private int bounces;

    public RocketEntity(class_1299<? extends RocketEntity> type, class_1937 world) {
        super(type, world);
    }

    public RocketEntity(class_1937 world, double x, double y, double z, class_1799 stack) {
        super(ColonialArms.CONGREVE_ROCKET_ENTITY, x, y, z, world, stack);
    }

    @Override
    protected class_1792 method_16942() {
        return ColonialArms.SHELL_ROCKET;
    }

    public int kind() {
        // Any item that is not a RocketItem bursts as a shell.
        return method_7495().method_7909() instanceof RocketItem rocket ? rocket.kind() : SHELL;
    }

    public boolean burning() {
        // Inclusive, so the rocket still burns on tick BURN itself.
        return this.field_6012 <= BURN;
    }

    @Override
    protected double method_7490() {
        return burning() ? GRAVITY_BURNING : GRAVITY;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (method_31481()) {
            return;
        }
        class_243 vel = method_18798();
        // Self-thrust along the nose while the powder lasts
        if (burning() && vel.method_1027() > 1.0E-6) {
            // Adds 0.072 per tick along the flight line, e.g. 0.6 becomes 0.672.
            method_18799(vel.method_1019(vel.method_1029().method_1021(THRUST)));
        }

        class_1937 level = method_73183();
        if (level.method_8608()) {
            class_243 tail = method_73189().method_1020(method_18798().method_1029().method_1021(0.6));
            if (burning()) {
                level.method_8406(class_2398.field_11240, tail.field_1352, tail.field_1351, tail.field_1350, 0.0, 0.0, 0.0);
                level.method_8406(class_2398.field_11237, tail.field_1352, tail.field_1351, tail.field_1350, 0.0, 0.02, 0.0);
            } else if (this.field_6012 % 2 == 0) {
                level.method_8406(class_2398.field_11251, tail.field_1352, tail.field_1351, tail.field_1350, 0.0, 0.01, 0.0);
            }
            // Clients only draw the trail; everything below runs on the server alone, which the
            // cast relies on.
            return;
        }
        class_3218 server = (class_3218) level;

        // A live rocket weaves a little
        if (burning() && this.field_6012 > 2) {
            class_5819 r = this.field_5974;
            class_243 v = method_18798();
            // A random turn of up to ±WOBBLE degrees each tick.
            double yaw = Math.toRadians((r.method_43058() - 0.5) * 2.0 * WOBBLE);
            double pitch = Math.toRadians((r.method_43058() - 0.5) * 2.0 * WOBBLE);
            // Pitch is added as a vertical push of speed × sin(pitch), not as a true rotation.
            v = v.method_1024((float) yaw).method_1031(0.0, v.method_1033() * Math.sin(pitch), 0.0);
            method_18799(v);
            this.field_6007 = true;
        }

        // Hard cap of 400 ticks, so a rocket that never lands still goes away.
        if (this.field_6012 > MAX_LIFE) {
            method_31472();
            return;
        }
        int kind = kind();
        // The flare opens once the rocket is past its apex, but never before tick 6.
        if (kind == LIGHT_BALL && this.field_6012 > 5 && method_18798().field_1351 < 0.0) {
            openFlare(server, method_73189());
            return;
        }
        // Case shot opens early once something lies within its next five ticks of travel.
        if (kind == CASE_SHOT && this.field_6012 > 6 && somethingAhead(server)) {
            caseShot(server, method_73189());
        }
    }

    private boolean somethingAhead(class_3218 level) {
        class_243 here = method_73189();
        // Gravity and drag are ignored: this is the point reached in five ticks at the current
        // velocity.
        class_243 ahead = here.method_1019(method_18798().method_1021(CASE_LOOKAHEAD));
        class_239 block = level.method_17742(new class_3959(here, ahead, class_3959.class_3960.field_17558, class_3959.class_242.field_1347, this));
        if (block.method_17783() != class_239.class_240.field_1333) {
            return true;
        }
        // Only living entities that pass method_26958 count, searched in the swept box grown by
        // one block.
        class_3966 hit = class_1675.method_37226(level, this, here, ahead, method_5829().method_18804(ahead.method_1020(here)).method_1014(1.0),
                e -> e instanceof class_1309 && method_26958(e), 0.3F);
        return hit != null;
    }

    @Override
    protected void method_7488(class_239 hit) {
        // Skip: a shallow strike on a block glances off along the surface
        if (hit instanceof class_3965 blockHit && bounces < BOUNCES && skip(blockHit)) {
            return;
        }
        super.method_7488(hit);
        // The impact handling above may already have removed the rocket; a removed rocket must not
        // burst again.
        if (!(this.method_73183() instanceof class_3218 level) || method_31481()) {
            return;
        }
        class_243 at = method_73189();
        if (hit instanceof class_3965 blockHit) {
            class_2350 face = blockHit.method_17780();
            // Moves the burst half a block out from the struck face, so it centres outside the
            // block.
            at = blockHit.method_17784().method_1031(face.method_10148() * 0.5, face.method_10164() * 0.5, face.method_10165() * 0.5);
        }
        arrive(level, at);
    }

    private boolean skip(class_3965 hit) {
        class_243 vel = method_18798();
        double speed = vel.method_1033();
        class_243 normal = hit.method_17780().method_62676();
        // Positive only when the rocket moves into the face, since the normal points out of it.
        double into = -vel.method_1026(normal);
        // Skips only at speed 0.8 or more, moving into the face, and at under 6 degrees to it (sin
        // 6° ≈ 0.105). At speed 1.0, 0.10 into the face skips and 0.11 bursts.
        if (speed < SKIP_SPEED || into <= 0.0 || (into / speed) > Math.sin(Math.toRadians(SKIP_ANGLE))) {
            return false;
        }
        // Adds 1.5 times the inward part along the normal, so it leaves at half that part, then
        // scales the whole velocity by 0.8. With 0.1 inward it leaves at 0.05 × 0.8 = 0.04.
        method_18799(vel.method_1019(normal.method_1021(into * 1.5)).method_1021(SKIP_SPEED));
        // Lifted 0.05 off the face so the next tick does not strike the same surface again.
        method_33574(hit.method_17784().method_1019(normal.method_1021(0.05)));
        // Saved with the entity, so a reload does not grant a fresh skip.
        bounces++;
        this.field_6007 = true;
        if (!this.method_73183().method_8608()) {
            this.method_73183().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_15013, class_3419.field_15254, 0.6F, 1.4F);
        }
        return true;
    }

    @Override
    protected void method_7454(class_3966 hit) {
        super.method_7454(hit);
        class_1297 target = hit.method_17782();
        target.method_64419(method_48923().method_48811(this, method_24921()), kind() == SHELL ? SHELL_HIT : BODY_HIT);
    }

    private class_1937.class_7867 blocks(class_3218 level) {
        return level.method_64395().method_8355(ColonialArms.CANNONBALLS_BREAK_BLOCKS)
                ? class_1937.class_7867.field_40891 : class_1937.class_7867.field_40888;
    }

    private void arrive(class_3218 level, class_243 at) {
        switch (kind()) {
            case INCENDIARY -> {
                // The incendiary blast ignores the gamerule used by the shell.
                level.method_8437(this, at.field_1352, at.field_1351, at.field_1350, INCENDIARY_BURST, class_1937.class_7867.field_40888);
                for (class_1297 e : level.method_8333(this, new class_238(at, at).method_1014(FIRE_RADIUS),
                        c -> c instanceof class_1309)) {
                    // The box catches candidates; this keeps only those within the true radius.
                    if (e.method_73189().method_1022(at) <= FIRE_RADIUS) {
                        e.method_5639(FIRE_SECONDS);
                    }
                }
                BurningPatchEntity patch = new BurningPatchEntity(ColonialArms.BURNING_PATCH_ENTITY, level);
                class_239 down = level.method_17742(new class_3959(at, at.method_1031(0, -4, 0),
                        class_3959.class_3960.field_17558, class_3959.class_242.field_1347, this));
                // With no ground within four blocks, the patch sits at the burst point.
                class_243 ground = down.method_17783() == class_239.class_240.field_1333 ? at : down.method_17784();
                patch.method_5814(ground.field_1352, ground.field_1351, ground.field_1350);
                level.method_8649(patch);
                // When the gamerule allows, scatter fire on solid ground around the burst
                if (level.method_64395().method_8355(ColonialArms.CANNONBALLS_BREAK_BLOCKS)) {
                    class_2338 center = class_2338.method_49638(at);
                    for (class_2338 cell : class_2338.method_10097(center.method_10069(-2, -2, -2), center.method_10069(2, 2, 2))) {
                        // Each cell of the 5×5×5 cube has a 40% chance. It must be air, within
                        // squared distance 6 of the centre and above a block with a solid top
                        // face.
                        if (this.field_5974.method_43057() < 0.4F && level.method_8320(cell).method_26215()
                                && cell.method_10262(center) <= 6.0
                                && level.method_8320(cell.method_10074()).method_26206(level, cell.method_10074(), class_2350.field_11036)) {
                            level.method_8501(cell, class_4770.method_24416(level, cell));
                        }
                    }
                }
                method_31472();
            }
            // Case shot and light ball remove the rocket themselves.
            case CASE_SHOT -> caseShot(level, at);
            case LIGHT_BALL -> openFlare(level, at);
            default -> {
                level.method_8437(this, at.field_1352, at.field_1351, at.field_1350, SHELL_BURST, blocks(level));
                method_31472();
            }
        }
    }

    /** Case shot: a charge of balls blown forward. */
    private void caseShot(class_3218 level, class_243 at) {
        // A nearly still rocket fires its balls straight down.
        class_243 dir = method_18798().method_1027() > 1.0E-6 ? method_18798().method_1029() : new class_243(0.0, -1.0, 0.0);
        // Balls leave 0.6 faster than the rocket.
        float speed = (float) method_18798().method_1033() + 0.6F;
        class_1297 owner = method_24921();
        for (int i = 0; i < CASE_BALLS; i++) {
            CanisterBallEntity ball = new CanisterBallEntity(level, at.field_1352, at.field_1351, at.field_1350).swivel();
            if (owner != null) {
                ball.method_7432(owner);
            }
            ball.method_7485(dir.field_1352, dir.field_1351, dir.field_1350, speed, CASE_SPREAD);
            level.method_8649(ball);
        }
        level.method_43128(null, at.field_1352, at.field_1351, at.field_1350, class_3417.field_15152.comp_349(), class_3419.field_15254, 1.5F, 1.4F);
        level.method_65096(class_2398.field_11236, at.field_1352, at.field_1351, at.field_1350, 1, 0.0, 0.0, 0.0, 0.0);
        method_31472();
    }

    /** Light ball: releases a flare at the given point. */
    private void openFlare(class_3218 level, class_243 at) {
        LightBallEntity flare = new LightBallEntity(ColonialArms.LIGHT_BALL_ENTITY, level);
        flare.method_5814(at.field_1352, at.field_1351, at.field_1350);
        level.method_8649(flare);
        level.method_43128(null, at.field_1352, at.field_1351, at.field_1350, class_3417.field_14917, class_3419.field_15254, 2.0F, 0.8F);
        method_31472();
    }

    @Override
    protected void method_5652(class_11372 nbt) {
        super.method_5652(nbt);
        nbt.method_71465("Bounces", bounces);
    }

    @Override
    protected void method_5749(class_11368 nbt) {
        super.method_5749(nbt);
        // A missing key reads as no bounces used.
        bounces = nbt.method_71424("Bounces", 0);
    }
}
