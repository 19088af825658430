/*
 * Fires shot from dispensers that FlintJobs builds facing east, and reads what each pulse uses up
 * and spawns. One pulse spends one powder charge and one shot. A cannonball leaves with an
 * eastward speed above 2.7, and a canister becomes nine balls. With no powder the shot stays in
 * the dispenser, no new cannonball appears and only a world event is recorded.
 */
package com.zenlalix.colonialarms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1799;
import net.minecraft.class_2338;
import org.junit.jupiter.api.Test;

/** Job 7: a dispenser holding a powder charge and shot fires it. */
class DispenserGunTest {

    @Test
    void aDispenserFiresACannonballOrCanisterAlongItsFacingAndWithoutAChargeOnlyClicks() {
        FlintJobs g = new FlintJobs();
        class_2338 gun = new class_2338(-3, 64, 4);
        class_1799 powder = new class_1799(ColonialArms.POWDER_CHARGE, 2);
        class_1799 ball = new class_1799(ColonialArms.CANNONBALL, 2);
        g.dispenser(gun, powder, ball);
        g.pulse(gun);
        // Both stacks began at 2, so 1 left in each shows one of each was used per shot.
        assertEquals(1, powder.method_7947());
        assertEquals(1, ball.method_7947());
        CannonballEntity shot = g.all(CannonballEntity.class).get(0);
        assertTrue(shot.method_18798().field_1352 > 2.7, "flies east");

        class_2338 canisterGun = new class_2338(-3, 64, 8);
        class_1799 canister = new class_1799(ColonialArms.CANISTER_SHOT, 1);
        g.dispenser(canisterGun, new class_1799(ColonialArms.POWDER_CHARGE, 1), canister);
        g.pulse(canisterGun);
        assertEquals(9, g.all(CanisterBallEntity.class).size());
        assertTrue(canister.method_7960());

        class_2338 empty = new class_2338(-3, 64, 12);
        class_1799 dry = new class_1799(ColonialArms.CANNONBALL, 1);
        g.dispenser(empty, dry);
        g.pulse(empty);
        assertEquals(1, dry.method_7947());
        // The single cannonball is still the one from the first gun: the dry dispenser added none.
        assertEquals(1, g.all(CannonballEntity.class).size());
        // Earlier events stay in the list, so only the newest one's id is compared.
        assertEquals(1001, g.world.worldEvents.get(g.world.worldEvents.size() - 1).eventId());
    }
}
