/*
 * Runs a mountable swivel gun that is loaded through player interaction, fired on a fuse, and
 * aimed by its rider. Each loading step changes synced tracked data: the powder flag, then the
 * ball flag and shot kind, then a fuse count set to 10. The server tick counts the fuse down, and
 * fire() clears the load and spawns a cannonball or canister balls from the muzzle. While ridden,
 * layOn and method_5644 both clamp yaw to ±TRAVERSE around MOUNT_YAW and pitch to the
 * support-dependent limits. Damage builds up and decays, and the gun breaks apart when it takes
 * too much or loses its support.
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
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_265;
import net.minecraft.class_2680;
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
 * A mountable swivel gun: charged with powder, loaded with a cannonball or canister shot,
 * then fired by lighting its fuse with a lit linstock.
 */
public class SwivelGunEntity extends class_1297 {

    /**
     * Ticked on the server only, after the client branch of method_5773 has returned.
     */
    private final LaySync laySync = new LaySync();

    /**
     * Returned from method_66233 and advanced at the start of every tick, before the gun is laid.
     */
    private final class_10584 interpolation = new GunInterpolation(this, 3);

    /** Pivot height above the entity's base. */
    public static final float PIVOT_Y = 13.5F / 40F;
    /** Max traverse either side of the mount yaw. */
    public static final float TRAVERSE = 90F;

    /** Muzzle forward of the pivot along the barrel, and the vent behind it. */
    public static final float MUZZLE = 0.6525F;
    public static final float VENT = 0.36F;
    /** The gunner sits this far back from the pivot, facing the barrel. */
    public static final float GUNNER_BACK = 1.5625F;

    /**
     * Passed as the speed to each projectile's launch call; canister balls get a spread of 8 and a
     * cannonball 0.5.
     */
    public static final float SHOT_SPEED = 2.4F;
    public static final int CANISTER_BALLS = 6;

    /** Pitch limits on an ordinary support. */
    public static final float MAX_ELEVATION = -35F;
    public static final float MAX_DEPRESSION = 35F;

    /** Tighter pitch limits when the supporting shape reaches far off the block's centre. */
    public static final float MAX_DEPRESSION_WIDE = 20F;
    public static final float MAX_ELEVATION_WIDE = -22F;

    /** Accumulated damage past which the gun breaks apart. */
    public static final float BREAK_DAMAGE = 8F;

    private static final class_2940<Boolean> POWDER = class_2945.method_12791(SwivelGunEntity.class, class_2943.field_13323);
    private static final class_2940<Boolean> BALL = class_2945.method_12791(SwivelGunEntity.class, class_2943.field_13323);
    private static final class_2940<Integer> SHOT = class_2945.method_12791(SwivelGunEntity.class, class_2943.field_13327); // 0 ball, 1 canister
    /**
     * -1 means unlit. A positive value drops by one per server tick, and 0 fires on the next tick.
     */
    private static final class_2940<Integer> FUSE = class_2945.method_12791(SwivelGunEntity.class, class_2943.field_13327); // <0 unlit
    /**
     * The yaw the gun faced when it was mounted; traverse is measured from it.
     */
    private static final class_2940<Float> MOUNT_YAW = class_2945.method_12791(SwivelGunEntity.class, class_2943.field_13320);

    /**
     * Server-side only and saved to the entity data. It decays by 0.1 per tick, so only hits close
     * together can break the gun.
     */
    private float damageTaken;
    /** Player who lit the fuse; owns the shot when nobody rides the gun. */
    private UUID firer;

    public SwivelGunEntity(class_1299<? extends SwivelGunEntity> type, class_1937 world) {
        super(type, world);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        builder.method_56912(POWDER, false);
        builder.method_56912(BALL, false);
        builder.method_56912(SHOT, 0);
        builder.method_56912(FUSE, -1);
        builder.method_56912(MOUNT_YAW, 0F);
    }

    @Override
    public class_10584 method_66233() {
        return interpolation;
    }

    public float getMountYaw() {
        return field_6011.method_12789(MOUNT_YAW);
    }

    /** Lowest the barrel may be laid: less when the shape below reaches more than 0.3
     *  blocks off the block's centre. */
    public float maxDepression() {
        // Takes the block just under the entity's feet, the same way supportedAt does.
        var below = class_2338.method_49637(
                method_23317(), method_23318() - 0.01, method_23321());
        var shape = method_73183().method_8320(below).method_26218(method_73183(), below);

        // With no shape below, the ordinary limit applies.
        if (shape.method_1110()) return MAX_DEPRESSION;

        // Only the x and z bounds of the shape count below. For a full cube, 0.5 - 0 gives 0.5,
        // which is over 0.3, so the tighter limit applies. A post spanning 0.375 to 0.625 gives
        // 0.125, so the ordinary limit applies.
        var b = shape.method_1107();

        /* How far the shape reaches off the block's centre, in blocks. */
        double out = Math.max(
            Math.max(0.5 - b.field_1323, b.field_1320 - 0.5),
            Math.max(0.5 - b.field_1321, b.field_1324 - 0.5));
        return out > 0.30 ? MAX_DEPRESSION_WIDE : MAX_DEPRESSION;
    }

    /** Lays the gun toward what the rider is looking at, within the traverse and pitch limits. */
    private void layOn(class_1657 rider) {
        class_243 eye = rider.method_33571();
        // A ray 64 blocks long along the rider's look direction.
        class_243 reach = eye.method_1019(rider.method_5828(1F).method_1021(64D));
        class_239 hit = method_73183().method_17742(new class_3959(eye, reach,
                class_3959.class_3960.field_17558, class_3959.class_242.field_1348, rider));
        class_243 to = hit.method_17784().method_1020(pivot());
        double len = Math.sqrt(to.field_1352 * to.field_1352 + to.field_1350 * to.field_1350);

        float yaw;
        float pitch;

        // The test uses the full 3D distance from the pivot to the hit point, not the horizontal
        // one.
        if (to.method_1033() < 2D) {
            /* Target too close to the pivot: follow the rider's own rotation. */
            yaw = rider.method_36454();
            pitch = rider.method_36455();
        }
        else {
            // 57.2957763671875 turns radians into degrees. A target 10 blocks along +x with no z
            // offset gives atan2(-10, 0) = -90°.
            yaw = (float) (class_3532.method_15349(-to.field_1352, to.field_1350) * 57.2957763671875);
            // len is the horizontal distance, so a target 5 up and 5 out gives a pitch of -45°,
            // which lies within both upward limits.
            pitch = (float) -(class_3532.method_15349(to.field_1351, len) * 57.2957763671875);
        }

        float mount = getMountYaw();
        // The yaw is wrapped relative to the mount before clamping. With a mount of 0 and a target
        // yaw of 135, the relative yaw is clamped to 90, giving a yaw of 90.
        method_36456(mount + class_3532.method_15363(class_3532.method_15393(yaw - mount), -TRAVERSE, TRAVERSE));
        method_36457(class_3532.method_15363(pitch, maxElevation(), maxDepression()));
    }

    public float maxElevation() {
        // The elevation limit follows the depression result, so the pair is always either both
        // ordinary or both tight. Each call queries the block below again.
        return maxDepression() == MAX_DEPRESSION_WIDE
            ? MAX_ELEVATION_WIDE : MAX_ELEVATION;
    }

    /** Keeps the passenger's view within the traverse and a little past the pitch limits. */
    @Override
    public void method_5644(class_1297 passenger) {
        float mount = getMountYaw();
        // With a mount of 0 and a passenger yaw of 120: relative is 120, clamped is 90, so both
        // current and previous yaw move by -30.
        float relative = class_3532.method_15393(passenger.method_36454() - mount);
        float clamped = class_3532.method_15363(relative, -TRAVERSE, TRAVERSE);
        passenger.method_36456(passenger.method_36454() + clamped - relative);
        // The previous yaw gets the same shift as the current one, so the view does not blend back
        // across the limit for a frame.
        passenger.field_5982 += clamped - relative;
        passenger.method_5847(passenger.method_36454());

        // The view may go 10° past the gun's limits, for example -45 to 45 on an ordinary support.
        float pitch = class_3532.method_15363(
            passenger.method_36455(), maxElevation() - 10F, maxDepression() + 10F);
        passenger.field_6004 += pitch - passenger.method_36455();
        passenger.method_36457(pitch);
    }

    public boolean hasPowder() {
        return field_6011.method_12789(POWDER);
    }

    public boolean hasBall() {
        return field_6011.method_12789(BALL);
    }

    public boolean isCanister() {
        return field_6011.method_12789(SHOT) == 1;
    }

    public int getFuse() {
        return field_6011.method_12789(FUSE);
    }

    private class_243 pivot() {
        return method_73189().method_1031(0D, PIVOT_Y, 0D);
    }

    /** True when the block under the given feet has its top surface at their height. */
    public static boolean supportedAt(class_1937 world, class_243 base) {
        // The block 0.01 below the base, so feet resting exactly on a block top find that block.
        class_2338 at = class_2338.method_49637(base.field_1352, base.field_1351 - 0.01, base.field_1350);
        class_2680 state = world.method_8320(at);
        class_265 shape = state.method_26218(world, at);

        // The top of the shape must lie within 0.05 of the feet. For feet at y 64.0, a full block
        // at 63 has its top at 64, so it counts. A bottom slab at 63 has its top at 63.5, so it
        // does not.
        return !shape.method_1110()
            && Math.abs(at.method_10264() + shape.method_1105(class_2350.class_2351.field_11052) - base.field_1351) < 0.05;
    }

    @Override
    public void method_5773() {
        super.method_5773();

        interpolation.method_66271();

        // Runs on both sides, before the client/server split below.
        if (method_31483() instanceof class_1657 rider) layOn(rider);
        class_1937 world = method_73183();

        if (world.method_8608()) {
            // Fuse is tracked data, so the client sees the countdown and shows smoke only while it
            // is positive.
            if (getFuse() > 0) {
                /* Smoke from the vent while the fuse burns. */
                class_243 smoke = pivot().method_1019(class_243.method_1030(method_36455(), method_36454())
                        .method_1021(-VENT)).method_1019(class_243.method_1030(method_36455() - 90F, method_36454())
                        .method_1021(0.16D));
                world.method_8406(class_2398.field_11251, smoke.field_1352, smoke.field_1351, smoke.field_1350, 0D, 0.04D, 0D);

                if (field_6012 % 4 == 0)
                    world.method_8406(class_2398.field_27783, smoke.field_1352, smoke.field_1351, smoke.field_1350, 0D, 0.02D, 0D);
            }
            return;
        }

        class_3218 sw = (class_3218) world;
        laySync.tick(this);

        /* Break apart once nothing supports the gun any more. */
        if (field_6012 % 10 == 0 && !supportedAt(world, method_73189())) {
            breakApart(sw);
            return;
        }

        /* Remind the gunner of the loading state. */
        if (field_6012 % 20 == 0 && method_31483() instanceof class_1657 gunner)
            actionBar(gunner, getFuse() >= 0 ? "cannon.fuse_lit" : !hasPowder() ? "swivel.needs_powder" : !hasBall() ? "swivel.needs_ball" : "cannon.ready");

        int fuse = getFuse();

        // Lighting sets 10. The fuse reaches 0 after 10 ticks and fires on the 11th.
        if (fuse > 0) {
            field_6011.method_12778(FUSE, fuse - 1);
        }
        else if (fuse == 0) {
            // The fuse is set to unlit before firing, so the shot cannot repeat on the next tick.
            field_6011.method_12778(FUSE, -1);
            fire();
        }

        if (damageTaken > 0F) damageTaken = Math.max(0F, damageTaken - 0.1F);
    }

    @Override
    public class_1269 method_5688(class_1657 player, class_1268 hand) {
        class_1799 held = player.method_5998(hand);

        /* Loading items take priority over mounting. */
        class_1269 loaded = load(player, held);
        if (loaded != class_1269.field_5811) return loaded;

        /* An empty hand mounts the gun, facing along the barrel. */
        if (!player.method_21823() && held.method_7960() && !method_5782() && !CannonEntity.isFirearm(player.method_6047())) {
            // The traverse is centred on where the barrel points at the moment of mounting.
            float mount = class_3532.method_15393(method_36454());

            // The client snaps the player's current and previous yaw and pitch to the barrel's, so
            // the view starts along it. Only the server actually starts the ride.
            if (method_73183().method_8608()) {
                field_6011.method_12778(MOUNT_YAW, mount);
                player.method_36456(mount);
                player.field_5982 = mount;
                player.method_5847(mount);
                player.method_36457(method_36455());
                player.field_6004 = method_36455();
                return class_1269.field_5812;
            }

            field_6011.method_12778(MOUNT_YAW, mount);
            return player.method_5804(this) ? class_1269.field_21466 : class_1269.field_5811;
        }

        return class_1269.field_5811;
    }

    /** Lets the rider load and light the gun while mounted. */
    public class_1269 riderUse(class_1657 rider, class_1268 hand) {
        return load(rider, rider.method_5998(hand));
    }

    /** The loading order: powder, then ball or canister, then a lit linstock. */
    private class_1269 load(class_1657 player, class_1799 held) {
        class_1937 world = method_73183();
        // Either item counts as ammunition; which one it is only decides the SHOT value set below.
        boolean ammo = held.method_31574(ColonialArms.CANNONBALL) || held.method_31574(ColonialArms.CANISTER_SHOT);

        // Every branch that matches returns success on both sides. Loading state changes and
        // messages only happen on the server.
        if (held.method_31574(ColonialArms.POWDER_CHARGE)) {
            if (!world.method_8608()) {
                if (hasPowder()) actionBar(player, "cannon.already_charged");
                else {
                    // A player in creative mode keeps the item.
                    if (!player.method_31549().field_7477) held.method_7934(1);
                    field_6011.method_12778(POWDER, true);
                    world.method_43128(null, method_23317(), method_23318(), method_23321(),
                        class_3417.field_15144, class_3419.field_15254, 0.8F, 0.9F);
                    actionBar(player, "swivel.charged");
                }
            }
            return class_1269.field_5812;
        }
        if (ammo) {
            if (!world.method_8608()) {
                if (!hasPowder()) actionBar(player, "swivel.needs_powder");
                else if (hasBall()) actionBar(player, "cannon.already_loaded");
                else {
                    // SHOT is set before BALL, so the kind is in place when the gun reads as
                    // loaded.
                    field_6011.method_12778(SHOT, held.method_31574(ColonialArms.CANISTER_SHOT) ? 1 : 0);
                    if (!player.method_31549().field_7477) held.method_7934(1);
                    field_6011.method_12778(BALL, true);
                    world.method_43128(null, method_23317(), method_23318(), method_23321(),
                        class_3417.field_14574, class_3419.field_15254, 0.8F, 0.9F);
                    actionBar(player, "cannon.ready");
                }
            }
            return class_1269.field_5812;
        }
        // This item only shows a hint to use the linstock; it never lights the gun.
        if (held.method_31574(class_1802.field_8884)) {
            if (!world.method_8608()) actionBar(player, "cannon.use_linstock");
            return class_1269.field_5812;
        }
        if (held.method_31574(ColonialArms.LINSTOCK)) {
            if (!world.method_8608()) {
                if (!LinstockItem.isLit(held)) actionBar(player, "cannon.match_out");
                else if (!hasPowder()) actionBar(player, "swivel.needs_powder");
                else if (!hasBall()) actionBar(player, "swivel.needs_ball");
                else if (getFuse() < 0) {
                    field_6011.method_12778(FUSE, 10);
                    // Kept so fire() can give the shot an owner when no one is riding.
                    firer = player.method_5667();
                    world.method_43128(null, method_23317(), method_23318(), method_23321(),
                        class_3417.field_15013, class_3419.field_15254, 0.6F, 1.7F);
                    actionBar(player, "cannon.fuse_lit");
                }
            }
            return class_1269.field_5812;
        }

        return class_1269.field_5811;
    }

    private static void actionBar(class_1657 player, String key) {
        PortPlayers.sendOverlayMessage(player,class_2561.method_43471("message.colonialarms." + key));
    }

    private void fire() {
        class_1937 world = method_73183();
        // Read before SHOT is reset to 0 below.
        boolean canister = isCanister();

        // The load is cleared first, so the gun is empty whatever happens while spawning.
        field_6011.method_12778(POWDER, false);
        field_6011.method_12778(BALL, false);
        field_6011.method_12778(SHOT, 0);

        class_243 aim = class_243.method_1030(method_36455(), method_36454());
        class_243 muzzle = pivot().method_1019(aim.method_1021(MUZZLE));

        // The owner is the rider if there is one, else the player who lit the fuse if the world
        // can still find them, else no one.
        class_1657 shooter = method_31483() instanceof class_1657 rider ? rider : firer != null ? world.method_18470(firer) : null;
        firer = null;

        if (canister) {
            for (int i = 0; i < CANISTER_BALLS; ++i) {
                CanisterBallEntity ball = new CanisterBallEntity(world, muzzle.field_1352, muzzle.field_1351, muzzle.field_1350).swivel();
                if (shooter != null) ball.method_7432(shooter);
                // Each of the 6 balls gets a spread of 8 around the aim, while a cannonball gets
                // 0.5.
                ball.method_7485(aim.field_1352, aim.field_1351, aim.field_1350, SHOT_SPEED, 8F);
                world.method_8649(ball);
            }
        }
        else {
            CannonballEntity ball = new CannonballEntity(world, muzzle.field_1352, muzzle.field_1351, muzzle.field_1350).swivel();
            if (shooter != null) ball.method_7432(shooter);
            ball.method_7485(aim.field_1352, aim.field_1351, aim.field_1350, SHOT_SPEED, 0.5F);
            world.method_8649(ball);
        }

        world.method_43128(null, method_23317(), method_23318(), method_23321(),
                class_3417.field_15152.comp_349(), class_3419.field_15254, 3F, 0.85F);

        if (world instanceof class_3218 sw) {
            sw.method_65096(class_2398.field_11236, muzzle.field_1352, muzzle.field_1351, muzzle.field_1350, 1, 0D, 0D, 0D, 0D);
            class_5819 random = sw.method_8409();

            // 22 particles in all: the first 10 use one type and the other 12 another. Each moves
            // along the aim at 0.2 to 0.5, plus up to ±0.04 on each axis.
            for (int i = 0; i < 22; ++i) {
                class_243 v = aim.method_1021(0.2D + random.method_43058() * 0.3D)
                        .method_1031((random.method_43058() - 0.5D) * 0.08D, (random.method_43058() - 0.5D) * 0.08D, (random.method_43058() - 0.5D) * 0.08D);
                sw.method_65096(i < 10 ? class_2398.field_11204 : class_2398.field_11237,
                        muzzle.field_1352 + (random.method_43058() - 0.5D) * 0.2D,
                        muzzle.field_1351 + (random.method_43058() - 0.5D) * 0.2D,
                        muzzle.field_1350 + (random.method_43058() - 0.5D) * 0.2D, 0, v.field_1352, v.field_1351, v.field_1350, 1D);
            }
        }
    }

    /** Damage accumulates until it passes BREAK_DAMAGE; a creative player removes the gun at once. */
    @Override
    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        // A gun that is already removed takes no further damage but still reports the hit as
        // handled.
        if (method_31481()) return true;
        if (method_64421(source)) return false;

        class_1297 attacker = source.method_5526();

        // A creative attacker removes the gun without dropping anything.
        if (attacker instanceof class_1657 creative && creative.method_31549().field_7477) {
            method_31472();
            return true;
        }

        damageTaken += amount;
        world.method_43128(null, method_23317(), method_23318(), method_23321(),
                class_3417.field_14833, class_3419.field_15254, 0.3F, 1.8F);

        // Hits of 3 close together break the gun on the third, as 9 > 8. If 20 ticks pass between
        // hits, 2 decays away each time: 3, 1+3 = 4, 2+3 = 5.
        if (damageTaken > BREAK_DAMAGE) breakApart(world);
        return true;
    }

    private void breakApart(class_3218 world) {
        /* Drop the gun and whatever it was loaded with. */
        method_5706(world, ColonialArms.SWIVEL_GUN);
        // The load is read before the entity is removed, so the loaded items drop too.
        if (hasPowder()) method_5706(world, ColonialArms.POWDER_CHARGE);
        if (hasBall()) method_5706(world, isCanister() ? ColonialArms.CANISTER_SHOT : ColonialArms.CANNONBALL);

        world.method_43128(null, method_23317(), method_23318(), method_23321(),
                class_3417.field_14833, class_3419.field_15254, 0.8F, 1.1F);
        method_31472();
    }

    @Override
    protected boolean method_5818(class_1297 passenger) {
        /* One seat only. */
        return method_5685().isEmpty();
    }

    /** The gunner sits behind the pivot along the mount yaw. */
    @Override
    protected class_243 method_52533(class_1297 passenger, class_4048 dims, float scale) {
        // The seat is placed along the mount yaw rather than the current yaw, so the gunner stays
        // put while the barrel traverses.
        class_243 back = class_243.method_1030(0F, getMountYaw()).method_1021(-GUNNER_BACK);
        return new class_243(back.field_1352, -1D + passenger.method_55668(this).field_1351, back.field_1350);
    }

    /** Dismounts onto the first free spot at the gunner's seat, to either side of it, or
     *  further back, checking the block at foot level and the one below. */
    @Override
    public class_243 method_24829(class_1309 rider) {
        class_243 forward = class_243.method_1030(0F, getMountYaw());
        class_243 right = new class_243(-forward.field_1350, 0D, forward.field_1352);

        // The gunner's seat position, matching method_52533.
        class_243 center = method_73189().method_1019(forward.method_1021(-GUNNER_BACK));

        for (class_243 at : new class_243[] {
                center,
                center.method_1019(right.method_1021(0.8D)),
                center.method_1019(right.method_1021(-0.8D)),
                center.method_1019(forward.method_1021(-0.8D))
        }) {
            // Half a block below the gun's base; the block under it is also tried.
            class_2338 foot = class_2338.method_49637(at.field_1352, method_23318() - 0.5D, at.field_1350);

            for (class_2338 step : new class_2338[] { foot, foot.method_10074() }) {
                double floor = method_73183().method_30347(step);

                // Only a floor height the dismount helper accepts gives a standing spot, at that
                // block's y plus the floor height.
                if (class_5275.method_27932(floor)) {
                    class_243 spot = new class_243(at.field_1352, step.method_10264() + floor, at.field_1350);

                    // The first pose of the rider that fits at the spot is kept and applied.
                    for (class_4050 stance : rider.method_24831()) {
                        if (class_5275.method_33353(method_73183(), spot, rider, stance)) {
                            rider.method_18380(stance);
                            return spot;
                        }
                    }
                }
            }
        }

        // When no candidate fits, the base class picks the spot.
        return super.method_24829(rider);
    }

    @Override
    public float method_5871() {
        return 0.5F;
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
        return new class_1799(ColonialArms.SWIVEL_GUN);
    }

    @Override
    protected void method_5749(class_11368 input) {
        field_6011.method_12778(POWDER, input.method_71433("Powder", false));
        field_6011.method_12778(BALL, input.method_71433("Ball", false));
        field_6011.method_12778(SHOT, input.method_71424("Shot", 0));
        field_6011.method_12778(FUSE, input.method_71424("Fuse", -1));
        damageTaken = input.method_71423("DamageTaken", 0F);
        // A missing value defaults to the entity's current yaw.
        field_6011.method_12778(MOUNT_YAW, input.method_71423("MountYaw", method_36454()));
    }

    @Override
    protected void method_5652(class_11372 output) {
        output.method_71472("Powder", hasPowder());
        output.method_71472("Ball", hasBall());
        output.method_71465("Shot", field_6011.method_12789(SHOT));
        output.method_71465("Fuse", getFuse());
        output.method_71464("DamageTaken", damageTaken);
        output.method_71464("MountYaw", getMountYaw());
    }
}
