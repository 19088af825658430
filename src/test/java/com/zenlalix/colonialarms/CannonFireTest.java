/*
 * Fires loaded cannons with a lit linstock and checks what leaves the muzzle. A cannonball hits a
 * mob and explodes. Canister splits into separate balls whose damage falls with distance and which
 * spare the gun itself. A gamerule decides whether balls break blocks, and each step taken out of
 * order gets its own refusal message.
 */
package com.zenlalix.colonialarms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1646;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import org.junit.jupiter.api.Test;

class CannonFireTest {

    @Test
    void loadsFiresAndTheBallHitsAMobInItsPath() {
        CannonJobs g = new CannonJobs();
        CannonEntity cannon = g.placeCannon(ColonialArms.CANNON);
        // The villager stands ten blocks along +Z, the way the placed cannon faces, in line with
        // its centre.
        class_1646 mob = g.villager(0.5, 10);
        g.loadCannon(ColonialArms.CANNONBALL);

        g.clickBreech(cannon, CannonJobs.litLinstock());
        assertEquals("cannon.fuse_lit", g.said());
        // The fuse burns ten ticks with no ball in the world; the ball appears on the eleventh.
        g.tick(10);
        assertTrue(g.all(CannonballEntity.class).isEmpty());
        // Read before the firing tick: the new ball must start within 0.01 of this point.
        class_243 muzzle = cannon.muzzlePosition();
        g.tick(1);
        CannonballEntity ball = g.all(CannonballEntity.class).get(0);
        assertTrue(ball.method_73189().method_1022(muzzle) < 0.01);

        // Four ticks later the ball has reached the mob, been removed, dealt its direct hit and
        // set off one blast.
        g.tick(4);
        assertTrue(ball.method_31481());
        assertEquals(100f - CannonballEntity.DIRECT_HIT_DAMAGE, mob.method_6032(), 0.001f);
        class_3218.Blast blast = g.world.explosions.get(0);
        assertEquals(CannonballEntity.EXPLOSION_POWER, blast.power());
        assertEquals(class_1937.class_7867.field_40888, blast.sourceType());
    }

    @Test
    void canisterLeavesAsNineBallsOfEightDamageNear() {
        CannonJobs g = new CannonJobs();
        CannonEntity cannon = g.placeCannon(ColonialArms.CANNON);
        class_1646 mob = g.villager(0.5, 6);
        g.loadCannon(ColonialArms.CANISTER_SHOT);
        g.clickBreech(cannon, CannonJobs.litLinstock());
        g.tick(11);
        // Canister fires on the same eleventh tick, as CANISTER_BALLS separate entities.
        assertEquals(CannonEntity.CANISTER_BALLS, g.all(CanisterBallEntity.class).size());
        g.tick(3);
        // Any number of balls may land, so only a positive whole multiple of one ball's damage is
        // required.
        float lost = 100f - mob.method_6032();
        assertTrue(lost > 0 && lost % CanisterBallEntity.DAMAGE == 0);
    }

    @Test
    void aCanisterFromAGunBackedAgainstAWallMissesTheGun() {
        CannonJobs g = new CannonJobs();
        CannonEntity cannon = g.placeCannon(ColonialArms.CANNON);
        // A stone wall three blocks wide at z -3, just behind the gun.
        for (int x = -1; x <= 1; x++) g.world.method_8501(new class_2338(x, 64, -3), class_2246.field_10340.method_9564());
        g.loadCannon(ColonialArms.CANISTER_SHOT);
        g.clickBreech(cannon, CannonJobs.litLinstock());
        g.tick(12);
        // The gun keeps z 0.5 and is not removed, and every ball is still alive, none spent on the
        // gun it left.
        assertEquals(0.5, cannon.method_23321(), 1e-9);
        assertFalse(cannon.method_31481());
        assertEquals(CannonEntity.CANISTER_BALLS, g.all(CanisterBallEntity.class).stream().filter(b -> !b.method_31481()).count());
    }

    @Test
    void aCanisterBallHitsWeakerFar() {
        CannonJobs g = new CannonJobs();
        class_1646 near = g.villager(-4.5, 0);
        class_1646 far = g.villager(4.5, 11);
        for (double x : new double[] {-4.5, 4.5}) {
            CanisterBallEntity ball = new CanisterBallEntity(g.world, x, 65.5, -11);
            ball.method_7485(0, 0, 1, 2.8f, 0f);
            g.world.method_8649(ball);
        }
        // near: 11 blocks flown, full damage; far: 22 blocks, (22 - 16) / 24 of the way to a quarter
        g.tick(9);
        assertEquals(92f, near.method_6032(), 0.001f);
        // Reading the falloff as linear from 8 down to a quarter of 8, which is 2: 8 - 0.25 × 6 =
        // 6.5 damage leaves 93.5 health, inside the window.
        assertTrue(far.method_6032() > 92f && far.method_6032() < 94f);
    }

    @Test
    void aBallBreaksBlocksOnlyUnderTheRule() {
        CannonJobs g = new CannonJobs();
        class_2338 wall = new class_2338(0, 64, 6);
        for (boolean rule : new boolean[] {false, true}) {
            // The rule is set on each pass and the stone put back, so only the rule differs
            // between the passes.
            g.world.method_64395().method_20746(ColonialArms.CANNONBALLS_BREAK_BLOCKS).method_20758(rule, g.server);
            g.world.method_8501(wall, class_2246.field_10340.method_9564());
            CannonballEntity ball = new CannonballEntity(g.world, 0.5, 64.5, 2);
            ball.method_7485(0, 0, 1, 2.8f, 0f);
            g.world.method_8649(ball);
            g.tick(3);
            assertTrue(ball.method_31481());
            assertEquals(!rule, g.world.method_8320(wall).method_27852(class_2246.field_10340));
        }
    }

    @Test
    void outOfOrderTheGunSaysWhy() {
        CannonJobs g = new CannonJobs();
        CannonEntity c = g.placeCannon(ColonialArms.CANNON);
        CannonMuzzleEntity m = g.all(CannonMuzzleEntity.class).get(0);
        class_1799 powder = new class_1799(ColonialArms.POWDER_CHARGE, 9), ball = new class_1799(ColonialArms.CANNONBALL);
        class_1799 rammer = new class_1799(ColonialArms.RAMMER);
        // A ball before any powder is refused.
        g.click(m, ball);
        assertEquals("cannon.needs_powder", g.said());
        g.click(m, rammer);
        assertEquals("cannon.nothing_to_ram", g.said());
        // The breech refuses powder; loading is done only at the muzzle.
        g.clickBreech(c, powder);
        assertEquals("cannon.load_at_muzzle", g.said());
        g.click(m, powder);
        // A second charge while the first still waits unrammed asks for the ram.
        g.click(m, powder);
        assertEquals("cannon.ram_first", g.said());
        g.tick(CannonEntity.LOAD_IN);
        // After LOAD_IN the rammer is refused at the breech too.
        g.clickBreech(c, rammer);
        assertEquals("cannon.ram_at_muzzle", g.said());
        g.click(m, rammer);
        // A ball offered while the ramming runs is turned away.
        g.click(m, ball);
        assertEquals("cannon.ramming", g.said());
        g.tick(CannonEntity.RAM_TICKS);
        // With the charge home, more powder is refused; the stack of nine lost only the first
        // charge.
        g.click(m, powder);
        assertEquals("cannon.already_charged", g.said());
        assertEquals(8, powder.method_7947());
        // A lit linstock at the breech finds no ball; at the muzzle it is sent to the vent.
        g.clickBreech(c, CannonJobs.litLinstock());
        assertEquals("cannon.needs_ball", g.said());
        g.click(m, CannonJobs.litLinstock());
        assertEquals("cannon.light_at_vent", g.said());
        // Once mounted, the player can load nothing.
        CannonLayTest.mount(g, c);
        g.click(m, ball);
        assertEquals("cannon.load_from_ground", g.said());
    }
}
