/*
 * Tests the linstock as a slow match. It is lit from an item in the off hand or by a click on
 * certain blocks, and its ColonialArms.MATCH count burns down while it is carried. A cannon's
 * breech refuses it when unlit. Each outcome is read from g.said().
 */
package com.zenlalix.colonialarms;

import static com.zenlalix.colonialarms.CannonJobs.MAIN;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3922;
import net.minecraft.class_9334;
import org.junit.jupiter.api.Test;

class LinstockTest {

    @Test
    void flintAndSteelInTheOtherHandLightsItAndItBurnsOutWhileCarried() {
        CannonJobs g = new CannonJobs();
        class_1799 linstock = new class_1799(ColonialArms.LINSTOCK);
        g.player.method_6122(MAIN, linstock);
        // With nothing in the off hand the use returns field_5811 and lights nothing.
        assertSame(class_1269.field_5811, g.useInAir(MAIN));
        assertEquals("linstock.needs_fire", g.said());

        class_1799 flint = new class_1799(class_1802.field_8884);
        g.player.method_6122(class_1268.field_5810, flint);
        assertSame(class_1269.field_5812, g.useInAir(MAIN));
        // Lighting sets MATCH to MATCH_TICKS and takes the off-hand stack's class_9334.field_49629
        // from 0 to 1.
        assertEquals(LinstockItem.MATCH_TICKS, linstock.method_58695(ColonialArms.MATCH, 0));
        assertEquals(1, flint.method_58695(class_9334.field_49629, 0));

        // twenty ticks come off once a second; the last twenty put it out
        linstock.method_57379(ColonialArms.MATCH, 40);
        g.tick(20);
        assertEquals(20, linstock.method_58695(ColonialArms.MATCH, 0));
        g.tick(20);
        assertFalse(LinstockItem.isLit(linstock));
        assertEquals("linstock.burnt_out", g.said());
    }

    @Test
    void aClickOnFireATorchOrALitCampfireLightsItAndNothingElseDoes() {
        CannonJobs g = new CannonJobs();
        class_2680 unlit = class_2246.field_17350.method_9564().method_11657(class_3922.field_17352, false);
        // Indices 0 to 2 must light. Index 3 is field_17350 with field_17352 set false, index 4 is
        // field_10340, and neither may light. Each try uses a new linstock at (i, 64, 2), so an
        // earlier light cannot carry over.
        class_2680[] states = {class_2246.field_10036.method_9564(), class_2246.field_10336.method_9564(),
                class_2246.field_17350.method_9564(), unlit, class_2246.field_10340.method_9564()};
        for (int i = 0; i < states.length; i++) {
            class_2338 pos = new class_2338(i, 64, 2);
            g.world.method_8501(pos, states[i]);
            class_1799 linstock = new class_1799(ColonialArms.LINSTOCK);
            assertEquals(i < 3, g.useOnTop(linstock, pos).method_23665());
            assertEquals(i < 3, LinstockItem.isLit(linstock));
        }
    }

    @Test
    void unlitItFiresNothing() {
        CannonJobs g = new CannonJobs();
        CannonEntity cannon = g.placeCannon(ColonialArms.CANNON);
        g.loadCannon(ColonialArms.CANNONBALL);
        // Neither an unlit linstock nor the field_8884 item fires, and each gives its own message.
        // After 20 ticks there is still no cannonball, and getFuse stays at -1.
        g.clickBreech(cannon, new class_1799(ColonialArms.LINSTOCK));
        assertEquals("cannon.match_out", g.said());
        g.clickBreech(cannon, new class_1799(class_1802.field_8884));
        assertEquals("cannon.use_linstock", g.said());
        g.tick(20);
        assertTrue(g.all(CannonballEntity.class).isEmpty());
        assertEquals(-1, cannon.getFuse());
    }
}
