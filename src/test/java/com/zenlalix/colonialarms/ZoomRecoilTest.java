package com.zenlalix.colonialarms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

import net.fabricmc.fabric.api.event.client.player.ClientPreAttackCallback;
import net.fabricmc.fabric.impl.networking.LocalConnection;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_4587;
import net.minecraft.server.MinecraftServer;
import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

class ZoomRecoilTest {
    final ClientJobs c = new ClientJobs();

    /** MusketZoomMixin's handler on the player's field-of-view multiplier, as it calls the helpers. */
    float fov() {
        float vanilla = c.player.method_3118(true, 1f);
        float zoom;
        if (c.player.method_6115() && MusketItem.isLoaded(c.player.method_6030())) {
            zoom = ShotClient.aimZoom(c.player.method_6030());
        } else if (c.player != class_310.method_1551().field_1724) {
            return vanilla;
        } else {
            zoom = ShotClient.followThroughZoom(c.player);
        }
        return zoom == 1f ? vanilla : vanilla * zoom;
    }

    boolean click() {
        return ClientPreAttackCallback.EVENT.invoker().onClientPlayerPreAttack(c.mc, c.player, 1);
    }

    /** The first-person kick on a fresh pose at this frame. */
    Matrix4f kick(float delta) {
        class_4587 m = new class_4587();
        ShotClient.kick(m, c.player, delta, ColonialArms.MUSKET);
        return m.method_23760().method_23761();
    }

    @Test
    void aimingZoomsInTheShotKicksAndTheZoomEasesBack() {
        // the server end of the connection, for the trigger to reach
        class_3222 before = LocalConnection.player();
        MinecraftServer server = new MinecraftServer();
        class_3222 self = new class_3222(server, server.method_30002(), new GameProfile(UUID.randomUUID(), "client"));
        server.method_3760().addPlayer(self);
        LocalConnection.setPlayer(() -> self);
        try {
            class_1799 musket = c.hold(class_1268.field_5808, ClientJobs.loaded(new class_1799(ColonialArms.MUSKET)));
            assertEquals(1f, fov());
            c.use(class_1268.field_5808);
            c.tick(MusketItem.AIM_TICKS);
            assertEquals(0.6f, fov(), 1e-6);

            assertTrue(click()); // the trigger: the swing is cancelled
            c.tick(1);
            assertEquals(new Matrix4f(), kick(0.5f)); // the flash in the pan: no kick before the bang
            assertTrue(click()); // a click while the shot is on its way is swallowed, not a new trigger
            c.tick(ShotQueue.IGNITION_TICKS - 1);
            // the bang; the server's shot empties the gun, which reaches the client's stack
            musket.method_57381(ColonialArms.LOADED);
            c.tick(1);
            // the kick peaks a tick and a half after the bang: the gun comes back and its muzzle up
            Matrix4f peak = kick(0.5f);
            assertEquals(0, peak.getTranslation(new Vector3f()).distance(0f, 0.05f, 0.14f), 1e-6);
            assertEquals(Math.sin(Math.toRadians(6)), peak.transformDirection(new Vector3f(0, 0, -1)).y, 1e-6);

            // the view holds the aim's zoom after the shot, then eases back out
            c.tick(ShotClient.FOLLOW_THROUGH_TICKS - 1);
            assertEquals(0.6f, fov(), 1e-6);
            c.tick(ShotClient.ZOOM_RELEASE_TICKS / 2);
            assertEquals(0.8f, fov(), 1e-6);
            c.tick(ShotClient.ZOOM_RELEASE_TICKS / 2);
            assertEquals(1f, fov());
            assertEquals(new Matrix4f(), kick(0f));
        } finally {
            LocalConnection.setPlayer(() -> before);
        }
    }
}
