package com.zenlalix.colonialarms;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_4587;
import net.minecraft.class_7833;

/// Client-side shot clock: the follow-through zoom and the gun kick window.
@Environment(EnvType.CLIENT)
public final class ShotClient {
    private ShotClient() {}

    /**
     * MIN_VALUE means no trigger is recorded. Only the last trigger is kept; a new one replaces
     * gun, aimTicks and delay.
     */
    private static long triggerTime = Long.MIN_VALUE;
    private static class_1792 gun;
    private static int aimTicks;
    private static int delay;

    public static void noteTrigger(class_1657 player, class_1792 firedGun, int aimTicksNow) {
        triggerTime = player.method_73183().method_8510();
        gun = firedGun;
        aimTicks = aimTicksNow;
        // Fixed at trigger time, so later aim changes do not move the bang.
        delay = ShotQueue.delayFor(firedGun, aimTicksNow);
    }

    /** Ticks since this gun's trigger, or -1 when past its delay or not triggered. */
    public static float sinceTrigger(class_1657 player, float frameInterp, class_1792 ofGun) {
        // Guns are compared by identity.
        if (triggerTime == Long.MIN_VALUE || gun != ofGun) return -1f;
        float t = (player.method_73183().method_8510() - triggerTime) + frameInterp;
        // Inclusive at delay. If world time has gone back, a negative value is returned; callers
        // check for >= 0.
        return t <= delay ? t : -1f;
    }

    /** Aim ticks recorded at the last trigger. */
    public static int aimTicksAtTrigger() { return aimTicks; }

    /** Aim zoom per gun; 1 for anything else. */
    public static float aimZoom(class_1799 stack) {
        if (stack.method_31574(ColonialArms.MUSKET)) return 0.6f;
        if (stack.method_31574(ColonialArms.PISTOL)) return 0.88f;
        if (stack.method_31574(ColonialArms.BLUNDERBUSS)) return 0.78f;
        return 1f;
    }

    /** Camera zoom after a shot (1 = normal FOV, <1 = in): holds the gun's aim
     *  zoom after the bang, then eases back to 1. Only while the fired gun is held. */
    public static float followThroughZoom(class_1657 player) {
        // A trigger with no aim ticks gives no follow-through.
        if (triggerTime == Long.MIN_VALUE || aimTicks <= 0) return 1f;
        if (player.method_73183().method_8510() < triggerTime) { triggerTime = Long.MIN_VALUE; return 1f; }   // world time went back: clock is stale
        class_1799 held = player.method_6047();
        if (!held.method_31574(gun)) return 1f;
        float zoom = aimZoom(held);
        // hold ticks after the bang, then release ticks
        float[] timing = ArmTune.get("zoom_follow", FOLLOW_THROUGH_TICKS, ZOOM_RELEASE_TICKS, 0f);
        // Example with delay 5 and the default timing: the zoom holds until tick 25 after the
        // trigger and is back to 1 at tick 35. The pistol's 0.88 reaches 0.94 at tick 30.
        float t = (player.method_73183().method_8510() - triggerTime) - delay - timing[0];
        if (t <= 0f) return zoom;
        if (t >= timing[1]) return 1f;
        float k = t / timing[1]; k = k * k * (3f - 2f * k);   // smoothstep out
        return zoom + (1f - zoom) * k;
    }

    /** Ticks since {@code ofGun} fired its bang, or -1 when it isn't in its
     *  recoil window -- the bang is {@code delay} ticks after the trigger, and the
     *  recoil runs {@link #RECOIL_TICKS} from there. */
    public static float sinceBang(class_1657 player, float frameInterp, class_1792 ofGun) {
        if (triggerTime == Long.MIN_VALUE || gun != ofGun) return -1f;
        float t = (player.method_73183().method_8510() - triggerTime) + frameInterp - delay;
        // The window is [0, RECOIL_TICKS). curve has already fallen to 0 at its end.
        return t >= 0f && t < RECOIL_TICKS ? t : -1f;
    }

    /** First-person gun kick, tuned per gun. */
    public static void kick(class_4587 m, class_1657 player, float frameInterp, class_1792 heldGun) {
        float t = sinceBang(player, frameInterp, heldGun);
        if (t < 0f) return;
        float amount = curve(t);
        float[] kick;
        if (heldGun == ColonialArms.PISTOL)            kick = ArmTune.get("pistol_kick", 0.09f, 0.06f, 14f);
        else if (heldGun == ColonialArms.BLUNDERBUSS)  kick = ArmTune.get("bb_fp_kick", 0.18f, 0.06f, 9f);
        else                                           kick = ArmTune.get("fp_kick", 0.14f, 0.05f, 6f);
        // kick[0] is translation along z, kick[1] along y, kick[2] pitch in degrees. All are
        // scaled by the same curve.
        m.method_46416(0f, kick[1] * amount, kick[0] * amount);
        m.method_22907(class_7833.field_40714.rotationDegrees(kick[2] * amount));
    }

    /// Kick curve: linear rise over 1.5 ticks, then a quadratic fall to zero at tick 10.
    static float curve(float t) {
        // Continuous at 1.5: both pieces give 1 there. t 5.75 gives 0.25.
        if (t < 1.5f) return t / 1.5f;
        float u = (t - 1.5f) / 8.5f;
        return (1f - u) * (1f - u);
    }

    // -- other players: the same kick, rendered on their model -----------------

    /** Entity id -> the game time of that entity's last bang. */
    private static final Map<Integer, Long> BANGS = new HashMap<>();

    /**
     * A later bang replaces the earlier one for the same entity.
     */
    public static void noteBang(int entityId, long gameTime) { BANGS.put(entityId, gameTime); }

    /** Kick amount for {@code entity}'s recoil, or 0 when it isn't in its
     *  recoil window. Prunes stale entries. */
    public static float kickFor(class_1309 entity, float frameInterp) {
        if (BANGS.isEmpty()) return 0f;
        long now = entity.method_73183().method_8510();
        Long bangTime = BANGS.get(entity.method_5628());
        if (bangTime == null) {
            // Pruning runs only on a lookup miss with more than 64 entries. Entries still inside
            // their window are kept.
            if (BANGS.size() > 64) BANGS.values().removeIf(g -> now - g > RECOIL_TICKS);
            return 0f;
        }
        float t = (now - bangTime) + frameInterp;
        // Negative t, from world time going back, also drops the entry.
        if (t < 0f || t >= RECOIL_TICKS) { BANGS.remove(entity.method_5628()); return 0f; }
        return curve(t);
    }

    public static final int FOLLOW_THROUGH_TICKS = 20;   // zoom hold after the bang
    public static final int ZOOM_RELEASE_TICKS = 10;     // zoom release back to normal
    /** Length of the recoil window in ticks. */
    public static final int RECOIL_TICKS = 10;
}
