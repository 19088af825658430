package com.zenlalix.colonialarms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1799;
import net.minecraft.class_1934;
import net.minecraft.class_3417;
import net.minecraft.class_3414;
import org.junit.jupiter.api.Test;

/** Job 1: loading a flintlock by holding use with a paper cartridge in the inventory. */
class FlintlockLoadTest {
    private static final class_1268 MAIN = class_1268.field_5808;

    private static long played(FlintJobs g, class_3414 sound) {
        return g.world.playedSounds.stream().filter(s -> s.sound() == sound).count();
    }

    @Test
    void holdingUseLoadsTheGunReleasingEarlyAbortsAndNoCartridgeClicks() {
        FlintJobs g = new FlintJobs();
        class_1799 musket = g.give(0, ColonialArms.MUSKET, 1);
        class_1799 cartridges = g.give(20, ColonialArms.PAPER_CARTRIDGE, 3);
        assertEquals(class_1269.field_21466, g.use(MAIN));
        g.tick(MusketItem.LOAD_TICKS - 1);
        assertFalse(MusketItem.isLoaded(musket));
        g.tick(1);
        assertTrue(MusketItem.isLoaded(musket));
        assertEquals(2, cartridges.method_7947());
        assertEquals("message.colonialarms.musket.loaded", g.overlay());
        // the ram cues of the load: three rams, then the seating one
        assertEquals(3, played(g, ColonialArms.MUSKET_LOAD1_SOUND));
        assertEquals(1, played(g, ColonialArms.MUSKET_LOAD2_SOUND));

        // a pistol let go of before its 70 ticks: still empty, the cartridge kept
        class_1799 pistol = g.give(1, ColonialArms.PISTOL, 1);
        g.player.method_31548().method_61496(1);
        g.use(MAIN);
        g.tick(PistolItem.LOAD_TICKS - 10);
        g.player.method_6075(); // the client's release of the use key
        g.tick(20);
        assertFalse(PistolItem.isLoaded(pistol));
        assertEquals(2, cartridges.method_7947());
        assertEquals("message.colonialarms.pistol.reload_aborted", g.overlay());

        // no cartridge left: a blunderbuss only clicks
        cartridges.method_7939(0);
        class_1799 blunderbuss = g.give(2, ColonialArms.BLUNDERBUSS, 1);
        g.player.method_31548().method_61496(2);
        assertEquals(class_1269.field_5814, g.use(MAIN));
        assertFalse(g.player.method_6115());
        var click = g.world.playedSounds.get(g.world.playedSounds.size() - 1);
        assertEquals(class_3417.field_14962, click.sound());
        assertEquals(1.2f, click.pitch());
        assertFalse(BlunderbussItem.isLoaded(blunderbuss));
    }

    @Test
    void creativeLoadsWithoutCartridgesAndADryClickIsNotRepeatedWhileHeld() {
        FlintJobs g = new FlintJobs();
        class_1799 pistol = g.give(0, ColonialArms.PISTOL, 1);
        long clicks = played(g, class_3417.field_14962);
        // empty-handed tries on following ticks click once, then again after a pause of more than 6 ticks
        for (int i = 0; i < 4; i++) {
            g.use(MAIN);
            g.tick(1);
        }
        assertEquals(clicks + 1, played(g, class_3417.field_14962));
        g.tick(7);
        g.use(MAIN);
        assertEquals(clicks + 2, played(g, class_3417.field_14962));

        g.player.method_7336(class_1934.field_9220);
        class_1799 stray = g.give(30, ColonialArms.PAPER_CARTRIDGE, 1);
        assertEquals(class_1269.field_21466, g.use(MAIN));
        g.tick(PistolItem.LOAD_TICKS);
        assertTrue(PistolItem.isLoaded(pistol));
        assertEquals(1, stray.method_7947());
        // releasing a loaded gun (the aim) says nothing of an aborted load
        g.use(MAIN);
        g.tick(5);
        g.player.method_6075();
        assertEquals("tooltip.colonialarms.pistol.loaded", g.overlay());
    }
}
