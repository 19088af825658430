/*
 * Models a muzzle-loading cannon whose geometry comes from the Variant enum and whose visible
 * state lives in synced data-tracker keys: powder, shot, fuse, load stage, phase and tick, variant
 * and hitch flag. A player click goes through method_5688, where hitPart turns the look ray into a
 * barrel part. interactPart then acts on the held item: it starts load stages that tickLoad
 * advances, it rams, it lights the FUSE, or it hitches to a horse. method_5773 counts the fuse
 * down and calls fire. It also aims or drives for a rider, keeps the muzzle and part entities
 * alive, follows the horse and moves the gun with trail-stop and recoil-return logic. The client
 * branch of method_5773 only animates.
 */
package com.zenlalix.colonialarms;

import com.zenlalix.colonialarms.port.PortPlayers;

import java.util.Arrays;
import java.util.UUID;

import net.minecraft.class_10185;
import net.minecraft.class_10584;
import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1313;
import net.minecraft.class_1496;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_4048;
import net.minecraft.class_4050;
import net.minecraft.class_5275;
import net.minecraft.class_5819;

/** Muzzle-loading cannon in a field and a naval variant. It is loaded in stages at the muzzle,
 * fired by lighting the vent with a linstock, aimed by a mounted player, and the field gun can
 * be hitched to a horse. */
public class CannonEntity extends class_1297 {

    /**
     * Each constant's length arguments are given for scale 1 and multiplied by scale in the
     * constructor. FIELD (scale 1.0) keeps them as written. NAVAL (scale 0.85) gets pivotY 0.875 ×
     * 0.85 = 0.74375 and muzzle 1.9375 × 0.85 ≈ 1.647. NAVAL's zero hitchDistance makes
     * interactPart refuse a lead, and its zero wheelRadius stops rollWheels from spinning
     * anything.
     */
    public enum Variant {
        /** Naval gun: no wheels, cannot be hitched. */
        NAVAL("naval_cannon", 0.85f, 0.875f, 1.9375f, 1.0f, 2.0f, 1.5f, 1.25f, null,
                0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f),
        /** Field gun on a wheeled carriage. */
        FIELD("cannon", 1.0f, 1.125f, 2.5625f, 1.2f, 2.9f, 1.7f, 1.5f, "cannon_wheels",
                0.7375f, -0.125f, 0.744f, 4.8f, 2.39f, 0.4875f, 0.4875f, 17f);
        /** Model prefix, model scale, pivot height, muzzle/breech distances from the pivot,
         * rider setback and the entity's size; lengths are scaled by {@code scale}. */
        public final String modelPrefix;
        /**
         * These hold world units after construction; width and height size the entity in
         * method_18377, and riderBack sets dismount points.
         */
        public final float scale, pivotY, muzzle, breech, riderBack, width, height;
        /** Road-wheel model, or null for the wheel-less naval piece. */
        public final String wheelModel;
        /** Towing distance behind the horse; axle height/offset; road-wheel radius. */
        public final float hitchDistance, axleY, axleZ, wheelRadius;
        /** Limber geometry and the trail's pitch when limbered. */
        public final float limberOffset, limberAxleY, limberWheelRadius, limberPitch;

        /**
         * Lower bound of the rider-driven pitch clamp, with MAX_DEPRESSION as the upper bound:
         * FIELD clamps to [-9, 10] and NAVAL to [-10, 10].
         */
        public float maxElevation() { return this == NAVAL ? -10f : -9f; }
        /**
         * Distance from the entity position back to the trail end probed by shoeClear: FIELD 2.525
         * × 1.0 = 2.525, NAVAL 1.6625 × 0.85 ≈ 1.413. Unlike the constructor's fields, this length
         * is scaled here.
         */
        public float backReach() { return (this == NAVAL ? 1.6625f : FIELD_TRAIL) * scale; }
        /**
         * Half the spacing of the three side-by-side probes shoeClear makes at the trail end:
         * FIELD 0.5, NAVAL 0.82 × 0.85 = 0.697.
         */
        public float backHalfWidth() { return (this == NAVAL ? 0.82f : 0.5f) * scale; }

        /** Bore diameter in model pixels. */
        public float bore() { return this == NAVAL ? 5f : 5.2f; }
        /**
         * Works from bore pixels to a scaled height. For FIELD: 5.2 / 2 − 0.3 = 2.3; 2.3 × 0.55 ×
         * 2 = 2.53; (8 − 2.53) / 8 = 0.68375; × 1.0 scale. NAVAL gives (8 − 2.2 × 1.1) / 8 × 0.85
         * ≈ 0.593.
         */
        public float boreBottom() {
            return (8.0f - (bore() / 2.0f - 0.3f) * 0.55f * 2.0f) / 8.0f * scale;
        }

        /**
         * Lengths are scaled once here, so code that reads these fields must not multiply by scale
         * again. modelPrefix, wheelModel, scale and limberPitch are stored as given.
         */
        Variant(String modelPrefix, float scale, float pivotY, float muzzle, float breech,
                float riderBack, float width, float height, String wheelModel,
                float axleY, float axleZ, float wheelRadius, float hitchDistance,
                float limberOffset, float limberAxleY, float limberWheelRadius, float limberPitch) {
            this.modelPrefix = modelPrefix;
            this.scale = scale;
            this.pivotY = pivotY * scale;
            this.muzzle = muzzle * scale;
            this.breech = breech * scale;
            this.riderBack = riderBack * scale;
            this.width = width * scale;
            this.height = height * scale;
            this.wheelModel = wheelModel;
            this.axleY = axleY * scale;
            this.axleZ = axleZ * scale;
            this.wheelRadius = wheelRadius * scale;
            this.hitchDistance = hitchDistance * scale;
            this.limberOffset = limberOffset * scale;
            this.limberAxleY = limberAxleY * scale;
            this.limberWheelRadius = limberWheelRadius * scale;
            this.limberPitch = limberPitch;
        }
    }

    /**
     * Stored as the enum ordinal; getVariant maps an out-of-range value, such as one read from an
     * old save, to FIELD.
     */
    private static final class_2940<Integer> VARIANT =
            class_2945.method_12791(CannonEntity.class, class_2943.field_13327);
    /**
     * Mirrors hitchedTo != null for clients, which cannot see the UUID; hitch, unhitch and
     * method_5749 are where it is written.
     */
    private static final class_2940<Boolean> HITCHED =
            class_2945.method_12791(CannonEntity.class, class_2943.field_13323);
    /** The loading sequence, synced so clients can play the loading animation. */
    private static final class_2940<Integer> LOAD_STAGE =
            class_2945.method_12791(CannonEntity.class, class_2943.field_13327);
    /**
     * Meaningful only while LOAD_STAGE is nonzero; setLoad writes it together with the stage and a
     * zeroed tick.
     */
    private static final class_2940<Integer> LOAD_PHASE =
            class_2945.method_12791(CannonEntity.class, class_2943.field_13327);
    /**
     * Server counter of ticks spent in the current phase; the client copies it only when it first
     * sees a new stage/phase, so a client that sees the stage late starts its animation mid-way.
     */
    private static final class_2940<Integer> LOAD_TICK =
            class_2945.method_12791(CannonEntity.class, class_2943.field_13327);
    /** Loading timings, in ticks. */
    public static final int LOAD_IN = 12, RAM_HOME = 16, RAM_HOLD = 22, RAM_TICKS = 36;
    /** Players who loaded and lit the gun; server only. */
    private UUID loader, firer;

    /** Client-side loading animation ticks for the current stage and phase. */
    public float loadAnim, loadAnimO;
    /**
     * Last stage × 10 + phase the client animated, e.g. stage 2 phase 1 gives 21; 0 is idle, and
     * loadAnimFor returns 0 while the synced key differs from it.
     */
    private int loadKey;

    /**
     * Becomes true only when a stage-1 ramming finishes in tickLoad; fire clears it.
     */
    private static final class_2940<Boolean> POWDER =
            class_2945.method_12791(CannonEntity.class, class_2943.field_13323);
    /**
     * Becomes true only when a stage-2 ramming finishes; hitting the gun with shot while it is set
     * gives "already_loaded".
     */
    private static final class_2940<Boolean> BALL =
            class_2945.method_12791(CannonEntity.class, class_2943.field_13323);
    /** What's seated: solid round or canister. */
    private static final class_2940<Integer> SHOT =
            class_2945.method_12791(CannonEntity.class, class_2943.field_13327);
    /**
     * SHOT is written when stage 2 begins and reset to SHOT_ROUND by fire after it has been read,
     * so breakApart can still tell which item to drop.
     */
    public static final int SHOT_ROUND = 0, SHOT_CANISTER = 1;
    /** Linstock countdown: -1 cold, otherwise ticks until the shot. */
    private static final class_2940<Integer> FUSE =
            class_2945.method_12791(CannonEntity.class, class_2943.field_13327);

    /**
     * The linstock sets FUSE to 10; the server tick decrements it to 0 over ten ticks and fires on
     * the eleventh, when it sees 0 and sets -1.
     */
    public static final int FUSE_TICKS = 10;
    /**
     * Launch speed handed to method_7485 for both the single round and each canister ball.
     */
    public static final float SHOT_SPEED = 2.8f;
    /**
     * A canister fire spawns nine balls, each with spread 8 against the round's 0.5, so they
     * scatter widely from the same muzzle point.
     */
    public static final int CANISTER_BALLS = 9;
    public static final float CANISTER_SPREAD = 8f;
    /**
     * Upper bound of the rider pitch clamp; see maxElevation for the other bound.
     */
    public static final float MAX_DEPRESSION = 10f;

    /** Accumulated damage; the gun breaks apart above twelve. */
    private float damageTaken = 0f;
    /** The horse towing the cannon. */
    private UUID hitchedTo;
    /** The hitched horse, refetched whenever {@link #hitchedHorse()} finds it removed or dead. */
    private class_1297 hitchedHorse;
    /** True while a lead must be handed back on unhitch. */
    private boolean leadOwed;
    /** Consecutive ticks the hitched horse could not be found. */
    private int horseMissing;
    /**
     * followHorse unhitches after more than 100 consecutive ticks with no horse found, i.e. on the
     * 101st, so a horse in briefly unloaded chunks keeps its gun.
     */
    private static final int HORSE_GRACE = 100;
    /** Set while the rider drives the gun. */
    private boolean driving;
    /** Position at firing; the gun rolls back here after recoil. */
    private class_243 firedFrom;
    /** Ticks of firing recoil left. */
    private int recoilTicks;
    /**
     * Ticked last in the server branch of method_5773, after all movement for that tick.
     */
    private final LaySync laySync = new LaySync();
    /** Rolling back toward {@link #firedFrom} after the recoil was stopped. */
    private boolean returning;
    /** Road-wheel rotation, degrees. */
    public float wheelAngle, wheelAngleO;
    /**
     * NaN marks that no position has been recorded yet, so the first rollWheels call only stores
     * the position and does not spin the wheels by the whole distance from the origin.
     */
    private double wheelLastX = Double.NaN, wheelLastZ;
    /** Trail lift blend, 0 resting, 1 hitched; client only. */
    public float limberLift, limberLiftO;
    /**
     * Hands out the interpolation instance below; method_5773 advances it first thing every tick
     * on both sides.
     */
    public class_10584 method_66233() { return interpolation; }
    private final class_10584 interpolation = new GunInterpolation(this, 3);

    public CannonEntity(class_1299<? extends CannonEntity> type, class_1937 level) {
        super(type, level);
    }

    /**
     * Defaults give a cold fuse (-1), an empty idle gun, an unhitched FIELD variant, and round
     * shot as the nominal kind.
     */
    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        builder.method_56912(POWDER, false);
        builder.method_56912(BALL, false);
        builder.method_56912(SHOT, SHOT_ROUND);
        builder.method_56912(FUSE, -1);
        builder.method_56912(VARIANT, Variant.FIELD.ordinal());
        builder.method_56912(HITCHED, false);
        builder.method_56912(LOAD_STAGE, 0);
        builder.method_56912(LOAD_PHASE, 0);
        builder.method_56912(LOAD_TICK, 0);
    }

    /**
     * Reads the ordinal each call; any value outside 0..1 yields FIELD, never an exception.
     */
    public Variant getVariant() {
        int ordinal = this.field_6011.method_12789(VARIANT);
        return (ordinal < 0 || ordinal >= Variant.values().length) ? Variant.FIELD : Variant.values()[ordinal];
    }

    /**
     * Resizes immediately on the side that sets the value; receivers resize through method_5674
     * below.
     */
    public void setVariant(Variant variant) {
        this.field_6011.method_12778(VARIANT, variant.ordinal());
        this.method_18382();
    }

    // Resize the bounding box when the synced variant changes.
    @Override
    public void method_5674(class_2940<?> key) {
        // The super call keeps the base handling of every synced key; only VARIANT adds the
        // resize.
        super.method_5674(key);
        if (VARIANT.equals(key)) {
            this.method_18382();
        }
    }

    /**
     * Size follows the variant's scaled width and height: FIELD 1.7 × 1.5, NAVAL 1.5 × 0.85 =
     * 1.275 by 1.25 × 0.85 = 1.0625.
     */
    @Override
    public class_4048 method_18377(class_4050 pose) {
        Variant v = getVariant();
        return class_4048.method_18384(v.width, v.height);
    }

    /** Point the barrel turns about, {@link Variant#pivotY} above the entity position. */
    private class_243 pivot() {
        return method_73189().method_1031(0, getVariant().pivotY, 0);
    }

    /** Vent position for the fuse smoke: behind the pivot along the bore and slightly above it. */
    public class_243 ventPosition() {
        Variant v = getVariant();
        // u is two model pixels at the variant's scale: FIELD 2 × 1.0 / 16 = 0.125, so the vent
        // sits 6.3 × 0.125 = 0.7875 behind the pivot and (2.6 + 0.7) × 0.125 = 0.4125 above the
        // bore line.
        float u = 2 * v.scale / 16f;
        class_243 along = class_243.method_1030(method_36455(), method_36454());
        // Subtracting 90 from the pitch gives a direction perpendicular to the bore, so "above"
        // tilts with the barrel's elevation instead of staying world-vertical.
        class_243 up = class_243.method_1030(method_36455() - 90, method_36454());
        return pivot().method_1019(along.method_1021(-6.3f * u))
                .method_1019(up.method_1021((v.bore() / 2f + 0.7f) * u));
    }

    public float method_5871() {
        return 0.5f;
    }

    /**
     * Pivot plus the bore direction times the scaled muzzle length: FIELD 2.5625 along the barrel.
     * fire computes the same point inline.
     */
    public class_243 muzzlePosition() {
        return pivot().method_1019(
                class_243.method_1030(method_36455(), method_36454()).method_1021(getVariant().muzzle));
    }

    /**
     * Entity id of the spawned muzzle, -1 until keepMuzzle runs; the id is looked up again every
     * server tick and is not saved.
     */
    private int muzzleId = -1;
    /** Entity ids of the carriage's part entities, -1 = not spawned. */
    private int[] partIds;
    /**
     * Unscaled trail length of the field carriage; backReach multiplies it by scale.
     */
    private static final float FIELD_TRAIL = 2.525f;

    /** Keeps one muzzle entity per cannon on the server, respawning it if missing. */
    private void keepMuzzle() {
        // Runs every server tick; when the id still resolves to a live muzzle nothing happens,
        // otherwise a new one is spawned and its id replaces the old.
        if (!(method_73183() instanceof class_3218 serverLevel)) return;
        if (serverLevel.method_8469(muzzleId) instanceof CannonMuzzleEntity m && !m.method_31481()) {
            return;
        }
        CannonMuzzleEntity m = new CannonMuzzleEntity(ColonialArms.CANNON_MUZZLE_ENTITY, serverLevel);
        m.setParent(this);
        class_243 at = muzzlePosition();
        // The muzzle entity's Y is lowered by half its own height, so its box is centred on the
        // muzzle point rather than resting on it.
        m.method_5814(at.field_1352, at.field_1351 - m.method_17682() / 2.0, at.field_1350);
        serverLevel.method_8649(m);
        muzzleId = m.method_5628();
    }

    private void keepParts() {
        if (!(method_73183() instanceof class_3218 serverLevel)) return;
        // After the first call, parts are checked only on ticks divisible by 10, so a lost part
        // reappears within ten ticks.
        if (partIds != null && field_6012 % 10 != 0) return;
        float[][] shape = CannonShape.of(getVariant());
        // The id array is sized once from the variant's shape on the first server tick; every slot
        // starts at -1, so every row is spawned on that pass.
        if (partIds == null) {
            partIds = new int[shape.length];
            Arrays.fill(partIds, -1);
        }
        for (int i = 0; i < shape.length; i++) {
            // A row whose id still resolves to a live part is left alone; otherwise a fresh part
            // is placed at its computed position and its id stored in the same slot.
            if (serverLevel.method_8469(partIds[i]) instanceof CannonPartEntity p
                    && !p.method_31481()) continue;
            CannonPartEntity p = new CannonPartEntity(ColonialArms.CANNON_PART_ENTITY, serverLevel);
            p.setRow(this, i);
            class_243 at = partPosition(shape[i]);
            p.method_5814(at.field_1352, at.field_1351, at.field_1350);
            serverLevel.method_8649(p);
            partIds[i] = p.method_5628();
        }
    }

    /** World position of a part row; rows with row[5] == 0 follow the carriage, others the barrel. */
    class_243 partPosition(float[] row) {
        // across is the sideways axis perpendicular to the heading; row[0] shifts along it, and
        // row[1] moves the part backward.
        double yaw = Math.toRadians(method_36454());
        class_243 across = new class_243(-Math.cos(yaw), 0, -Math.sin(yaw)).method_1021(row[0]);
        // Carriage rows ignore pitch: they hang off the entity position with row[3] as a plain
        // height, so they stay level when the barrel elevates.
        if (row[5] == 0) return method_73189().method_1019(across)
                .method_1019(class_243.method_1030(0f, method_36454()).method_1021(-row[1]))
                .method_1031(0, row[3], 0);
        class_243 along = class_243.method_1030(method_36455(), method_36454());
        class_243 up = class_243.method_1030(method_36455() - 90, method_36454());
        // Barrel rows rotate with the barrel: row[3] + row[4] / 2 − pivotY is the row's centre
        // relative to the pivot, measured along the tilted up axis. The row is then dropped by
        // row[4] / 2 in world Y. For FIELD with row[3] = 1.0, row[4] = 0.4 and level pitch: 1.125
        // + (1.0 + 0.2 − 1.125) − 0.2 = 1.0.
        return pivot().method_1019(across).method_1019(along.method_1021(-row[1]))
                .method_1019(up.method_1021(row[3] + row[4] / 2f - getVariant().pivotY))
                .method_1031(0, -row[4] / 2f, 0);
    }

    @Override
    public void method_5650(class_1297.class_5529 reason) {
        // After the base removal, on the server the muzzle and every part still found by id are
        // removed too, so none outlive the gun.
        super.method_5650(reason);
        if (method_73183() instanceof class_3218 serverLevel
                && serverLevel.method_8469(muzzleId) instanceof CannonMuzzleEntity m) {
            m.method_31472();
        }
        if (method_73183() instanceof class_3218 serverLevel && partIds != null) {
            for (int id : partIds) if (serverLevel.method_8469(id) instanceof CannonPartEntity p) p.method_31472();
        }
    }

    /** The cannon does not collide with its own parts. */
    @Override
    public boolean method_30949(class_1297 other) {
        // Only parts whose parentId matches this gun are excluded; parts of other cannons still go
        // through the base check.
        if (other instanceof CannonPartEntity p && p.parentId() == method_5628()) return false;
        return super.method_30949(other);
    }

    /** The part of the cannon a player is looking at. */
    public enum Part { MUZZLE, BARREL, BREECH, CARRIAGE, NONE }

    /** Closest approach between the look ray and the bore segment picks the barrel part;
     * otherwise the bounding box decides between carriage and nothing. */
    public Part hitPart(class_1657 player) {
        Variant v = getVariant();
        class_243 eye = player.method_33571();
        class_243 look = player.method_5720();
        double reach = 6.0;
        class_243 bore = class_243.method_1030(method_36455(), method_36454());
        class_243 anchor = pivot().method_1019(bore.method_1021(-v.breech));
        // The bore is treated as the segment from anchor (breech end) to anchor + d (muzzle end);
        // the code then finds the closest points between it and the eye's look ray.
        class_243 d = bore.method_1021(v.breech + v.muzzle); // segment from breech to muzzle
        class_243 w = eye.method_1020(anchor);
        double uDotD = look.method_1026(d);
        double segLenSq = d.method_1026(d);
        double uDotW = look.method_1026(w);
        double segDotW = d.method_1026(w);
        // With a unit look vector, denom is |d|² − (look·d)²; it approaches 0 when the ray runs
        // parallel to the bore, where the general formula divides by nearly nothing.
        double denom = segLenSq - uDotD * uDotD;
        double t;
        // In the parallel case t is just the projection of eye − anchor onto the segment, clamped
        // to [0, 1].
        if (denom < 1e-6) {
            t = class_3532.method_15350(segDotW / segLenSq, 0, 1);
        } else {
            t = class_3532.method_15350((segDotW - uDotD * uDotW) / denom, 0, 1);
        }
        // s is the ray parameter nearest to the bore point at t, limited to the 6-block reach. t
        // is then re-derived from that clamped s, so both points respect their clamps.
        double s = class_3532.method_15350(t * uDotD - uDotW, 0, reach);
        t = class_3532.method_15350((s * uDotD + segDotW) / segLenSq, 0, 1);
        class_243 near = eye.method_1019(look.method_1021(s));
        class_243 far = anchor.method_1019(d.method_1021(t));
        double dist = near.method_1022(far);
        // Distance along the bore from the pivot, negative toward the breech.
        double along = t * (v.breech + v.muzzle) - v.breech;
        // Hit radius around the bore line: FIELD 2.5625 × 0.13 + 0.32 ≈ 0.653, NAVAL ≈ 1.647 ×
        // 0.13 + 0.32 ≈ 0.534.
        double shell = v.muzzle * 0.13 + 0.32;
        if (dist <= shell) {
            // The last metre before the muzzle counts as MUZZLE: for FIELD any along ≥ 1.5625.
            // Everything at or behind 0.3 past the pivot, including the whole breech side, counts
            // as BREECH; the rest is BARREL.
            if (along >= v.muzzle - 1.0) return Part.MUZZLE;
            return along <= 0.3 ? Part.BREECH : Part.BARREL;
        }
        // A ray that misses the bore shell but meets the entity box within 6 blocks counts as
        // CARRIAGE; a miss is NONE, which method_5688 passes on.
        return method_5829().method_992(eye, eye.method_1019(look.method_1021(reach))).isPresent()
                ? Part.CARRIAGE : Part.NONE;
    }

    public boolean hasPowder() {
        return this.field_6011.method_12789(POWDER);
    }

    public boolean hasBall() {
        return this.field_6011.method_12789(BALL);
    }

    public boolean isCanister() {
        return this.field_6011.method_12789(SHOT) == SHOT_CANISTER;
    }

    /** -1 cold; else ticks to go. */
    public int getFuse() {
        return this.field_6011.method_12789(FUSE);
    }

    /** 0 idle, 1 loading the charge, 2 loading the shot. */
    public int getLoadStage() {
        return this.field_6011.method_12789(LOAD_STAGE);
    }

    /** 0 going in, 1 waiting for the rammer, 2 ramming. */
    public int getLoadPhase() {
        return this.field_6011.method_12789(LOAD_PHASE);
    }

    /** Interpolated loading animation ticks, 0 until the client has seen the current stage. */
    public float loadAnimFor(float partialTicks) {
        // Returns 0 rather than stale animation ticks when the client has not yet processed the
        // current stage and phase in method_5773.
        if (getLoadStage() * 10 + getLoadPhase() != loadKey) return 0;
        return loadAnimO + (loadAnim - loadAnimO) * partialTicks;
    }

    /**
     * Zeroing LOAD_TICK makes every phase count from the start, which tickLoad's LOAD_IN, RAM_HOME
     * and RAM_TICKS thresholds rely on.
     */
    private void setLoad(int stage, int phase) {
        this.field_6011.method_12778(LOAD_STAGE, stage);
        this.field_6011.method_12778(LOAD_PHASE, phase);
        this.field_6011.method_12778(LOAD_TICK, 0);
    }

    /** One server tick of loading: the charge or shot goes in, then waits for the rammer;
     * ramming plays a sound at RAM_HOME and finishes the load at RAM_TICKS. */
    private void tickLoad(class_1937 level) {
        int stage = getLoadStage();
        int phase = getLoadPhase();
        // Idle guns and guns waiting for the rammer (phase 1) do not count, so a charge can sit in
        // the muzzle indefinitely until a rammer is used.
        if (stage == 0
                || phase == 1) {
            return;
        }
        // The first tick after setLoad reads 1, so phase 0 moves to phase 1 on its twelfth tick.
        int t = this.field_6011.method_12789(LOAD_TICK) + 1;
        this.field_6011.method_12778(LOAD_TICK, t);
        // The loader is looked up by UUID each tick; if that player is not in the level the
        // messages are skipped but loading still completes.
        class_1657 who = loader == null ? null : level.method_18470(loader);
        if (phase == 0) {
            if (t >= LOAD_IN) {
                setLoad(stage, 1);
                if (who != null) actionBar(who, stage == 1 ? "cannon.charge_in" : "cannon.ball_in");
            }
        } else if (t == RAM_HOME) {
            level.method_43128(null, method_23317(), method_23318(), method_23321(),
                    stage == 1 ? ColonialArms.MUSKET_LOAD1_SOUND : ColonialArms.MUSKET_LOAD2_SOUND,
                    class_3419.field_15254, 0.5F, 0.6F);
        } else if (t >= RAM_TICKS) {
            // Resetting to idle before setting POWDER or BALL ends the loading sequence; stage 1
            // yields powder and stage 2 yields the shot.
            setLoad(0, 0);
            if (stage == 1) {
                this.field_6011.method_12778(POWDER, true);
            } else {
                this.field_6011.method_12778(BALL, true);
            }
            if (who != null) actionBar(who, stage == 1 ? "cannon.charged" : "cannon.ready");
        }
    }

    @Override
    public void method_5773() {
        super.method_5773();
        interpolation.method_66271();
        // An unhitched gun with a player aboard turns and elevates toward the rider's view.
        if (hitchedTo == null && method_31483() instanceof class_1657 rider) {
            float targetYaw = rider.method_36454();
            float dyaw = class_3532.method_15393(targetYaw - method_36454());
            method_36456(method_36454() + class_3532.method_15363(dyaw, -4f, 4f));
            float targetPitch = class_3532.method_15363(rider.method_36455(), getVariant().maxElevation(), MAX_DEPRESSION);
            float dpitch = targetPitch - method_36455();
            method_36457(method_36455() + class_3532.method_15363(dpitch, -2f, 2f));
            // Forward/back input pushes the gun along its heading.
            float drive = 0f;
            if (rider instanceof class_3222 serverPlayer) {
                class_10185 input = serverPlayer.method_63562();
                // Forward and back pressed together, or neither, cancel to 0; input is only read
                // for server-side players, so clients always see drive 0.
                drive = input.comp_3159() == input.comp_3160() ? 0f : input.comp_3159() ? 1f : -1f;
            }
            driving = drive != 0;
            // Pushes 0.035 per tick along the heading, only on the server and only while
            // method_24828() holds; friction later trims it.
            if (!method_73183().method_8608() && drive != 0 && method_24828()) {
                class_243 fwd = class_243.method_1030(0f, method_36454());
                double push = 0.035 * drive;
                method_18799(method_18798().method_1031(fwd.field_1352 * push, 0, fwd.field_1350 * push));
            }
        }
        class_1937 level = method_73183();
        // The client branch only spins wheels, animates loading and the limber lift, and emits
        // fuse smoke, then returns before any server logic or movement.
        if (level.method_8608()) {
            rollWheels();
            int key = getLoadStage() * 10 + getLoadPhase();
            // A changed key restarts the animation from the synced tick. An unchanged nonzero key
            // advances by one per tick, including phase 1, so the animation keeps counting while
            // the gun waits for the rammer.
            if (key != loadKey) { // new stage or phase: restart from the synced tick
                loadKey = key;
                loadAnim = this.field_6011.method_12789(LOAD_TICK);
                loadAnimO = loadAnim;
            } else if (key != 0) {
                loadAnimO = loadAnim;
                loadAnim = loadAnim + 1f;
            }
            limberLiftO = limberLift;
            // Eases 0.1 per tick toward 1 while hitched and toward 0 otherwise, so a full lift or
            // drop takes ten ticks.
            limberLift = class_3532.method_15363(limberLift + (isHitched() ? 0.1f : -0.1f), 0, 1);
            // While the fuse counts down, smoke rises from the vent every tick, with a second
            // particle every fourth tick.
            if (getFuse() > 0) {
                class_243 breech = ventPosition();
                level.method_8406(class_2398.field_11251,
                        breech.field_1352, breech.field_1351, breech.field_1350, 0, 0.04, 0);
                if (field_6012 % 4 == 0) {
                    level.method_8406(class_2398.field_27783,
                            breech.field_1352, breech.field_1351, breech.field_1350, 0, 0.02, 0);
                }
            }
            return;
        }

        // Server order matters: gravity is added before stopAtTheShoe trims the backward motion,
        // which in turn runs before method_5784 applies the motion; friction comes after the move,
        // and bounceBack uses that tick's trim result.
        keepMuzzle();
        keepParts();
        tickLoad(level);
        // Every 20 ticks a riding player sees the most urgent status: a lit fuse first, then
        // missing powder, then missing shot, else ready.
        if (field_6012 % 20 == 0 && method_31483() instanceof class_1657 gunner) {
            String key = getFuse() >= 0 ? "cannon.fuse_lit"
                    : !hasPowder() ? "cannon.needs_powder"
                    : !hasBall() ? "cannon.needs_ball"
                    : "cannon.ready";
            actionBar(gunner, key);
        }
        int fuse = getFuse();
        // fire is reached only from fuse 0, and FUSE is set to -1 first, so one lighting fires
        // once.
        if (fuse > 0) {
            this.field_6011.method_12778(FUSE, fuse - 1);
        } else if (fuse == 0) {
            this.field_6011.method_12778(FUSE, -1);
            fire();
        }
        // Damage heals 0.1 per tick: a gun at 10 damage is back to 0 after 100 ticks, so only hits
        // in quick succession reach the break threshold.
        if (damageTaken > 0) {
            damageTaken = Math.max(0f, damageTaken - 0.1f);
        }
        followHorse();
        method_18799(method_18798().method_1031(0, -0.04, 0));
        // stopAtTheShoe must see this tick's velocity before it is applied; its result feeds
        // bounceBack to detect recoil hitting an obstacle.
        boolean shoeHit = stopAtTheShoe();
        method_5784(class_1313.field_6308, method_18798());
        // driving only stays true between the rider block and here, while the motion is applied.
        driving = false;
        // On the ground horizontal speed keeps 45% per tick; in the air it keeps 95%. Vertical
        // speed always keeps 98%.
        float friction = method_24828() ? 0.45f : 0.95f;
        method_18799(method_18798().method_18805(friction, 0.98, friction));
        bounceBack(shoeHit);
        rollWheels();
        laySync.tick(this);
    }

    /** Stops backward motion where the trail would run into a block, keeping the sideways part
     * and the largest clear backward part. Returns true when the motion was cut. */
    private boolean stopAtTheShoe() {
        // Hitched guns skip the check, and only backward horizontal motion (negative projection on
        // the heading) is limited; motion that keeps the trail end clear passes unchanged.
        if (hitchedTo != null) return false;
        class_243 mv = method_18798();
        if (mv.field_1352 == 0 && mv.field_1350 == 0) return false;
        class_243 fwd = class_243.method_1030(0f, method_36454());
        double along = mv.field_1352 * fwd.field_1352 + mv.field_1350 * fwd.field_1350;
        if (along >= 0) return false;
        if (shoeClear(fwd, mv.field_1352, mv.field_1350)) return false;
        // side is the motion with its heading component removed, so sideways drift survives even
        // when backward motion is cut to nothing.
        class_243 side = mv.method_1020(fwd.method_1021(along));
        // Bisect for the largest clear backward distance.
        double lo = 0, hi = -along;
        for (int i = 0; i < 5; i++) {
            double mid = (lo + hi) / 2;
            class_243 trial = side.method_1019(fwd.method_1021(-mid));
            if (shoeClear(fwd, trial.field_1352, trial.field_1350)) lo = mid; else hi = mid;
        }
        method_18799(side.method_1019(fwd.method_1021(-lo)));
        return true;
    }

    /** After firing, once the recoil is stopped the gun rolls forward back to {@link #firedFrom}. */
    private void bounceBack(boolean shoeHit) {
        // Recoil ticks count down from 20 regardless of outcome; a hitched gun or one never fired
        // has nothing to return to.
        if (recoilTicks > 0) recoilTicks--;
        if (hitchedTo != null || firedFrom == null) { returning = false; return; }
        class_243 forward = class_243.method_1030(0f, method_36454());
        if (!returning) {
            // Return starts only while recoil is still running and the gun was stopped, either by
            // the trail check or by field_5976. It then ends the recoil and nudges forward 0.05.
            if (recoilTicks > 0 && (shoeHit || field_5976)) {
                returning = true;
                recoilTicks = 0;
                method_18800(forward.field_1352 * 0.05, method_18798().field_1351, forward.field_1350 * 0.05);
            }
            return;
        }
        // d is the remaining distance to firedFrom measured along the heading only; sideways
        // offset is ignored, but the final snap restores both X and Z.
        double d = (firedFrom.field_1352 - method_23317()) * forward.field_1352
                + (firedFrom.field_1350 - method_23321()) * forward.field_1350;
        if (d <= 0.01) { // home (or past it): snap into place and stop
            method_5814(firedFrom.field_1352, method_23318(), firedFrom.field_1350);
            method_18800(0, method_18798().field_1351, 0);
            returning = false;
            return;
        }
        // Steps of at most 0.05 per tick: d = 0.12 gives 0.05, 0.05, then 0.02. Once d drops to
        // 0.01 or less the gun snaps to firedFrom at its current Y. Each velocity set here is
        // moved by the next tick.
        double step = Math.min(0.05, d);
        method_18800(forward.field_1352 * step, method_18798().field_1351, forward.field_1350 * step);
    }

    /** Whether the trail end is free of blocks after moving by (dx, dz). */
    private boolean shoeClear(class_243 forward, double dx, double dz) {
        Variant v = getVariant();
        // right is perpendicular to forward in the horizontal plane; the probe point is the
        // shifted position minus backReach along the heading, raised 0.2 to sit above the ground
        // surface.
        class_243 right = new class_243(-forward.field_1350, 0, forward.field_1352);
        class_243 back = method_73189().method_1031(dx, 0, dz)
                .method_1019(forward.method_1021(-v.backReach())).method_1031(0, 0.2, 0);
        // Probes the trail centre and both ends; any probe that method_8587 rejects makes the
        // whole move blocked.
        for (float s : new float[] { -v.backHalfWidth(), 0, v.backHalfWidth() }) {
            if (!method_73183().method_8587(this, class_238.method_30048(back.method_1019(right.method_1021(s)), 0.1, 0.1, 0.1))) {
                return false;
            }
        }
        return true;
    }

    /** Turns the wheels by the distance moved along the gun's heading. */
    private void rollWheels() {
        wheelAngleO = wheelAngle;
        Variant v = getVariant();
        // Rotation is the distance along the heading divided by the radius, in degrees: FIELD
        // (radius 0.744) moving 0.1 forward turns about 7.7° backward. Sideways sliding turns
        // nothing, and a zero radius (NAVAL) turns nothing either.
        if (!Double.isNaN(wheelLastX) && v.wheelRadius > 0) {
            double dx = method_23317() - wheelLastX;
            double dz = method_23321() - wheelLastZ;
            class_243 f = class_243.method_1030(0f, method_36454());
            double along = dx * f.field_1352 + dz * f.field_1350;
            wheelAngle -= (float) Math.toDegrees(along / v.wheelRadius);
            wheelAngle = class_3532.method_15393(wheelAngle);
            // After wrapping, old -178 and new 178 differ by 356; old becomes 182 so interpolation
            // takes the 4° route instead of spinning the long way.
            if (Math.abs(wheelAngle - wheelAngleO) > 180f) { // wrapped across ±180: keep the lerp short
                wheelAngleO += wheelAngle > wheelAngleO ? 360f : -360f;
            }
        }
        wheelLastX = method_23317();
        wheelLastZ = method_23321();
    }

    private class_1297 hitchedHorse() {
        if (hitchedTo == null) return null;
        // The cached horse is refetched by UUID whenever it is missing, removed or not alive; the
        // result can still be null, or can still fail the alive check.
        if (hitchedHorse == null || hitchedHorse.method_31481() || !hitchedHorse.method_5805()) {
            hitchedHorse = method_73183().method_66347(hitchedTo);
        }
        return hitchedHorse;
    }

    /** Keeps the gun trailing the hitched horse at the variant's hitch distance. */
    private void followHorse() {
        if (hitchedTo == null) return;
        class_1297 horse = hitchedHorse();
        if (horse == null) {
            // A null horse only counts toward HORSE_GRACE; the counter resets whenever the horse
            // is found.
            if (++horseMissing > HORSE_GRACE) unhitch(true);
            return;
        }
        horseMissing = 0;
        // The alive check is repeated because the refetch can return a dead horse; distance over
        // 12 also breaks the hitch, handing back any owed lead.
        if (!horse.method_5805() || horse.method_5739(this) > 12) {
            unhitch(true);
            return;
        }
        Variant v = getVariant();
        class_243 hp = horse.method_73189();
        class_243 away = new class_243(method_23317() - hp.field_1352, 0, method_23321() - hp.field_1350);
        // When the gun sits on the horse (squared distance under 1e-4), normalizing would fail, so
        // the direction opposite the horse's heading is used instead.
        if (away.method_1027() < 1e-4) away = class_243.method_1030(0f, horse.method_36454()).method_1021(-1);
        away = away.method_1029();
        // The gun's yaw is set from atan2(−away.x, away.z), so it turns with the towing direction
        // every tick.
        method_36456((float) Math.toDegrees(Math.atan2(-away.field_1352, away.field_1350)));
        // Target is hitchDistance beyond the horse along away (FIELD 4.8). The gun closes the gap
        // by at most 0.6 per tick horizontally, keeping its vertical speed so gravity still
        // applies.
        class_243 target = hp.method_1019(away.method_1021(v.hitchDistance));
        class_243 gap = new class_243(target.field_1352 - method_23317(), 0, target.field_1350 - method_23321());
        double len = gap.method_1033();
        if (len > 0.001) {
            double step = Math.min(len, 0.6);
            class_243 mv = gap.method_1021(step / len);
            method_18800(mv.field_1352, method_18798().field_1351, mv.field_1350);
        }
    }

    /** {@code owesLead} says whether a lead must be handed back on unhitch. */
    private void hitch(class_1297 horse, boolean owesLead) {
        // Both the UUID and the live reference are stored; the UUID survives saving while the
        // reference is re-resolved lazily by hitchedHorse().
        hitchedTo = horse.method_5667();
        hitchedHorse = horse;
        horseMissing = 0;
        leadOwed = owesLead;
        this.field_6011.method_12778(HITCHED, true);
        if (method_31483() != null) method_5772();
    }

    /** Releases the horse, dropping the owed lead if {@code returnLead}. */
    private void unhitch(boolean returnLead) {
        hitchedTo = null;
        hitchedHorse = null;
        this.field_6011.method_12778(HITCHED, false);
        // A lead item is dropped only on the server and only when one was owed; leadOwed is
        // cleared either way, so a second unhitch drops nothing.
        if (returnLead && leadOwed && method_73183() instanceof class_3218 serverLevel) {
            this.method_5706(serverLevel, class_1802.field_8719);
        }
        leadOwed = false;
    }

    public boolean isHitched() {
        return this.field_6011.method_12789(HITCHED);
    }

    /** Whether another cannon is already hitched to this horse. */
    private boolean isTowing(class_1297 horse) {
        UUID id = horse.method_5667();
        // Searches cannons within 16 of the horse's box for another gun whose hitchedTo names this
        // horse; this gun is excluded so re-checking itself never blocks.
        return !method_73183().method_8390(CannonEntity.class, horse.method_5829().method_1014(16),
                c -> c != this && id.equals(c.hitchedTo)).isEmpty();
    }

    /** The horse the player rides, or a nearby horse the player has on a lead. */
    private class_1496 findHorseFor(class_1657 player) {
        // A ridden horse wins. Otherwise the first horse within 7 of the gun whose method_60952()
        // is this player is used.
        if (player.method_5854() instanceof class_1496 mount) return mount;
        for (class_1496 h : method_73183().method_18467(class_1496.class, method_5829().method_1014(7))) {
            if (h.method_60952() == player) return h;
        }
        return null;
    }

    public float method_49476() {
        // 0 while unhitched and not driving, 1 otherwise.
        return hitchedTo == null && !driving ? 0f : 1f;
    }

    public class_1269 method_5688(class_1657 player, class_1268 hand) {
        Part part = hitPart(player);
        // NONE passes the interaction on, so clicks that miss the bore shell and the box do
        // nothing here.
        if (part == Part.NONE) return class_1269.field_5811;
        return interactPart(player, hand, part);
    }

    /**
     * Holding one of these in either checked slot stops interactPart from mounting the player.
     */
    public static boolean isFirearm(class_1799 stack) {
        return stack.method_31574(ColonialArms.MUSKET) || stack.method_31574(ColonialArms.PISTOL)
                || stack.method_31574(ColonialArms.BLUNDERBUSS);
    }

    /**
     * Used only to refuse loading from the seat; the rammer counts so it cannot be used while
     * riding.
     */
    static boolean isLoadingItem(class_1799 stack) {
        return stack.method_31574(ColonialArms.POWDER_CHARGE) || stack.method_31574(ColonialArms.CANNONBALL)
                || stack.method_31574(ColonialArms.CANISTER_SHOT) || stack.method_31574(ColonialArms.RAMMER);
    }

    public class_1269 interactPart(class_1657 player, class_1268 hand, Part part) {
        class_1799 stack = player.method_5998(hand);
        class_1937 level = method_73183();
        // Loading is done on foot, not from the seat.
        if (player.method_5854() == this && isLoadingItem(stack)) {
            if (!level.method_8608()) actionBar(player, "cannon.load_from_ground");
            return class_1269.field_5812;
        }
        if (stack.method_31574(class_1802.field_8719)) {
            if (!level.method_8608()) {
                // A zero hitch distance marks the wheel-less naval gun, which refuses any lead.
                if (getVariant().hitchDistance <= 0) {
                    actionBar(player, "cannon.naval_no_hitch");
                } else if (hitchedTo != null) {
                    unhitch(true);
                    actionBar(player, "cannon.unhitched");
                } else {
                    class_1496 horse = findHorseFor(player);
                    if (horse == null) {
                        actionBar(player, "cannon.no_horse");
                    } else if (isTowing(horse)) {
                        actionBar(player, "cannon.horse_busy");
                    } else {
                        // A lead is owed back in both non-creative cases. If the player already
                        // leads the horse, the horse's method_65894 is called instead of taking
                        // one from the hand. A creative player loses nothing and gets nothing
                        // back.
                        boolean owesLead = true;
                        if (horse.method_60952() == player) {
                            horse.method_65894();
                        } else if (!player.method_31549().field_7477) {
                            stack.method_7934(1);
                        } else {
                            owesLead = false;
                        }
                        hitch(horse, owesLead);
                        actionBar(player, "cannon.hitched");
                    }
                }
            }
            return class_1269.field_5812;
        }
        if (stack.method_31574(ColonialArms.RAMMER)) {
            if (!level.method_8608()) {
                // Nothing is rammable while idle or while the charge is still going in (phase 0);
                // ramming must be done at the muzzle, and whoever rams becomes the loader who gets
                // the completion message.
                if (getLoadStage() == 0 || getLoadPhase() == 0) {
                    actionBar(player, "cannon.nothing_to_ram");
                } else if (getLoadPhase() == 2) {
                    actionBar(player, "cannon.ramming");
                } else if (part != Part.MUZZLE) {
                    actionBar(player, "cannon.ram_at_muzzle");
                } else {
                    setLoad(getLoadStage(), 2);
                    loader = player.method_5667();
                    level.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_14808,
                            class_3419.field_15254, 0.8F, 0.8F);
                }
            }
            return class_1269.field_5812;
        }
        boolean shot = stack.method_31574(ColonialArms.CANNONBALL) || stack.method_31574(ColonialArms.CANISTER_SHOT);
        // A load in progress must be rammed before anything else goes in.
        if ((stack.method_31574(ColonialArms.POWDER_CHARGE) || shot) && getLoadStage() != 0) {
            if (!level.method_8608()) actionBar(player, getLoadPhase() == 2 ? "cannon.ramming" : "cannon.ram_first");
            return class_1269.field_5812;
        }
        if (stack.method_31574(ColonialArms.POWDER_CHARGE)) {
            if (!level.method_8608()) {
                if (part != Part.MUZZLE) {
                    actionBar(player, "cannon.load_at_muzzle");
                } else if (hasPowder()) {
                    actionBar(player, "cannon.already_charged");
                } else {
                    // Creative players load without losing the charge; stage 1 then runs 12 ticks
                    // in, waits for the rammer, and takes 36 ramming ticks.
                    if (!player.method_31549().field_7477) stack.method_7934(1);
                    setLoad(1, 0);
                    loader = player.method_5667();
                    level.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_15144,
                            class_3419.field_15254, 1.0F, 0.8F);
                }
            }
            return class_1269.field_5812;
        }
        if (shot) {
            if (!level.method_8608()) {
                if (part != Part.MUZZLE) {
                    actionBar(player, "cannon.load_at_muzzle");
                } else if (!hasPowder()) {
                    actionBar(player, "cannon.needs_powder");
                } else if (hasBall()) {
                    actionBar(player, "cannon.already_loaded");
                } else {
                    this.field_6011.method_12778(SHOT,
                            stack.method_31574(ColonialArms.CANISTER_SHOT) ? SHOT_CANISTER : SHOT_ROUND);
                    if (!player.method_31549().field_7477) stack.method_7934(1);
                    setLoad(2, 0);
                    loader = player.method_5667();
                    level.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_14574,
                            class_3419.field_15254, 1.0F, 0.7F);
                }
            }
            return class_1269.field_5812;
        }
        if (stack.method_31574(class_1802.field_8884)) {
            if (!level.method_8608()) actionBar(player, "cannon.use_linstock");
            return class_1269.field_5812;
        }
        if (stack.method_31574(ColonialArms.LINSTOCK)) {
            if (!level.method_8608()) {
                // Checks run in order, with loading in progress first and vent placement only
                // after the match is lit. With a fuse already counting, a valid click does nothing
                // and shows no message.
                if (getLoadStage() != 0) {
                    actionBar(player, "cannon.ram_first");
                } else if (!LinstockItem.isLit(stack)) {
                    actionBar(player, "cannon.match_out");
                } else if (part != Part.BREECH) {
                    actionBar(player, "cannon.light_at_vent");
                } else if (!hasPowder()) {
                    actionBar(player, "cannon.needs_powder");
                } else if (!hasBall()) {
                    actionBar(player, "cannon.needs_ball");
                } else if (getFuse() < 0) {
                    this.field_6011.method_12778(FUSE, FUSE_TICKS);
                    firer = player.method_5667();
                    level.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_15013,
                            class_3419.field_15254, 0.7F, 1.6F);
                    actionBar(player, "cannon.fuse_lit");
                }
            }
            return class_1269.field_5812;
        }
        // Sneaking unhitches a towed gun; an unhitched gun ignores a sneaking click.
        if (player.method_21823()) {
            if (hitchedTo != null) {
                if (!level.method_8608()) {
                    unhitch(true);
                    actionBar(player, "cannon.unhitched");
                }
                return class_1269.field_5812;
            }
            return class_1269.field_5811;
        }
        // A hitched gun cannot be mounted. A player is seated only when neither checked stack is a
        // firearm, and the client answers field_5812 without mounting.
        if (hitchedTo != null) return class_1269.field_5811;
        if (!isFirearm(stack) && !isFirearm(player.method_6047())) {
            if (!level.method_8608()) {
                return player.method_5804(this) ? class_1269.field_21466 : class_1269.field_5811;
            }
            return class_1269.field_5812;
        }
        return class_1269.field_5811;
    }

    private static void actionBar(class_1657 player, String key) {
        // Keys are relative, e.g. "ready" becomes "message.colonialarms.cannon.ready".
        PortPlayers.sendOverlayMessage(player, class_2561.method_43471("message.colonialarms." + key));
    }

    /** Fires the loaded round or canister, spawns the muzzle smoke and starts the recoil. */
    private void fire() {
        class_1937 level = method_73183();
        // Powder and ball are cleared before anything spawns. isCanister is read before SHOT is
        // reset to round for the next load.
        this.field_6011.method_12778(POWDER, false);
        this.field_6011.method_12778(BALL, false);
        boolean canister = isCanister();
        this.field_6011.method_12778(SHOT, SHOT_ROUND);
        class_243 dir = class_243.method_1030(method_36455(), method_36454());
        class_243 muzzle = pivot().method_1019(dir.method_1021(getVariant().muzzle));
        // A riding player is credited first, otherwise the player who lit the fuse if still
        // present; firer is cleared so a later shot cannot reuse it.
        class_1657 owner = method_31483() instanceof class_1657 p ? p
                : firer != null ? level.method_18470(firer) : null;
        firer = null;
        if (canister) {
            for (int i = 0; i < CANISTER_BALLS; i++) {
                CanisterBallEntity ball = new CanisterBallEntity(level, muzzle.field_1352, muzzle.field_1351,
                        muzzle.field_1350).firedBy(this);
                if (owner != null) ball.method_7432(owner);
                ball.method_7485(dir.field_1352, dir.field_1351, dir.field_1350, SHOT_SPEED, CANISTER_SPREAD);
                level.method_8649(ball);
            }
        } else {
            CannonballEntity ball = new CannonballEntity(level, muzzle.field_1352, muzzle.field_1351, muzzle.field_1350);
            if (owner != null) ball.method_7432(owner);
            ball.method_7485(dir.field_1352, dir.field_1351, dir.field_1350, SHOT_SPEED, 0.5F);
            level.method_8649(ball);
        }
        level.method_43128(null, method_23317(), method_23318(), method_23321(),
                class_3417.field_15152.comp_349(), class_3419.field_15254, 4.0F, 0.6F);
        if (level instanceof class_3218 serverLevel) {
            serverLevel.method_65096(class_2398.field_11236, muzzle.field_1352, muzzle.field_1351, muzzle.field_1350, 1,
                    0, 0, 0, 0);
            class_5819 rnd = serverLevel.method_8409();
            // Forty-five smoke particles: the first 20 use one type and the rest another. Each
            // moves 0.25–0.6 along the barrel with ±0.05 of drift and starts up to 0.175 off the
            // muzzle point in each axis.
            for (int i = 0; i < 45; i++) {
                class_243 v = dir.method_1021(0.25 + rnd.method_43058() * 0.35)
                        .method_1031((rnd.method_43058() - 0.5) * 0.1, (rnd.method_43058() - 0.5) * 0.1,
                                (rnd.method_43058() - 0.5) * 0.1);
                double jx = (rnd.method_43058() - 0.5) * 0.35;
                double jy = (rnd.method_43058() - 0.5) * 0.35;
                double jz = (rnd.method_43058() - 0.5) * 0.35;
                serverLevel.method_65096(i < 20 ? class_2398.field_11204 : class_2398.field_11237,
                        muzzle.field_1352 + jx, muzzle.field_1351 + jy, muzzle.field_1350 + jz, 0,
                        v.field_1352, v.field_1351, v.field_1350, 1.0);
            }
        }
        // Recoil records the firing spot, allows 20 ticks for a stop to trigger the roll-back, and
        // pushes 0.15 times the barrel's horizontal components backward, so a steeply raised
        // barrel kicks back less.
        firedFrom = method_73189();
        recoilTicks = 20;
        returning = false;
        method_18799(method_18798().method_1031(-dir.field_1352 * 0.15, 0, -dir.field_1350 * 0.15));
    }

    public boolean method_64397(class_3218 level, class_1282 source, float amount) {
        // Already removed counts as handled; sources rejected by method_64421 return false without
        // effect.
        if (method_31481()) return true;
        if (method_64421(source)) return false;
        // Creative players remove the gun outright.
        if (source.method_5526() instanceof class_1657 player && player.method_31549().field_7477) {
            method_31472();
            return true;
        }
        damageTaken += amount;
        level.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_14833,
                class_3419.field_15254, 0.4F, 1.6F);
        // Above 12 the gun breaks: three 5-point hits in quick succession reach 15, but healing of
        // 0.1 per tick means spaced hits may never get there.
        if (damageTaken > 12) breakApart(level);
        return true;
    }

    /** Drops the gun item and whatever was loaded or being loaded, then removes the gun. */
    private void breakApart(class_3218 level) {
        // Unhitching first hands back any owed lead. Then come the gun item, any seated powder or
        // shot, and the item of an unfinished load stage, so nothing loaded is lost.
        unhitch(true);
        method_5706(level, getVariant() == Variant.NAVAL ? ColonialArms.NAVAL_CANNON : ColonialArms.CANNON);
        if (hasPowder()) method_5706(level, ColonialArms.POWDER_CHARGE);
        if (hasBall()) method_5706(level, isCanister() ? ColonialArms.CANISTER_SHOT : ColonialArms.CANNONBALL);
        if (getLoadStage() == 1) {
            method_5706(level, ColonialArms.POWDER_CHARGE);
        } else if (getLoadStage() == 2) {
            method_5706(level, isCanister() ? ColonialArms.CANISTER_SHOT : ColonialArms.CANNONBALL);
        }
        level.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_14833,
                class_3419.field_15254, 1.0F, 0.9F);
        method_31472();
    }

    protected boolean method_5818(class_1297 passenger) {
        // Only one passenger at a time.
        return method_5685().isEmpty();
    }

    /** The rider sits beside the carriage, slightly behind the pivot. */
    protected class_243 method_52533(class_1297 passenger, class_4048 dimensions, float scale) {
        Variant v = getVariant();
        class_243 fwd = class_243.method_1030(0f, method_36454());
        class_243 right = new class_243(-fwd.field_1350, 0, fwd.field_1352);
        // Seat is 0.55 behind the position and out to the side by half the width plus 0.65 (FIELD
        // 0.85 + 0.65 = 1.5); the height comes from the passenger's own method_55668.
        class_243 seat = fwd.method_1021(-0.55).method_1019(right.method_1021(v.width / 2.0 + 0.65));
        return new class_243(seat.field_1352, passenger.method_55668(this).field_1351, seat.field_1350);
    }

    /** Dismount to either side of the carriage or behind it, wherever the rider fits. */
    @Override
    public class_243 method_24829(class_1309 passenger) {
        Variant v = getVariant();
        class_243 forward = class_243.method_1030(0f, method_36454());
        class_243 right = new class_243(-forward.field_1350, 0, forward.field_1352);
        // Side candidates clear the carriage by half its width, half the passenger's
        // method_17681() and 0.3. They sit 0.6 × riderBack behind the position (FIELD 0.72). The
        // third candidate is further back by riderBack plus method_17681() plus 0.6.
        double side = v.width / 2.0 + passenger.method_17681() / 2.0 + 0.3;
        class_243 seat = method_73189().method_1019(forward.method_1021(-v.riderBack * 0.6));
        class_243[] candidates = {
                seat.method_1019(right.method_1021(side)),
                seat.method_1019(right.method_1021(-side)),
                method_73189().method_1019(forward.method_1021(-(v.riderBack + passenger.method_17681() + 0.6)))};
        for (class_243 c : candidates) {
            // For each candidate, the block at half a block above the gun and the one below it are
            // tried; the first floor and pose that fit win, else the base dismount logic decides.
            class_2338 at = class_2338.method_49637(c.field_1352, method_23318() + 0.5, c.field_1350);
            for (class_2338 p : new class_2338[] { at, at.method_10074() }) {
                double floor = method_73183().method_30347(p);
                if (!class_5275.method_27932(floor)) continue;
                class_243 target = new class_243(c.field_1352, p.method_10264() + floor, c.field_1350);
                for (class_4050 pose : passenger.method_24831()) {
                    if (class_5275.method_33353(method_73183(), target, passenger, pose)) {
                        passenger.method_18380(pose);
                        return target;
                    }
                }
            }
        }
        return super.method_24829(passenger);
    }

    @Override
    public boolean method_30948(class_1297 other) {
        // Other entities treat the gun as solid only while it is hitched.
        return isHitched();
    }

    public boolean method_5810() {
        return false;
    }

    public boolean method_5863() {
        return !method_31481();
    }

    public class_1799 method_31480() {
        return new class_1799(getVariant() == Variant.NAVAL ? ColonialArms.NAVAL_CANNON : ColonialArms.CANNON);
    }

    protected void method_5749(class_11368 input) {
        // Missing keys fall back to an idle, cold, unloaded FIELD gun, and the size is refreshed
        // because VARIANT changed.
        this.field_6011.method_12778(POWDER, input.method_71433("Powder", false));
        this.field_6011.method_12778(BALL, input.method_71433("Ball", false));
        this.field_6011.method_12778(SHOT, input.method_71424("Shot", SHOT_ROUND));
        this.field_6011.method_12778(LOAD_STAGE, input.method_71424("LoadStage", 0));
        this.field_6011.method_12778(LOAD_PHASE, input.method_71424("LoadPhase", 0));
        this.field_6011.method_12778(LOAD_TICK, input.method_71424("LoadTick", 0));
        this.field_6011.method_12778(FUSE, input.method_71424("Fuse", -1));
        damageTaken = input.method_71423("DamageTaken", 0f);
        this.field_6011.method_12778(VARIANT, input.method_71424("Variant", Variant.FIELD.ordinal()));
        this.method_18382();
        // An empty or malformed Hitch string leaves the gun unhitched instead of throwing; HITCHED
        // is then synced from the result, and the horse reference is resolved later by
        // hitchedHorse().
        String hitch = input.method_71428("Hitch", "");
        try {
            hitchedTo = hitch.isEmpty() ? null : UUID.fromString(hitch);
        } catch (IllegalArgumentException e) {
            hitchedTo = null;
        }
        leadOwed = input.method_71433("LeadOwed", false);
        this.field_6011.method_12778(HITCHED, hitchedTo != null);
    }

    protected void method_5652(class_11372 output) {
        output.method_71472("Powder", hasPowder());
        output.method_71472("Ball", hasBall());
        output.method_71465("Shot", this.field_6011.method_12789(SHOT));
        output.method_71465("LoadStage", getLoadStage());
        output.method_71465("LoadPhase", getLoadPhase());
        output.method_71465("LoadTick", this.field_6011.method_12789(LOAD_TICK));
        output.method_71465("Fuse", getFuse());
        output.method_71464("DamageTaken", damageTaken);
        output.method_71465("Variant", this.field_6011.method_12789(VARIANT));
        // Hitch is written only when hitched, which reading maps back to unhitched via its empty
        // default. Recoil, return state and the loader and firer UUIDs are not among the saved
        // keys.
        if (hitchedTo != null) output.method_71469("Hitch", hitchedTo.toString());
        output.method_71472("LeadOwed", leadOwed);
    }
}
