/*
 * Exercises the rocket frame and the four rocket kinds in the CannonJobs test world. It checks
 * placing a frame, loading and lighting it, and the eleven-tick delay before launch. It also
 * checks what each kind does when it strikes: the shell's blast, the case shot's balls, the
 * incendiary's fire and burning patch, and the light ball's glow. Further tests cover a rider
 * firing, a rocket skipping off the floor and the case shot's opening rule. The helpers rocket and
 * launch spawn rockets directly, with no frame and no owner.
 */
package com.zenlalix.colonialarms;

import static com.zenlalix.colonialarms.CannonJobs.MAIN;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1269;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1613;
import net.minecraft.class_1646;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import org.junit.jupiter.api.Test;

class RocketFrameTest {

    static RocketFrameEntity place(CannonJobs g) {
        // The frame goes on top of the block at (0 63 0), and the use must succeed; the first
        // frame found in the world is returned.
        assertSame(class_1269.field_5812, g.useOnTop(new class_1799(ColonialArms.ROCKET_FRAME), new class_2338(0, 63, 0)));
        return g.all(RocketFrameEntity.class).get(0);
    }

    /** A rocket of the kind going up or down from (0.5 67 0.5). */
    static RocketEntity rocket(CannonJobs g, class_1792 kind, double vy) {
        return launch(g, kind, new class_243(0.5, 67, 0.5), new class_243(0, vy, 0));
    }

    static RocketEntity launch(CannonJobs g, class_1792 kind, class_243 at, class_243 v) {
        // The rocket is spawned with only a position and a kind, so it has no owner and skips the
        // frame's fuse.
        RocketEntity rocket = new RocketEntity(g.world, at.field_1352, at.field_1351, at.field_1350, new class_1799(kind));
        rocket.method_18799(v);
        g.world.method_8649(rocket);
        return rocket;
    }

    @Test
    void placedLoadedWithEachRocketLitAndEachLeaves() {
        CannonJobs g = new CannonJobs();
        g.world.method_8501(new class_2338(4, 65, 0), class_2246.field_10340.method_9564());
        assertSame(class_1269.field_5814, g.useOnTop(new class_1799(ColonialArms.ROCKET_FRAME), new class_2338(4, 63, 0)));
        assertEquals("rocket.place", g.said());
        RocketFrameEntity frame = place(g);
        assertEquals(new class_243(0.5, 64, 0.5), frame.method_73189());

        class_1792[] rockets = {ColonialArms.SHELL_ROCKET, ColonialArms.INCENDIARY_ROCKET, ColonialArms.CASE_SHOT_ROCKET,
                ColonialArms.LIGHT_BALL_ROCKET};
        // Each kind is loaded and fired in turn, and rocket.kind() must equal the loop counter, so
        // the array order is the kinds' numbering from 1 to 4.
        for (int kind = 1; kind <= 4; kind++) {
            g.click(frame, new class_1799(rockets[kind - 1]));
            assertEquals("rocket.loaded", g.said());
            g.click(frame, CannonJobs.litLinstock());
            assertEquals("rocket.lit", g.said());
            // The rocket must not appear after ten ticks and must appear on the eleventh, which is
            // the fuse delay after lighting.
            g.tick(10);
            assertTrue(g.all(RocketEntity.class).isEmpty());
            g.tick(1);
            RocketEntity rocket = g.all(RocketEntity.class).get(0);
            assertEquals(kind, rocket.kind());
            assertSame(g.player, rocket.method_24921());
            // The rocket is discarded so that the next pass's get(0) finds the new rocket, not
            // this one.
            rocket.method_31472();
        }
    }

    @Test
    void aShellBurstsWithPowerThreeAndCaseShotOpensIntoTenBalls() {
        CannonJobs g = new CannonJobs();
        // Both rockets fall straight down from y 67, and the loop ticks until the case shot is
        // gone; the first blast recorded belongs to the shell.
        rocket(g, ColonialArms.SHELL_ROCKET, -RocketEntity.LAUNCH_SPEED);
        RocketEntity caseShot = rocket(g, ColonialArms.CASE_SHOT_ROCKET, -RocketEntity.LAUNCH_SPEED);
        while (!caseShot.method_31481()) g.tick(1);
        class_3218.Blast blast = g.world.explosions.get(0);
        assertEquals(RocketEntity.SHELL_BURST, blast.power());
        // The blast sits half a block above the top of the block at y 63.
        assertEquals(new class_243(0.5, 64.5, 0.5), new class_243(blast.x(), blast.y(), blast.z()));
        // Only the case shot spreads balls, RocketEntity.CASE_BALLS of them.
        assertEquals(RocketEntity.CASE_BALLS, g.all(CanisterBallEntity.class).size());
    }

    @Test
    void anIncendiarySetsMobsNearAlightAndLeavesABurningPatch() {
        CannonJobs g = new CannonJobs();
        // This villager stands two blocks from where the rocket strikes, close enough to be set on
        // fire within six ticks.
        class_1646 near = g.villager(2.5, 0.5);
        rocket(g, ColonialArms.INCENDIARY_ROCKET, -RocketEntity.LAUNCH_SPEED);
        g.tick(6);
        assertTrue(near.method_20802() > 0);
        BurningPatchEntity patch = g.all(BurningPatchEntity.class).get(0);
        assertEquals(new class_243(0.5, 64, 0.5), patch.method_73189());
        // a mob that walks in later catches fire from the patch
        class_1646 later = g.villager(-1.5, 1.5);
        g.tick(5);
        assertTrue(later.method_20802() > 0);
        // After the patch's LIFE in ticks, the patch is removed.
        g.tick(BurningPatchEntity.LIFE);
        assertTrue(patch.method_31481());
    }


    @Test
    void aLightBallFallsSlowlyLightsItsBlockAndMakesMonstersNearGlow() {
        CannonJobs g = new CannonJobs();
        // The near mob is 10 blocks from the strike and the far one about 31 blocks away, so only
        // the near one may get the effect.
        class_1613 near = new class_1613(class_1299.field_6137, g.world);
        near.method_5814(10.5, 64, 0.5);
        g.world.method_8649(near);
        class_1613 far = new class_1613(class_1299.field_6137, g.world);
        far.method_5814(0.5, 64, -30.5);
        g.world.method_8649(far);
        // past its apex: opens after its fifth tick
        RocketEntity rocket = rocket(g, ColonialArms.LIGHT_BALL_ROCKET, -0.05);
        g.tick(6);
        assertTrue(rocket.method_31481());
        LightBallEntity ball = g.all(LightBallEntity.class).get(0);
        double y = ball.method_23318();
        g.tick(1);
        // Once opened, the ball falls exactly FALL each tick.
        assertEquals(y - LightBallEntity.FALL, ball.method_23318(), 1e-6);
        assertTrue(g.world.method_8320(ball.method_24515()).method_27852(class_2246.field_31037));
        // Twenty more ticks give the ball time to apply its effect to nearby monsters.
        g.tick(20);
        assertTrue(near.method_6059(class_1294.field_5912));
        assertFalse(far.method_6059(class_1294.field_5912));
    }

    @Test
    void itsRiderFiresTheLoadedFrameWithALitLinstockAndIsToldWhyNot() {
        CannonJobs g = new CannonJobs();
        RocketFrameEntity frame = place(g);
        // An empty hand mounts the rider.
        assertSame(class_1269.field_21466, g.click(frame, class_1799.field_8037));
        assertSame(frame, g.player.method_5854());
        // The attempts run in order: a lit linstock on an empty frame, then a rocket, then an
        // unlit linstock, then a lit one. Each use returns success even when it is refused, and
        // the reply explains why.
        String[] said = {"rocket.needs_rocket", "rocket.loaded", "cannon.match_out", "rocket.lit"};
        class_1799[] held = {CannonJobs.litLinstock(), new class_1799(ColonialArms.SHELL_ROCKET),
                new class_1799(ColonialArms.LINSTOCK), CannonJobs.litLinstock()};
        for (int i = 0; i < 4; i++) {
            g.player.method_6122(MAIN, held[i]);
            assertSame(class_1269.field_5812, g.useInAir(MAIN));
            assertEquals(said[i], g.said());
        }
        // After the eleven-tick fuse, the rocket belongs to the rider, who is still seated on the
        // frame.
        g.tick(11);
        assertSame(g.player, g.all(RocketEntity.class).get(0).method_24921());
        assertSame(frame, g.player.method_5854());
    }

    @Test
    void aFastShallowStrikeSkipsOnceThenBurstsAndASlowOneBurstsAtOnce() {
        CannonJobs g = new CannonJobs();
        // Both rockets start just above the floor, sinking 0.03 per tick. One moves 0.5 a tick and
        // the other 1 a tick, so both strike the floor on the first tick at a shallow angle.
        RocketEntity slow = launch(g, ColonialArms.SHELL_ROCKET, new class_243(-8.5, 64.02, -8), new class_243(0, -0.03, 0.5));
        RocketEntity fast = launch(g, ColonialArms.SHELL_ROCKET, new class_243(8.5, 64.02, -8), new class_243(0, -0.03, 1));
        // under the skip speed the slow one bursts; the fast one glances off the floor
        g.tick(1);
        assertTrue(slow.method_31481());
        assertEquals(1, g.world.explosions.size());
        assertFalse(fast.method_31481());
        // An upward velocity shows that the fast rocket bounced instead of bursting.
        assertTrue(fast.method_18798().field_1351 > 0);
        // its next strike, as shallow, bursts on the floor
        for (int i = 0; i < 20 && !fast.method_31481(); i++) g.tick(1);
        class_3218.Blast blast = g.world.explosions.get(1);
        assertSame(fast, blast.entity());
        assertEquals(64.5, blast.y(), 1e-9);
    }

    @Test
    void caseShotOpensOnABlockOrMobWithinFiveTicksAheadFromItsSeventhTick() {
        CannonJobs g = new CannonJobs();
        // A two-high stone wall stands at z 6 in the x 0 column, and a villager stands at the same
        // z in the x -5.5 column. One rocket flies at each, starting at z -2.5.
        g.world.method_8501(new class_2338(0, 64, 6), class_2246.field_10340.method_9564());
        g.world.method_8501(new class_2338(0, 65, 6), class_2246.field_10340.method_9564());
        g.villager(-5.5, 6.5);
        class_243 v = new class_243(0, 0, RocketEntity.LAUNCH_SPEED);
        RocketEntity toWall = launch(g, ColonialArms.CASE_SHOT_ROCKET, new class_243(0.5, 65, -2.5), v);
        RocketEntity toMob = launch(g, ColonialArms.CASE_SHOT_ROCKET, new class_243(-5.5, 65, -2.5), v);
        // what lies ahead is within five ticks' flight from the sixth tick on, but they open on the seventh
        g.tick(6);
        // After six ticks the targets already lie within five ticks' flight, but neither rocket
        // has opened yet.
        assertFalse(toWall.method_31481() || toMob.method_31481());
        g.tick(1);
        assertTrue(toWall.method_31481() && toMob.method_31481());
        // Both rockets open well short of z 6, which shows they open because the target lies
        // ahead, not because they hit it.
        assertTrue(toWall.method_23321() < 4 && toMob.method_23321() < 4);
        // Each rocket spreads CASE_BALLS balls.
        assertEquals(2 * RocketEntity.CASE_BALLS, g.all(CanisterBallEntity.class).size());
    }
}
