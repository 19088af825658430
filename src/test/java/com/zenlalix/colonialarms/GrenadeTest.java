/*
 * Tests the hand grenade through the FlintJobs harness: a use throws one from the stack, ticks run
 * its fuse down, and each burst is read back from g.world.explosions. Block damage is judged by
 * counting block states before and after, with the CANNONBALLS_BREAK_BLOCKS rule off and then on,
 * and a dispenser pulse must launch a grenade the same way.
 */
package com.zenlalix.colonialarms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1799;
import net.minecraft.class_1934;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import org.junit.jupiter.api.Test;

/** Job 6: the hand grenade, thrown by hand or from a dispenser. */
class GrenadeTest {

    /**
     * Counts the positions in a 7 by 28 patch at y 63 (x from -3 to 3, z from -3 to 24), 196 in
     * all, whose state matches class_2246.field_10340.
     */
    private static int stones(FlintJobs g) {
        int n = 0;
        for (int x = -3; x <= 3; x++) {
            for (int z = -3; z <= 24; z++) {
                if (g.world.method_8320(new class_2338(x, 63, z)).method_27852(class_2246.field_10340)) n++;
            }
        }
        return n;
    }

    @Test
    void aThrownGrenadeBouncesAndBurstsAfterItsFuseBreakingBlocksOnlyUnderTheRule() {
        FlintJobs g = new FlintJobs();
        int floor = stones(g);
        class_1799 grenades = g.give(0, ColonialArms.HAND_GRENADE, 3);
        assertEquals(class_1269.field_5812, g.use(class_1268.field_5808));
        assertEquals(2, grenades.method_7947());
        assertTrue(g.player.method_7357().method_7904(grenades));
        GrenadeEntity thrown = g.all(GrenadeEntity.class).get(0);
        boolean bounced = false;
        // A bounce is a tick where field_1351 of method_18798 is below zero before the tick and
        // above zero after it.
        for (int i = 1; i < GrenadeEntity.FUSE_TICKS; i++) {
            double vy = thrown.method_18798().field_1351;
            g.tick(1);
            bounced |= vy < 0 && thrown.method_18798().field_1351 > 0;
        }
        assertTrue(bounced);
        assertTrue(g.world.explosions.isEmpty());
        // The tick that reaches FUSE_TICKS is the first with an explosion.
        g.tick(1);
        assertTrue(thrown.method_31481());
        assertEquals(GrenadeEntity.BURST_POWER, g.world.explosions.get(0).power());
        assertEquals(class_1937.class_7867.field_40888, g.world.explosions.get(0).sourceType());
        assertEquals(floor, stones(g));

        g.world.method_64395().method_20746(ColonialArms.CANNONBALLS_BREAK_BLOCKS).method_20758(true, g.server);
        g.use(class_1268.field_5808);
        g.tick(GrenadeEntity.FUSE_TICKS);
        assertTrue(stones(g) < floor);

        // The stack goes from 3 to 2 and then to 1, and stays at 1 for a use in
        // class_1934.field_9220.
        g.player.method_7336(class_1934.field_9220);
        g.use(class_1268.field_5808);
        assertEquals(1, grenades.method_7947());
    }

    @Test
    void aDispenserWithGrenadesThrowsThem() {
        FlintJobs g = new FlintJobs();
        class_2338 pos = new class_2338(-3, 64, 10);
        class_1799 grenades = new class_1799(ColonialArms.HAND_GRENADE, 2);
        // One pulse takes one of the two grenades, and the launched one must burst once after
        // FUSE_TICKS ticks.
        g.dispenser(pos, grenades);
        g.pulse(pos);
        assertEquals(1, grenades.method_7947());
        GrenadeEntity thrown = g.all(GrenadeEntity.class).get(0);
        assertTrue(thrown.method_18798().field_1352 > 0.9);
        g.tick(GrenadeEntity.FUSE_TICKS);
        assertEquals(1, g.world.explosions.size());
    }
}
