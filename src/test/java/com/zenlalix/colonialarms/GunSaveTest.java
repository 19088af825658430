/*
 * Checks that a laid, loaded cannon, a loaded swivel gun and a loaded rocket frame keep their
 * state across a save. Each is set up in its own CannonJobs, then reload writes it out and reads
 * it into a fresh entity of another world, and the copy's fields are compared.
 */
package com.zenlalix.colonialarms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import org.junit.jupiter.api.Test;

class GunSaveTest {

    /** A save and a reload: the entity written to a write view, read into the new one. */
    static <T extends class_1297> T reload(class_1297 saved, T fresh) {
        // The class_2487 compound is all that passes from saved to fresh, so state survives only
        // if method_5647 writes it and method_5651 reads it back.
        class_2487 nbt = new class_2487();
        saved.method_5647(new class_11372(nbt));
        fresh.method_5651(new class_11368(nbt));
        return fresh;
    }

    @Test
    void aLoadedLaidCannonALoadedSwivelGunAndALoadedRocketFrameKeepTheirState() {
        CannonJobs g = new CannonJobs();
        CannonEntity cannon = g.placeCannon(ColonialArms.NAVAL_CANNON);
        g.loadCannon(ColonialArms.CANISTER_SHOT);
        CannonLayTest.mount(g, cannon);
        // The rider turns to yaw 20 and pitch -30; after five ticks the reloaded cannon reads yaw
        // 20 but pitch -10, so the saved pitch is the cannon's own, not the rider's.
        g.player.method_36456(20f);
        g.player.method_36457(-30f);
        g.tick(5);

        CannonJobs g2 = new CannonJobs();
        g2.player.method_36456(-40f);
        SwivelGunEntity swivel = SwivelGunTest.place(g2);
        SwivelGunTest.load(g2, swivel, new class_1799(ColonialArms.CANISTER_SHOT));
        g2.click(swivel, class_1799.field_8037);

        CannonJobs g3 = new CannonJobs();
        RocketFrameEntity frame = RocketFrameTest.place(g3);
        g3.click(frame, new class_1799(ColonialArms.INCENDIARY_ROCKET));

        // The copies are built in a world of their own, apart from the ones the originals came
        // from.
        class_3218 other = new CannonJobs().world;
        CannonEntity cannon2 = reload(cannon, new CannonEntity(ColonialArms.CANNON_ENTITY, other));
        assertEquals(CannonEntity.Variant.NAVAL, cannon2.getVariant());
        assertTrue(cannon2.hasPowder() && cannon2.hasBall() && cannon2.isCanister());
        assertEquals(20f, cannon2.method_36454(), 1e-4f);
        assertEquals(-10f, cannon2.method_36455(), 1e-4f);
        assertEquals(cannon.method_5829(), cannon2.method_5829());

        SwivelGunEntity swivel2 = reload(swivel, new SwivelGunEntity(ColonialArms.SWIVEL_GUN_ENTITY, other));
        assertTrue(swivel2.hasPowder() && swivel2.hasBall() && swivel2.isCanister());
        assertEquals(-40f, swivel2.getMountYaw(), 1e-4f);

        RocketFrameEntity frame2 = reload(frame, new RocketFrameEntity(ColonialArms.ROCKET_FRAME_ENTITY, other));
        assertEquals(RocketEntity.INCENDIARY, frame2.getRocket());
        // The frame reads pitch -15 after the reload, though the test never sets one.
        assertEquals(-15f, frame2.method_36455(), 1e-4f);
    }
}
