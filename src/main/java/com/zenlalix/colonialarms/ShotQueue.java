package com.zenlalix.colonialarms;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1268;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5819;
import net.minecraft.server.MinecraftServer;

/**
 * Ignition before the bang.
 *
 * The trigger plays the strike and the lock's sparks at once; the shot itself
 * is queued and fired a few ticks later, provided the shooter is still there
 * and still holds the same loaded gun in the same hand.
 */
public final class ShotQueue {

    private ShotQueue() {
    }

    /** One shot waiting for its ignition to run out. */
    private record Pending(class_3222 player, class_1268 hand, class_1792 gun, int aimTicks, int ticksLeft) {

        /**
         * Records are immutable, so each tick builds a new Pending, which tick() writes back with
         * setValue.
         */
        Pending tick() {
            return new Pending(player, hand, gun, aimTicks, ticksLeft - 1);
        }
    }

    /**
     * Keyed by player UUID, so a player never has more than one shot waiting.
     */
    private static final Map<UUID, Pending> PENDING = new HashMap<>();

    /** Ticks from trigger to shot; the same for every gun. */
    public static int delayFor(class_1792 gun, int aimTicks) {
        return IGNITION_TICKS;
    }

    public static final int IGNITION_TICKS = 3;

    /**
     * The strike: plays the click, shows sparks and smoke at the lock and
     * queues the shot.
     */
    public static void trigger(class_3222 player, class_1268 hand, class_1799 stack, int aimTicks) {
        // one pending shot per player
        if (PENDING.containsKey(player.method_5667())) {
            // A trigger while a shot is still pending is dropped whole: no sound, no sparks, no
            // queued shot.
            return;
        }
        class_1792 gun = stack.method_7909();
        boolean pistol = gun instanceof PistolItem;
        class_1937 world = player.method_73183();
        // The click plays on either side. The pistol's is pitched higher, 1.3 against 1.1.
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_15145, class_3419.field_15248, 0.9f, pistol ? 1.3f : 1.1f);
        if (world instanceof class_3218 serverWorld) {
            class_243 look = player.method_5720();
            // (-z, 0, x) is the look turned a quarter-turn in the horizontal plane. For example, a
            // look of (0, 0, 1) gives right (-1, 0, 0).
            class_243 right = new class_243(-look.field_1350, 0, look.field_1352).method_1029();
            // the lock sits ahead of the eyes and a little to the right
            class_243 lock = player.method_33571()
                    .method_1019(look.method_1021(pistol ? 0.58 : 0.62))
                    .method_1019(right.method_1021(pistol ? 0.16 : 0.13))
                    .method_1031(0, -0.04, 0);
            class_5819 rnd = serverWorld.method_8409();
            // With a count of 0, each particle's offsets act as its velocity. Sparks rise 0.14 to
            // 0.32, drift sideways between -0.056 and 0.104 (biased to the right), and drift a
            // little forward.
            for (int i = 0; i < 14; i++) {
                class_243 v = new class_243(0, 0.14 + rnd.method_43058() * 0.18, 0)
                    .method_1019(right.method_1021((rnd.method_43058() - 0.35) * 0.16))
                    .method_1019(look.method_1021(rnd.method_43058() * 0.1));
                serverWorld.method_65096(class_2398.field_29644, lock.field_1352 + (rnd.method_43058() - 0.5) * 0.05,
                        lock.field_1351 + (rnd.method_43058() - 0.5) * 0.05,
                        lock.field_1350 + (rnd.method_43058() - 0.5) * 0.05, 0, v.field_1352, v.field_1351, v.field_1350, 1);
            }
            // Three smoke puffs rising 0.05 to 0.10 with slight horizontal drift.
            for (int i = 0; i < 3; i++) {
                serverWorld.method_65096(class_2398.field_11251, lock.field_1352, lock.field_1351, lock.field_1350,
                        0, (rnd.method_43058() - 0.5) * 0.03, 0.05 + rnd.method_43058() * 0.05,
                        (rnd.method_43058() - 0.5) * 0.03, 1);
            }
        }
        // With 3 ticks left, the shot fires on the third server tick, because tick() decrements
        // before it tests.
        PENDING.put(player.method_5667(), new Pending(player, hand, gun, aimTicks, delayFor(gun, aimTicks)));
    }

    /** Counts every shot down and fires the ones whose ignition has run out. */
    public static void tick(MinecraftServer server) {
        if (PENDING.isEmpty()) {
            return;
        }
        Iterator<Map.Entry<UUID, Pending>> it = PENDING.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<UUID, Pending> e = it.next();
            Pending p = e.getValue().tick();
            class_3222 pl = p.player();
            // Both checks use the already decremented copy.
            if (pl.method_31481() || !pl.method_5805()) {
                it.remove(); // shooter removed or dead: the shot is dropped
            } else if (p.ticksLeft() <= 0) {
                // Removal goes through the iterator, the only structural change allowed while
                // iterating; setValue below makes none.
                it.remove();
                fire(p);
            } else {
                e.setValue(p);
            }
        }
    }

    /**
     * Fires the shot if the same gun is still held and loaded, then sends the
     * bang to the shooter and everyone tracking them.
     */
    private static void fire(Pending p) {
        class_3222 player = p.player();
        class_1799 stack = player.method_5998(p.hand());
        // Compared by item, not stack identity, so any loaded stack of the same gun in that hand
        // still fires.
        if (!stack.method_31574(p.gun()) || !MusketItem.isLoaded(stack)) {
            return; // swapped or unloaded during ignition
        }
        if (player.method_6115()) {
            player.method_6075(); // stop any item use in progress
        }
        // A gun matching none of these fires nothing, yet the bang below is still sent.
        if (p.gun() instanceof PistolItem pistol) {
            pistol.fireFromServer(player.method_73183(), player, p.hand(), stack, p.aimTicks());
        } else if (p.gun() instanceof BlunderbussItem blunderbuss) {
            blunderbuss.fireFromServer(player.method_73183(), player, p.hand(), stack, p.aimTicks());
        } else if (p.gun() instanceof MusketItem musket) {
            musket.fireFromServer(player.method_73183(), player, p.hand(), stack, p.aimTicks());
        }
        BangPayload bang = new BangPayload(player.method_5628());
        // The shooter gets its own send; the tracking list covers the other players who see them.
        ServerPlayNetworking.send(player, bang);
        for (class_3222 watcher : PlayerLookup.tracking(player)) {
            ServerPlayNetworking.send(watcher, bang);
        }
    }
}
