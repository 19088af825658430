/*
 * Places guns through useOnTop and checks where each new entity stands, which way it faces, what
 * the stack loses and which linked entities follow a tick later. A field gun placed on the block
 * at (0, 63, 0) stands at that top face's centre, (0.5, 64, 0.5), takes the player's yaw of 30 and
 * uses one of the two items. A naval gun placed next brings its own sixteen parts. A stone block
 * beside the spot makes placement fail with the stack kept and no gun spawned.
 */
package com.zenlalix.colonialarms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1269;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import org.junit.jupiter.api.Test;

class CannonPlaceTest {

    @Test
    void placesFieldAndNavalCannonsFacingThePlayerAndRaisesTheirParts() {
        CannonJobs g = new CannonJobs();
        g.player.method_36456(30f);
        class_1799 field = new class_1799(ColonialArms.CANNON, 2);
        assertSame(class_1269.field_5812, g.useOnTop(field, new class_2338(0, 63, 0)));
        CannonEntity cannon = g.all(CannonEntity.class).get(0);
        assertEquals(new class_243(0.5, 64, 0.5), cannon.method_73189());
        assertEquals(30f, cannon.method_36454());
        assertEquals(1, field.method_7947());
        // The muzzle and the 26 parts only exist after a tick, so they are counted after this tick
        // and not right after placing.
        g.tick(1);
        assertSame(cannon, g.all(CannonMuzzleEntity.class).get(0).parent());
        assertEquals(26, g.all(CannonPartEntity.class).size());

        g.player.method_5814(-6.5, 64, -3.5);
        assertSame(class_1269.field_5812, g.useOnTop(new class_1799(ColonialArms.NAVAL_CANNON), new class_2338(-7, 63, 0)));
        g.tick(1);
        CannonEntity naval = g.all(CannonEntity.class).stream().filter(c -> c != cannon).findFirst().orElseThrow();
        assertEquals(CannonEntity.Variant.NAVAL, naval.getVariant());
        // Only the naval gun's parts are counted, since the field gun's 26 are still in the world.
        assertEquals(16, g.all(CannonPartEntity.class).stream().filter(p -> p.parent() == naval).count());
    }

    @Test
    void failsWhereTheSpaceIsTakenAndKeepsTheItem() {
        CannonJobs g = new CannonJobs();
        // The stone at (1, 64, 0) sits one block east of the space above the clicked block, beside
        // where the gun would stand.
        g.world.method_8501(new class_2338(1, 64, 0), class_2246.field_10340.method_9564());
        class_1799 field = new class_1799(ColonialArms.CANNON);
        assertSame(class_1269.field_5814, g.useOnTop(field, new class_2338(0, 63, 0)));
        assertEquals(1, field.method_7947());
        assertTrue(g.all(CannonEntity.class).isEmpty());
    }
}
