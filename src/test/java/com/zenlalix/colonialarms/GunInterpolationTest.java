package com.zenlalix.colonialarms;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.class_10584;
import net.minecraft.class_243;
import org.junit.jupiter.api.Test;

class GunInterpolationTest {
    @Test
    void theGunTheLocalPlayerRidesKeepsItsOwnAim() {
        ClientJobs c = new ClientJobs();
        CannonEntity cannon = new CannonEntity(ColonialArms.CANNON_ENTITY, c.world);
        class_10584 lerp = cannon.method_66233();
        // the server's update, eased in over the interpolation steps
        lerp.method_66267(new class_243(3, 64, 0), 40f, -5f);
        for (int i = 0; i < 3; i++) lerp.method_66271();
        assertEquals(new class_243(3, 64, 0), cannon.method_73189());
        assertEquals(40f, cannon.method_36454(), 1e-4);
        assertEquals(-5f, cannon.method_36455(), 1e-4);

        // ridden by the local player, it goes where the server says but keeps the aim the rider gave it
        c.player.method_5804(cannon);
        lerp.method_66267(new class_243(6, 64, 0), 90f, 8f);
        for (int i = 0; i < 3; i++) lerp.method_66271();
        assertEquals(new class_243(6, 64, 0), cannon.method_73189());
        assertEquals(40f, cannon.method_36454(), 1e-4);
        assertEquals(-5f, cannon.method_36455(), 1e-4);
    }
}
