/*
 * Runs a rider-aimed rocket frame. Each tick it turns its cradle toward where the mounted player
 * looks, held within a traverse arc around a stored mount yaw and within the elevation limits. The
 * client only shows fuse particles. The server checks support, posts status to the rider, burns
 * the fuse down and fires. Right-clicks go through load, which takes a rocket item or lights the
 * fuse with a lit linstock. An empty-handed click instead sets the mount yaw and seats the player.
 * Rocket kind, fuse count and mount yaw sit in synced entity data so both sides agree, while
 * damageTaken and firer exist only in this object.
 */
package com.zenlalix.colonialarms;

import com.zenlalix.colonialarms.port.PortPlayers;

import java.util.UUID;

import net.minecraft.class_10584;
import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_3959;
import net.minecraft.class_4048;
import net.minecraft.class_4050;
import net.minecraft.class_5275;
import net.minecraft.class_5819;

/**
 * A rocket frame standing on the ground above its base block. One player mounts it and aims: the cradle
 * trains within ±90° of the mount yaw and tilts from 55° up to 5° down. It loads one rocket and fires it
 * with a lit linstock after a short fuse. Enough damage breaks it back into the frame item and any loaded rocket.
 * <p>
 * State: {@code Rocket} (0 = empty, 1 shell … 4 light‑ball), {@code Fuse} (-1 off, >=0 ticks left).
 */
public class RocketFrameEntity extends class_1297 {
    /**
     * Ticked only on the server, because the client branch of the tick returns before reaching it.
     */
    private final LaySync laySync = new LaySync();
    /**
     * Returned from method_66233 and stepped at the start of every tick, before the cradle is
     * laid.
     */
    private final class_10584 interpolation = new GunInterpolation(this, 3);

    /** Height of the scene pivot above the frame's feet. */
    public static final float PIVOT_Y = 1.1f;
    /** Traverse arc either side of the mount yaw. Elevation is measured from horizontal: -55° up … +5° down. */
    public static final float TRAVERSE = 90f, MAX_ELEVATION = -55f, MAX_DEPRESSION = 5f;
    /** Distance from the pivot to the rocket's launch point. */
    public static final float MOUTH = 0.58125f;
    /** Gunner seat offsets: to the side of and behind the pivot. */
    public static final float GUNNER_SIDE = 1.1f;
    /**
     * gunnerSpot subtracts this along the mount-yaw forward vector, so a positive value seats the
     * gunner behind the pivot, while GUNNER_SIDE goes along the right-hand vector.
     */
    public static final float GUNNER_BACK = 0.3f;
    /** Ticks from lighting the fuse to the rocket leaving. */
    public static final int FUSE_TICKS = 10;
    /** Accumulated damage beyond which the frame breaks apart. */
    public static final float BREAK_DAMAGE = 6f;

    /**
     * Loaded rocket kind: 0 when empty, otherwise the RocketItem kind. load sets it only when it
     * is 0, and fire clears it before the projectile spawns.
     */
    private static final class_2940<Integer> ROCKET = class_2945.method_12791(RocketFrameEntity.class, class_2943.field_13327);
    /**
     * Fuse counter: -1 when idle. Lighting sets FUSE_TICKS, and each server tick subtracts one.
     * The tick that reads 0 resets it to -1 and fires, so 10 means the rocket leaves on the 11th
     * server tick after lighting.
     */
    private static final class_2940<Integer> FUSE = class_2945.method_12791(RocketFrameEntity.class, class_2943.field_13327);
    /**
     * Centre of the traverse arc. It is written when a player mounts and when the frame is read
     * from saved data, and both the cradle and the rider's yaw are clamped around it.
     */
    private static final class_2940<Float> MOUNT_YAW = class_2945.method_12791(RocketFrameEntity.class, class_2943.field_13320);

    /**
     * Grows by each hit's amount and decays by 0.1 per server tick; the frame breaks once it
     * exceeds BREAK_DAMAGE. A hit of 4 is gone after 40 ticks, so two hits of 4 break the frame
     * only if they land within 20 ticks of each other.
     */
    private float damageTaken;
    /**
     * UUID of whoever lit the fuse, used as the rocket's owner if nobody is riding when it fires.
     * fire clears it, and write does not save it.
     */
    private UUID firer;

    public RocketFrameEntity(class_1299<? extends RocketFrameEntity> type, class_1937 level) { super(type, level); }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        // These defaults describe the empty, unlit state; read falls back to the same rocket and
        // fuse values.
        builder.method_56912(ROCKET, 0);
        builder.method_56912(FUSE, -1);
        builder.method_56912(MOUNT_YAW, 0f);
    }

    @Override
    public class_10584 method_66233() { return interpolation; }

    public float getMountYaw() { return field_6011.method_12789(MOUNT_YAW); }

    public int getRocket() { return field_6011.method_12789(ROCKET); }

    public int getFuse() { return field_6011.method_12789(FUSE); }

    /** The held rocket item for a kind (0 → the plain shell). */
    public static class_1792 rocketItem(int kind) {
        // Kind 1, 0 and any unmatched value all fall to the plain shell through the default
        // branch.
        return switch (kind) {
            case 2 -> ColonialArms.INCENDIARY_ROCKET;
            case 3 -> ColonialArms.CASE_SHOT_ROCKET;
            case 4 -> ColonialArms.LIGHT_BALL_ROCKET;
            default -> ColonialArms.SHELL_ROCKET;
        };
    }

    /** Scene pivot in world space. */
    private class_243 pivot() { return method_73189().method_1031(0, PIVOT_Y, 0); }

    /** Trains the cradle on the rider's aim point, within the traverse arc and elevation limits. */
    private void layOn(class_1657 rider) {
        // Casts a ray 96 blocks from the rider's eye along the look vector against blocks, and
        // aims the cradle at the returned point rather than copying the rider's angles, so the
        // rocket points where the crosshair lands.
        class_243 eye = rider.method_33571();
        class_243 end = eye.method_1019(rider.method_5828(1f).method_1021(96));
        class_239 hit = method_73183().method_17742(new class_3959(eye, end, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, rider));
        // d runs from the cradle pivot to the aim point, which can differ a lot from the rider's
        // own line of sight because the gunner sits off to the side.
        class_243 d = hit.method_17784().method_1020(pivot());
        double flat = Math.sqrt(d.field_1352 * d.field_1352 + d.field_1350 * d.field_1350);
        float yaw, pitch;
        // When the aim point is within 2 blocks of the pivot, a direction from the pivot would
        // swing wildly, so the rider's own yaw and pitch are used instead.
        if (d.method_1033() < 2) {
            yaw = rider.method_36454();
            pitch = rider.method_36455();
        } else {
            // atan2(-dx, dz) in degrees. A target straight along +z gives 0°, and one 5 blocks
            // toward -x gives atan2(5, 0) = 90°.
            yaw = (float) (class_3532.method_15349(-d.field_1352, d.field_1350) * 57.2957763671875);
            // For a hit result of type field_1333 the rider's pitch is kept. Otherwise pitch is
            // -atan2(dy, flat): a point 1 up and 1 across gives -45°, because negative pitch is
            // upward.
            pitch = hit.method_17783() == class_239.class_240.field_1333 ? rider.method_36455()
                    : (float) -(class_3532.method_15349(d.field_1351, flat) * 57.2957763671875);
        }
        float base = getMountYaw();
        // The yaw is wrapped relative to the base into -180..180, clamped to ±TRAVERSE and added
        // back. With base 170 and yaw -170, the wrapped difference is 20, giving 190. With base 0
        // and yaw 135 the result is 90.
        method_36456(base + class_3532.method_15363(class_3532.method_15393(yaw - base), -TRAVERSE, TRAVERSE));
        // Limits pitch to -55° (up) through +5° (down).
        method_36457(class_3532.method_15363(pitch, MAX_ELEVATION, MAX_DEPRESSION));
    }

    @Override
    public void method_5644(class_1297 passenger) {
        // Holds the seated player's look yaw inside the same arc as the cradle. With base 0 and
        // player yaw 120: lay 120, held 90, shift -30, so the player is turned back to 90.
        float base = getMountYaw();
        float lay = class_3532.method_15393(passenger.method_36454() - base);
        float held = class_3532.method_15363(lay, -TRAVERSE, TRAVERSE);
        passenger.method_36456(passenger.method_36454() + held - lay);
        // The previous-tick yaw gets the same shift so the interpolation between the two values
        // does not sweep across the clamp.
        passenger.field_5982 += held - lay;
        passenger.method_5847(passenger.method_36454());
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Runs on both sides, so the client lays the cradle locally from its own view of the rider
        // as well.
        interpolation.method_66271();
        if (method_31483() instanceof class_1657 rider) {
            layOn(rider);
        }
        class_1937 level = method_73183();
        // The client only draws effects and returns, so support checks, the fuse clock and firing
        // run only on the server.
        if (level.method_8608()) {
            // Burning fuse: particles rising just behind the pivot.
            if (getFuse() > 0) {
                // Emits from 0.3 behind the pivot, opposite the laid direction, where the rocket's
                // tail sits.
                class_243 tail = pivot().method_1019(class_243.method_1030(method_36455(), method_36454()).method_1021(-0.3));
                level.method_8406(class_2398.field_11251, tail.field_1352, tail.field_1351, tail.field_1350, 0, 0.04, 0);
                if (field_6012 % 3 == 0) {
                    level.method_8406(class_2398.field_27783, tail.field_1352, tail.field_1351, tail.field_1350, 0, 0.02, 0);
                }
            }
            return;
        }
        class_3218 server = (class_3218) level;
        laySync.tick(this);
        // Without support under it the frame breaks apart.
        if (field_6012 % 10 == 0 && !SwivelGunEntity.supportedAt(level, method_73189())) {
            breakApart(server);
            return;
        }
        if (field_6012 % 20 == 0 && method_31483() instanceof class_1657 rider) {
            // Every 20 ticks the rider sees the status. A burning fuse takes precedence, then an
            // empty cradle, then loaded.
            actionBar(rider, getFuse() >= 0 ? "rocket.lit" : getRocket() == 0 ? "rocket.needs_rocket" : "rocket.loaded");
        }
        // Server clock: the fuse burns down and the rocket goes.
        int fuse = getFuse();
        if (fuse > 0) field_6011.method_12778(FUSE, fuse - 1);
        else if (fuse == 0) {
            field_6011.method_12778(FUSE, -1);
            fire(server);
        }
        // Damage decays by 0.1 per tick and never goes below 0.
        if (damageTaken > 0f) damageTaken = Math.max(0f, damageTaken - 0.1f);
    }

    @Override
    public class_1269 method_5688(class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        // Loading and lighting come first. Only when load returns the value it gives for a stack
        // it does not handle does the click go on to mounting.
        class_1269 loaded = load(player, stack);
        if (loaded != class_1269.field_5811) return loaded;
        // Mounting centres the traverse on the frame's current heading.
        if (!player.method_21823() && stack.method_7960() && !method_5782() && !CannonEntity.isFirearm(player.method_6047())) {
            // The frame's current heading, wrapped to -180..180, becomes the traverse centre, so
            // the cradle always starts at the middle of its arc.
            float laid = class_3532.method_15393(method_36454());
            if (!method_73183().method_8608()) {
                field_6011.method_12778(MOUNT_YAW, laid);
                // The server reports success only if method_5804 accepts the player as a rider.
                return player.method_5804(this) ? class_1269.field_21466 : class_1269.field_5811;
            }
            // Client: turn the player to the new traverse centre at once.
            field_6011.method_12778(MOUNT_YAW, laid);
            player.method_36456(laid);
            player.field_5982 = laid;
            player.method_5847(laid);
            return class_1269.field_5812;
        }
        return class_1269.field_5811;
    }

    public class_1269 riderUse(class_1657 player, class_1268 hand) {
        // Runs only the load path, so a player who is already mounted can load and light but never
        // reaches the mounting branch.
        return load(player, player.method_5998(hand));
    }

    private class_1269 load(class_1657 player, class_1799 stack) {
        class_1937 level = method_73183();
        // Rocket items change state only on the server, and only if the cradle is empty. One item
        // is used unless the player's field_7477 ability is set. Both sides return the same result
        // so the hand interaction matches.
        if (stack.method_7909() instanceof RocketItem rocket) {
            if (!level.method_8608()) {
                if (getRocket() != 0) actionBar(player, "rocket.already_loaded");
                else {
                    field_6011.method_12778(ROCKET, rocket.kind());
                    if (!player.method_31549().field_7477) stack.method_7934(1);
                    level.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_24063, class_3419.field_15254, 0.7F, 1.2F);
                    actionBar(player, "rocket.loaded");
                }
            }
            return class_1269.field_5812;
        }
        // The item field_8884 only earns a hint to use the linstock; it never lights the fuse.
        if (stack.method_31574(class_1802.field_8884)) {
            if (!level.method_8608()) actionBar(player, "cannon.use_linstock");
            return class_1269.field_5812;
        }
        if (stack.method_31574(ColonialArms.LINSTOCK)) {
            if (!level.method_8608()) {
                // Lighting needs a lit linstock, a loaded rocket and an idle fuse. A second light
                // while the fuse burns does nothing and shows no message.
                if (!LinstockItem.isLit(stack)) actionBar(player, "cannon.match_out");
                else if (getRocket() == 0) actionBar(player, "rocket.needs_rocket");
                else if (getFuse() < 0) {
                    field_6011.method_12778(FUSE, FUSE_TICKS);
                    // Recorded so that fire can still credit this player if they dismount before
                    // the fuse runs out.
                    firer = player.method_5667();
                    level.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_15013, class_3419.field_15254, 0.6F, 1.7F);
                    actionBar(player, "rocket.lit");
                }
            }
            return class_1269.field_5812;
        }
        return class_1269.field_5811;
    }

    private static void actionBar(class_1657 player, String key) {
        // Every key gets the message.colonialarms. prefix, so "rocket.lit" becomes
        // message.colonialarms.rocket.lit.
        PortPlayers.sendOverlayMessage(player, class_2561.method_43471("message.colonialarms." + key));
    }

    /** Lofts the loaded rocket along the laid direction. */
    private void fire(class_3218 level) {
        int kind = getRocket();
        // With nothing loaded the fuse simply expires; the cradle is cleared before spawning, so a
        // rocket can never leave twice.
        if (kind == 0) return;
        field_6011.method_12778(ROCKET, 0);
        class_243 view = class_243.method_1030(method_36455(), method_36454());
        class_243 mouth = pivot().method_1019(view.method_1021(MOUTH));
        // The current rider takes priority as owner. Otherwise the stored firer's UUID is looked
        // up in the level, which yields null if that player is not found.
        class_1657 owner = method_31483() instanceof class_1657 p ? p
                : firer != null ? level.method_18470(firer) : null;
        firer = null;
        RocketEntity rocket = new RocketEntity(level, mouth.field_1352, mouth.field_1351, mouth.field_1350, new class_1799(rocketItem(kind)));
        if (owner != null) rocket.method_7432(owner);
        // Launched along the laid view vector with the arguments 0.6 and 1.5.
        rocket.method_7485(view.field_1352, view.field_1351, view.field_1350, 0.6F, 1.5F);
        level.method_8649(rocket);
        level.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_14702, class_3419.field_15254, 3.0F, 0.5F);
        level.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_15013, class_3419.field_15254, 1.5F, 0.6F);
        class_5819 rnd = level.method_8409();
        // Exhaust: 18 particles start 0.4 behind the pivot and move backward at 0.15 to 0.4 along
        // the view, with up to ±0.05 jitter per axis. The first 6 use one particle type and the
        // other 12 another.
        class_243 tail = pivot().method_1020(view.method_1021(0.4));
        for (int i = 0; i < 18; i++) {
            class_243 v = view.method_1021(-(0.15 + rnd.method_43058() * 0.25))
                    .method_1031((rnd.method_43058() - 0.5) * 0.1, (rnd.method_43058() - 0.5) * 0.1, (rnd.method_43058() - 0.5) * 0.1);
            level.method_65096(i < 6 ? class_2398.field_11240 : class_2398.field_11237, tail.field_1352, tail.field_1351, tail.field_1350, 0, v.field_1352, v.field_1351, v.field_1350, 1.0);
        }
    }

    @Override
    public boolean method_64397(class_3218 level, class_1282 source, float amount) {
        // Already removed counts as handled, so a hit in the same tick cannot drop the items a
        // second time.
        if (method_31481()) return true;
        if (method_64421(source)) return false;
        // An attacker with the field_7477 ability removes the frame outright, with no frame or
        // rocket dropped.
        if (source.method_5526() instanceof class_1657 player && player.method_31549().field_7477) {
            method_31472();
            return true;
        }
        damageTaken += amount;
        level.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_14808, class_3419.field_15254, 0.6F, 1.2F);
        // Because the comparison is strictly greater, a single hit of exactly 6 on an undamaged
        // frame leaves it standing.
        if (damageTaken > BREAK_DAMAGE) breakApart(level);
        return true;
    }

    private void breakApart(class_3218 level) {
        // Drops the frame item, plus the loaded rocket when there is one; a burning fuse is lost
        // with the entity.
        method_5706(level, ColonialArms.ROCKET_FRAME);
        if (getRocket() != 0) method_5706(level, rocketItem(getRocket()));
        level.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_15215, class_3419.field_15254, 0.8F, 1.0F);
        method_31472();
    }

    @Override
    protected boolean method_5818(class_1297 passenger) {
        // Allows one passenger at a time.
        return method_5685().isEmpty();
    }

    private class_243 gunnerSpot() {
        // The seat follows the mount yaw, not the current aim, so the gunner stays put while the
        // cradle trains. Yaw 0 gives forward (0,0,1) and right (-1,0,0), which puts the seat at
        // (-1.1, 0, -0.3).
        class_243 fwd = class_243.method_1030(0, getMountYaw());
        class_243 right = new class_243(-fwd.field_1350, 0, fwd.field_1352);
        return right.method_1021(GUNNER_SIDE).method_1019(fwd.method_1021(-GUNNER_BACK));
    }

    @Override
    protected class_243 method_52533(class_1297 passenger, class_4048 dimensions, float scale) {
        class_243 s = gunnerSpot();
        // Only the horizontal position comes from gunnerSpot; the height is the passenger's own
        // vehicle attachment point.
        return new class_243(s.field_1352, passenger.method_55668(this).field_1351, s.field_1350);
    }

    @Override
    public class_243 method_24829(class_1309 passenger) {
        class_243 fwd = class_243.method_1030(0, getMountYaw());
        class_243 stand = method_73189().method_1019(gunnerSpot());
        // Dismount tries the seat spot, then 0.8 behind it, then 0.8 ahead. Each is tested at the
        // block at foot level and the block below, taking the first with a usable floor where one
        // of the passenger's poses fits.
        for (class_243 spot : new class_243[]{stand, stand.method_1019(fwd.method_1021(-0.8)), stand.method_1019(fwd.method_1021(0.8))}) {
            class_2338 foot = class_2338.method_49637(spot.field_1352, method_23318() + 0.5, spot.field_1350);
            for (class_2338 pos : new class_2338[]{foot, foot.method_10074()}) {
                double floor = method_73183().method_30347(pos);
                if (class_5275.method_27932(floor)) {
                    class_243 target = new class_243(spot.field_1352, pos.method_10264() + floor, spot.field_1350);
                    for (class_4050 pose : passenger.method_24831()) {
                        if (class_5275.method_33353(method_73183(), target, passenger, pose)) {
                            passenger.method_18380(pose);
                            return target;
                        }
                    }
                }
            }
        }
        // If no candidate fits, dismounting falls back to the default placement.
        return super.method_24829(passenger);
    }

    @Override
    public float method_5871() {
        return 0.3F;
    }

    @Override
    public boolean method_5863() {
        return !method_31481();
    }

    @Override
    public boolean method_49108() {
        return false;
    }

    @Override
    public boolean method_5810() {
        return false;
    }

    @Override
    public class_1799 method_31480() {
        return new class_1799(ColonialArms.ROCKET_FRAME);
    }

    @Override
    protected void method_5749(class_11368 input) {
        // Missing keys default to empty, unlit and undamaged.
        field_6011.method_12778(ROCKET, input.method_71424("Rocket", 0));
        field_6011.method_12778(FUSE, input.method_71424("Fuse", -1));
        damageTaken = input.method_71423("DamageTaken", 0f);
        // When absent, the frame's current heading becomes the mount yaw.
        field_6011.method_12778(MOUNT_YAW, input.method_71423("MountYaw", method_36454()));
    }

    @Override
    protected void method_5652(class_11372 output) {
        // firer is not written, so a fuse that burns across a save and reload fires with no owner
        // unless someone is riding.
        output.method_71465("Rocket", getRocket());
        output.method_71465("Fuse", getFuse());
        output.method_71464("DamageTaken", damageTaken);
        output.method_71464("MountYaw", getMountYaw());
    }
}
