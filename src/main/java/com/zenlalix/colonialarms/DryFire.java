package com.zenlalix.colonialarms;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * The click of a flintlock snapped while empty, played on the server and
 * throttled per player.
 */
final class DryFire {

    /** Tries within this many ticks of the previous one stay silent. */
    private static final int HELD_GAP = 6;

    private static final Map<UUID, Integer> LAST_TRY = new HashMap<>();

    private DryFire() {
    }

    static void click(class_1937 level, class_1657 user, float pitch) {
        // On the client this returns early, so the sound is made only once, by the server.
        if (!(level instanceof class_3218 server)) {
            return;
        }

        int now = server.method_8503().method_3780();
        // The put runs before the check, so clicking steadily stays silent. Tries at ticks 0, 4
        // and 8 give one click, at 0; the next click sounds only after a gap of more than 6 ticks.
        Integer last = LAST_TRY.put(user.method_5667(), now);
        if (last != null && now - last <= HELD_GAP) {
            return;
        }

        // null player so it fans out to everyone in earshot — including the
        // person holding the gun, which is what tells them it didn't work.
        level.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                class_3417.field_14962, class_3419.field_15248, 0.6F, pitch);
    }
}
