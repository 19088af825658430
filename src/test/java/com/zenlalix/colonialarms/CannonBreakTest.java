/*
 * Breaks a placed cannon two ways. Hits on the carriage and on the muzzle part add up until the
 * gun breaks, dropping the gun, its loaded powder and shot, and the lead of its hitch. A creative
 * player's single attack removes it with nothing dropped.
 */
package com.zenlalix.colonialarms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.class_1282;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import org.junit.jupiter.api.Test;

class CannonBreakTest {

    @Test
    void enoughDamageDropsTheGunItsLoadAndTheOwedLead() {
        CannonJobs g = new CannonJobs();
        CannonEntity cannon = g.placeCannon(ColonialArms.CANNON);
        g.loadAtMuzzle(ColonialArms.POWDER_CHARGE, "cannon.charge_in", "cannon.charged");
        CannonMuzzleEntity muzzle = g.all(CannonMuzzleEntity.class).get(0);
        // The shot is only clicked into the muzzle, never rammed, and it still comes back as a
        // drop.
        g.click(muzzle, new class_1799(ColonialArms.CANISTER_SHOT));
        CannonLayTest.leadHorse(g);
        g.clickCarriage(cannon, new class_1799(class_1802.field_8719));
        assertTrue(cannon.isHitched());

        // seven stands; seven more through the muzzle passes twelve
        class_1282 hit = g.world.method_48963().method_48802(g.player);
        cannon.method_64419(hit, 7f);
        // The tick between the two hits shows the first seven damage still counts afterwards.
        g.tick(1);
        assertFalse(cannon.method_31481());
        muzzle.method_64419(hit, 7f);
        assertTrue(cannon.method_31481());
        // Drops are compared sorted as "count id" strings, which puts the canister shot first.
        assertEquals(List.of("1 colonialarms:canister_shot", "1 colonialarms:cannon", "1 colonialarms:powder_charge",
                "1 minecraft:lead"), g.drops());
        g.tick(1);
        // The muzzle and part entities are gone one tick after the cannon.
        assertTrue(g.all(CannonMuzzleEntity.class).isEmpty() && g.all(CannonPartEntity.class).isEmpty());
    }

    @Test
    void aCreativePlayersHitRemovesItWithNoDrops() {
        CannonJobs g = new CannonJobs();
        CannonEntity cannon = g.placeCannon(ColonialArms.NAVAL_CANNON);
        g.player.method_31549().field_7477 = true;
        // The attack alone does it: no damage amount is given.
        g.player.method_7324(cannon);
        assertTrue(cannon.method_31481());
        assertTrue(g.drops().isEmpty());
    }
}
