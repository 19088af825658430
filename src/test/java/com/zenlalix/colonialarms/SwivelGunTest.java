/*
 * Exercises the swivel gun in the CannonJobs world. The tests place it on a stone block, load it
 * with a charge and then a shot, mount it, aim it within its limits, fire it with a lit linstock
 * and dismount. A second test fires canister on foot and breaks the gun, first by damage and then
 * by removing the block under it. The drops from breaking are checked in order.
 */
package com.zenlalix.colonialarms;

import static com.zenlalix.colonialarms.CannonJobs.MAIN;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import org.junit.jupiter.api.Test;

class SwivelGunTest {

    /** A swivel gun set on a stone block at (0 64 0) by the player behind it. */
    static SwivelGunEntity place(CannonJobs g) {
        g.world.method_8501(new class_2338(0, 64, 0), class_2246.field_10340.method_9564());
        assertSame(class_1269.field_5812, g.useOnTop(new class_1799(ColonialArms.SWIVEL_GUN), new class_2338(0, 64, 0)));
        return g.all(SwivelGunEntity.class).get(0);
    }

    static void load(CannonJobs g, SwivelGunEntity gun, class_1799 shot) {
        // The charge goes in first ("swivel.charged"), then the shot ("cannon.ready").
        g.click(gun, new class_1799(ColonialArms.POWDER_CHARGE));
        assertEquals("swivel.charged", g.said());
        g.click(gun, shot);
        assertEquals("cannon.ready", g.said());
    }

    @Test
    void placedMountedLaidWithinItsLimitsAndFiredByTheRider() {
        CannonJobs g = new CannonJobs();
        // There is no block put at (3 64 3), and the placement is refused with "swivel.place".
        assertSame(class_1269.field_5814, g.useOnTop(new class_1799(ColonialArms.SWIVEL_GUN), new class_2338(3, 64, 3)));
        assertEquals("swivel.place", g.said());
        SwivelGunEntity gun = place(g);
        // The gun sits one block up, on top of the stone.
        assertEquals(new class_243(0.5, 65, 0.5), gun.method_73189());
        load(g, gun, new class_1799(ColonialArms.CANNONBALL));

        // An empty hand mounts the player.
        assertSame(class_1269.field_21466, g.click(gun, class_1799.field_8037));
        assertSame(gun, g.player.method_5854());
        // the mouse turns the view 120 and 60 down: held at the traverse, ten past a full block's depression
        g.player.method_5872(800, 400);
        assertEquals(90f, g.player.method_36454(), 1e-4f);
        assertEquals(SwivelGunEntity.MAX_DEPRESSION_WIDE + 10f, g.player.method_36455(), 1e-4f);
        // After one tick the gun follows the rider's yaw of 90, but its own pitch is clamped into
        // the range from just above 0 up to MAX_DEPRESSION_WIDE, ten less than the rider's view.
        g.tick(1);
        assertEquals(90f, gun.method_36454(), 1e-4f);
        assertTrue(gun.method_36455() > 0f && gun.method_36455() <= SwivelGunEntity.MAX_DEPRESSION_WIDE);

        // The look is reset to level before firing.
        g.player.method_36456(0f);
        g.player.method_36457(0f);
        g.player.method_6122(MAIN, CannonJobs.litLinstock());
        assertSame(class_1269.field_5812, g.useInAir(MAIN));
        assertEquals("cannon.fuse_lit", g.said());
        // As with the rocket frame, the ball appears on the eleventh tick and not before.
        g.tick(10);
        assertTrue(g.all(CannonballEntity.class).isEmpty());
        g.tick(1);
        CannonballEntity ball = g.all(CannonballEntity.class).get(0);
        assertSame(g.player, ball.method_24921());
        // The ball's speed along z exceeds 2 with the gun laid level at yaw 0.
        assertTrue(ball.method_18798().field_1350 > 2f);

        g.player.method_5848();
        // Dismounting puts the player GUNNER_BACK toward -z from the gun, at y 64, within 1e-6.
        assertTrue(g.player.method_73189().method_1022(new class_243(0.5, 64, 0.5 - SwivelGunEntity.GUNNER_BACK)) < 1e-6);
    }

    @Test
    void firedOnFootAndBrokenByDamageOrWhenItsSupportGoes() {
        CannonJobs g = new CannonJobs();
        SwivelGunEntity gun = place(g);
        load(g, gun, new class_1799(ColonialArms.CANISTER_SHOT));
        // A lit linstock clicked on foot fires the gun without mounting.
        g.click(gun, CannonJobs.litLinstock());
        g.tick(11);
        assertEquals(SwivelGunEntity.CANISTER_BALLS, g.all(CanisterBallEntity.class).size());

        load(g, gun, new class_1799(ColonialArms.CANNONBALL));
        class_1282 hit = g.world.method_48963().method_48802(g.player);
        // Eight points of player damage do not break the gun; one more does.
        gun.method_64419(hit, 8f);
        assertFalse(gun.method_31481());
        gun.method_64419(hit, 1f);
        // Breaking it drops the loaded shot, the charge and the gun itself, in that order.
        assertEquals(List.of("1 colonialarms:cannonball", "1 colonialarms:powder_charge", "1 colonialarms:swivel_gun"),
                g.drops());

        SwivelGunEntity next = place(g);
        // The supporting stone is replaced, leaving the new gun without a support.
        g.world.method_8501(new class_2338(0, 64, 0), class_2246.field_10124.method_9564());
        g.tick(10);
        assertTrue(next.method_31481());
        // The drop list grows from three entries to four, so the unloaded gun leaves only its own
        // item.
        assertEquals(4, g.drops().size());
    }
}
