/*
 * Keeps an entity's place, turn, motion, riding links, fire and removal, and moves it by testing
 * boxes with world.isSpaceEmpty instead of the game's block and entity shapes.
 */
package net.minecraft;

// Stand-in for Minecraft's Entity (class_1297): only what this mod uses.
// Abstract as in the game: every entity class gives its tracked data, its saved data and its
// answer to damage.

import com.google.common.collect.ImmutableList;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class class_1297 {
    private static final AtomicInteger CURRENT_ID = new AtomicInteger();

    private final class_1299<?> type;
    private final class_1937 world;
    private int id = CURRENT_ID.incrementAndGet();
    protected UUID uuid = UUID.randomUUID();

    public boolean field_5960; // noClip
    protected final class_5819 field_5974 = class_5819.method_43047(); // random
    public boolean field_5976; // horizontalCollision
    public boolean field_5992; // verticalCollision
    public float field_5982; // prevYaw (lastYaw)
    public float field_6004; // prevPitch (lastPitch)
    public double field_6014; // prevX (lastX)
    public double field_6036; // prevY (lastY)
    public double field_5969; // prevZ (lastZ)
    public boolean field_6007; // velocityDirty
    public int field_6008; // timeUntilRegen
    protected final class_2945 field_6011; // dataTracker
    public int field_6012; // age

    private class_243 pos = class_243.field_1353;
    private class_243 velocity = class_243.field_1353;
    private float yaw;
    private float pitch;
    private class_238 boundingBox;
    private class_4048 dimensions;
    private float standingEyeHeight;
    private class_4050 pose = class_4050.field_18076;
    private boolean onGround;
    private class_1297.class_5529 removalReason;
    private int fireTicks;
    private ImmutableList<class_1297> passengerList = ImmutableList.of();
    private class_1297 vehicle;
    private final Set<String> commandTags = new HashSet<>();

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        this.dimensions = type.method_18386();
        class_2945.class_9222 builder = new class_2945.class_9222(this);
        this.method_5693(builder);
        this.field_6011 = builder.method_56911();
        this.method_5814(0.0, 0.0, 0.0);
        this.standingEyeHeight = this.dimensions.eyeHeight;
    }

    // ---- the parts each entity class gives ----

    protected abstract void method_5693(class_2945.class_9222 builder); // initDataTracker

    protected abstract void method_5749(class_11368 view); // readCustomData

    protected abstract void method_5652(class_11372 view); // writeCustomData

    public abstract boolean method_64397(class_3218 world, class_1282 source, float amount); // damage

    // ---- identity ----

    public class_1299<?> method_5864() { return type; } // getType

    public int method_5628() { return id; } // getId

    public void method_5838(int id) { this.id = id; } // setId: a client's entity takes the id the server gave it

    public UUID method_5667() { return uuid; } // getUuid

    public class_2561 method_5477() { return class_2561.method_43470(type.method_35050()); } // getName

    public Set<String> method_5752() { return commandTags; } // getCommandTags

    public class_1937 method_73183() { return world; } // getEntityWorld

    public class_8109 method_48923() { return world.method_48963(); } // getDamageSources

    /**
     * Empty, unlike the game, whose version recalculates dimensions when the tracked pose changes;
     * setPose does that here.
     */
    public void method_5674(class_2940<?> data) { } // onTrackedDataSet

    // ---- the host loop ----

    /** Called by the world before each tick, as ServerWorld.tickEntity does (then age++, then tick). */
    public void method_22862() { // resetPosition
        field_6014 = pos.field_1352;
        field_6036 = pos.field_1351;
        field_5969 = pos.field_1350;
        field_5982 = yaw;
        field_6004 = pitch;
    }

    public void method_5773() { // tick
        // baseTick, in its plainest form
        if (vehicle != null && vehicle.method_31481()) method_5848();
        if (fireTicks > 0) fireTicks--;
    }

    /** A passenger's tick: the world calls it for each passenger after its vehicle ticked. */
    public void method_5842() { // tickRiding
        method_18799(class_243.field_1353);
        method_5773();
        if (vehicle != null) vehicle.method_5865(this);
    }

    // ---- position and box ----

    public double method_23317() { return pos.field_1352; } // getX

    public double method_23318() { return pos.field_1351; } // getY

    public double method_23321() { return pos.field_1350; } // getZ

    public class_243 method_73189() { return pos; } // getEntityPos

    public double method_23323(double heightScale) { // getBodyY
        return pos.field_1351 + dimensions.height * heightScale;
    }

    public class_243 method_33571() { // getEyePos
        return new class_243(pos.field_1352, pos.field_1351 + standingEyeHeight, pos.field_1350);
    }

    public class_2338 method_24515() { // getBlockPos
        return class_2338.method_49637(pos.field_1352, pos.field_1351, pos.field_1350);
    }

    public void method_5814(double x, double y, double z) { // setPosition
        this.pos = new class_243(x, y, z);
        this.boundingBox = dimensions.method_30757(pos);
    }

    public void method_33574(class_243 pos) { // setPosition
        method_5814(pos.field_1352, pos.field_1351, pos.field_1350);
    }

    public class_238 method_5829() { return boundingBox; } // getBoundingBox

    public float method_17681() { return dimensions.width; } // getWidth

    public float method_17682() { return dimensions.height; } // getHeight

    public float method_5739(class_1297 other) { // distanceTo
        double dx = pos.field_1352 - other.pos.field_1352;
        double dy = pos.field_1351 - other.pos.field_1351;
        double dz = pos.field_1350 - other.pos.field_1350;
        return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    public boolean method_5727(double cameraX, double cameraY, double cameraZ) { // shouldRender
        double dx = pos.field_1352 - cameraX;
        double dy = pos.field_1351 - cameraY;
        double dz = pos.field_1350 - cameraZ;
        double side = ((boundingBox.field_1320 - boundingBox.field_1323) + (boundingBox.field_1325 - boundingBox.field_1322)
                + (boundingBox.field_1324 - boundingBox.field_1321)) / 3.0;
        if (Double.isNaN(side)) side = 1.0;
        // No render distance multiplier is applied, unlike the game, so it acts as 1: a 0.6 by 1.8
        // by 0.6 box averages 1.0 and shows within 64 blocks.
        side *= 64.0;
        return dx * dx + dy * dy + dz * dz < side * side;
    }

    // ---- pose and dimensions ----

    public class_4050 method_18376() { return pose; } // getPose

    public void method_18380(class_4050 pose) { // setPose
        if (this.pose != pose) {
            this.pose = pose;
            method_18382(); // the game does this when the tracked POSE changes
        }
    }

    public class_4048 method_18377(class_4050 pose) { return type.method_18386(); } // getDimensions

    public void method_18382() { // calculateDimensions
        class_4048 dims = method_18377(pose);
        this.dimensions = dims;
        this.standingEyeHeight = dims.eyeHeight;
        this.boundingBox = dims.method_30757(pos);
    }

    // ---- rotation ----

    public float method_36454() { return yaw; } // getYaw

    public float method_36455() { return pitch; } // getPitch

    public void method_36456(float yaw) { // setYaw
        if (Float.isFinite(yaw)) this.yaw = yaw;
    }

    public void method_36457(float pitch) { // setPitch
        if (Float.isFinite(pitch)) this.pitch = Math.max(-90.0f, Math.min(90.0f, pitch % 360.0f));
    }

    public void method_5847(float headYaw) { } // setHeadYaw

    public float method_5791() { return 0.0f; } // getHeadYaw

    public class_243 method_5720() { return rotationVector(pitch, yaw); } // getRotationVector

    public class_243 method_5828(float tickDelta) { // getRotationVec
        float p = tickDelta == 1.0f ? pitch : field_6004 + (pitch - field_6004) * tickDelta;
        float y = tickDelta == 1.0f ? yaw : field_5982 + (yaw - field_5982) * tickDelta;
        return rotationVector(p, y);
    }

    protected final class_243 rotationVector(float pitch, float yaw) {
        float f = pitch * ((float) Math.PI / 180F);
        float g = -yaw * ((float) Math.PI / 180F);
        float h = (float) Math.cos(g);
        float i = (float) Math.sin(g);
        float j = (float) Math.cos(f);
        float k = (float) Math.sin(f);
        return new class_243(i * j, -k, h * j);
    }

    public void method_5644(class_1297 passenger) { } // onPassengerLookAround

    /** The mouse turns the view by (dx, dy) cursor units; a vehicle then gets its say. */
    public void method_5872(double cursorDeltaX, double cursorDeltaY) { // changeLookDirection
        float dp = (float) cursorDeltaY * 0.15f;
        float dy = (float) cursorDeltaX * 0.15f;
        method_36457(pitch + dp);
        method_36456(yaw + dy);
        field_6004 = Math.max(-90.0f, Math.min(90.0f, field_6004 + dp));
        field_5982 += dy;
        if (vehicle != null) vehicle.method_5644(this);
    }

    // ---- velocity and movement ----

    public class_243 method_18798() { return velocity; } // getVelocity

    public void method_18799(class_243 velocity) { this.velocity = velocity; } // setVelocity

    public void method_18800(double x, double y, double z) { // setVelocity
        this.velocity = new class_243(x, y, z);
    }

    protected double method_7490() { return 0.0; } // getGravity

    public boolean method_24828() { return onGround; } // isOnGround

    public void method_24830(boolean onGround) { this.onGround = onGround; } // setOnGround

    public float method_49476() { return 0.0f; } // getStepHeight

    /**
     * Moves by the given offset, stopped by what the world reports as not empty
     * (world.isSpaceEmpty(entity, box)): each axis in the game's order (y, then the larger of x
     * and z last), with the step-up of getStepHeight. A noClip entity goes straight through.
     */
    public void method_5784(class_1313 type, class_243 movement) { // move
        // The movement type is ignored here, unlike the game, which treats piston and shulker
        // moves by their type.
        if (field_5960) {
            method_5814(pos.field_1352 + movement.field_1352, pos.field_1351 + movement.field_1351,
                    pos.field_1350 + movement.field_1350);
            field_5976 = false;
            field_5992 = false;
            return;
        }
        boolean wasOnGround = onGround;
        double[] done = collide(boundingBox, movement.field_1352, movement.field_1351, movement.field_1350);
        boolean xHit = done[0] != movement.field_1352;
        boolean zHit = done[2] != movement.field_1350;
        float step = method_49476();
        boolean landing = wasOnGround || movement.field_1351 < 0 && done[1] != movement.field_1351;
        if (step > 0 && landing && (xHit || zHit)) {
            // Try the move again from a box raised by the step height, then settle down.
            double up = collideAxis(boundingBox, 1, step);
            class_238 raised = offset(boundingBox, 0, up, 0);
            double[] flat = collide(raised, movement.field_1352, 0, movement.field_1350);
            class_238 moved = offset(raised, flat[0], 0, flat[2]);
            double down = collideAxis(moved, 1, -up + Math.min(0, movement.field_1351));
            if (flat[0] * flat[0] + flat[2] * flat[2] > done[0] * done[0] + done[2] * done[2]) {
                done = new double[] {flat[0], up + down, flat[2]};
            }
        }
        method_5814(pos.field_1352 + done[0], pos.field_1351 + done[1], pos.field_1350 + done[2]);
        xHit = done[0] != movement.field_1352;
        zHit = done[2] != movement.field_1350;
        field_5976 = xHit || zHit;
        field_5992 = done[1] != movement.field_1351;
        onGround = field_5992 && movement.field_1351 < 0;
        if (field_5976) {
            method_18800(xHit ? 0.0 : velocity.field_1352, velocity.field_1351, zHit ? 0.0 : velocity.field_1350);
        }
        if (field_5992) {
            // Block.onEntityLand: the vertical speed is lost on landing
            method_18800(velocity.field_1352, 0.0, velocity.field_1350);
        }
    }

    private double[] collide(class_238 box, double x, double y, double z) {
        if (!world.method_8587(this, box)) {
            // Already inside something: the plain stand-in lets it move out freely.
            return new double[] {x, y, z};
        }
        double dy = collideAxis(box, 1, y);
        box = offset(box, 0, dy, 0);
        double dx;
        double dz;
        if (Math.abs(x) < Math.abs(z)) {
            dz = collideAxis(box, 2, z);
            box = offset(box, 0, 0, dz);
            dx = collideAxis(box, 0, x);
        } else {
            dx = collideAxis(box, 0, x);
            box = offset(box, dx, 0, 0);
            dz = collideAxis(box, 2, z);
        }
        return new double[] {dx, dy, dz};
    }

    /** The largest part of d along one axis (0 x, 1 y, 2 z) that keeps the box in empty space. */
    private double collideAxis(class_238 box, int axis, double d) {
        // Only the end box is tested, not the path, so a move long enough to clear a whole
        // obstacle passes through it, unlike the game's shape sweep; otherwise 24 halvings leave
        // the result on the free side within |d|/2^24, about 6e-8 for d = 1.
        if (d == 0.0 || world.method_8587(this, offsetAxis(box, axis, d))) return d;
        double free = 0.0;
        double blocked = d;
        for (int i = 0; i < 24; i++) {
            double mid = (free + blocked) / 2.0;
            if (world.method_8587(this, offsetAxis(box, axis, mid))) free = mid;
            else blocked = mid;
        }
        return free;
    }

    private static class_238 offsetAxis(class_238 box, int axis, double d) {
        return offset(box, axis == 0 ? d : 0, axis == 1 ? d : 0, axis == 2 ? d : 0);
    }

    private static class_238 offset(class_238 b, double x, double y, double z) {
        return new class_238(b.field_1323 + x, b.field_1322 + y, b.field_1321 + z,
                b.field_1320 + x, b.field_1325 + y, b.field_1324 + z);
    }

    // ---- collisions and hits ----

    public boolean method_30948(class_1297 other) { return false; } // isCollidable

    public boolean method_30949(class_1297 other) { // collidesWith
        return other.method_30948(this) && !method_5794(other);
    }

    public boolean method_5794(class_1297 other) { // isConnectedThroughVehicle
        return method_5668() == other.method_5668();
    }

    public boolean method_5863() { return false; } // canHit

    public boolean method_49108() { return method_5805() && method_5863(); } // canBeHitByProjectile

    public boolean method_5810() { return false; } // isPushable

    public float method_5871() { return 0.0f; } // getTargetingMargin

    public boolean method_5732() { return true; } // isAttackable

    public boolean method_5659(class_1927 explosion) { return false; } // isImmuneToExplosion

    public class_3619 method_5657() { return class_3619.field_15974; } // getPistonBehavior

    public boolean method_7325() { return false; } // isSpectator

    /**
     * Always false here, and isSneaking below likewise; the game reads the invisible and sneaking
     * flags from the tracked entity flags.
     */
    public boolean method_5767() { return false; } // isInvisible

    public boolean method_5715() { return false; } // isSneaking

    public boolean method_5721() { return false; } // isTouchingWaterOrRain: no water or weather here

    // ---- damage and fire ----

    public void method_64419(class_1282 source, float amount) { // serverDamage
        if (world instanceof class_3218 serverWorld) method_64397(serverWorld, source, amount);
    }

    /**
     * Only removal makes an entity invulnerable here; the game also weighs the invulnerable flag,
     * fire immunity and fall damage immunity.
     */
    public boolean method_64421(class_1282 source) { return method_31481(); } // isAlwaysInvulnerableTo

    public void method_5639(float seconds) { // setOnFireFor
        int ticks = (int) Math.floor(seconds * 20.0f);
        if (fireTicks < ticks) fireTicks = ticks;
    }

    public int method_20802() { return fireTicks; } // getFireTicks

    public void method_5711(byte status) { } // handleStatus

    // ---- saving ----

    /** The game's Entity.writeData: place, motion, turn, fire, ground and id, then the entity's own data. */
    public void method_5647(class_11372 view) { // writeData
        // Command tags, air, fall distance, custom name and the invulnerable flag are not saved,
        // unlike the game, and the UUID is kept as a string rather than the game's int array.
        view.method_71468("Pos", class_243.field_38277, pos);
        view.method_71468("Motion", class_243.field_38277, velocity);
        view.method_71468("Rotation", class_241.CODEC, new class_241(yaw, pitch));
        view.method_71465("Fire", fireTicks);
        view.method_71472("OnGround", onGround);
        view.method_71469("UUID", uuid.toString());
        method_5652(view);
    }

    /** The game's Entity.readData: what writeData wrote, then the entity's own data. */
    public void method_5651(class_11368 view) { // readData
        // The game zeroes any saved motion component larger than 10 in size; here the motion is
        // taken as saved.
        method_18799(view.method_71426("Motion", class_243.field_38277).orElse(class_243.field_1353));
        class_241 turn = view.method_71426("Rotation", class_241.CODEC).orElse(new class_241(0.0f, 0.0f));
        method_36456(turn.field_1343);
        method_36457(turn.field_1342);
        field_5982 = yaw;
        field_6004 = pitch;
        method_33574(view.method_71426("Pos", class_243.field_38277).orElse(class_243.field_1353));
        fireTicks = view.method_71424("Fire", 0);
        onGround = view.method_71433("OnGround", false);
        uuid = UUID.fromString(view.method_71428("UUID", uuid.toString()));
        method_5749(view);
    }

    // ---- removal ----

    public void method_5650(class_1297.class_5529 reason) { // remove
        if (removalReason == null) removalReason = reason;
        if (removalReason.method_31486()) method_5848();
        for (class_1297 passenger : passengerList) passenger.method_5848();
    }

    public void method_31472() { method_5650(class_5529.field_26999); } // discard

    public boolean method_31481() { return removalReason != null; } // isRemoved

    public boolean method_5805() { return !method_31481(); } // isAlive

    public boolean method_31746() { return true; } // shouldSave

    // ---- riding ----

    public List<class_1297> method_5685() { return passengerList; } // getPassengerList

    public class_1297 method_31483() { return passengerList.isEmpty() ? null : passengerList.get(0); } // getFirstPassenger

    public boolean method_5782() { return !passengerList.isEmpty(); } // hasPassengers

    public class_1297 method_5854() { return vehicle; } // getVehicle

    public boolean method_5765() { return vehicle != null; } // hasVehicle

    public class_1297 method_5668() { // getRootVehicle
        class_1297 e = this;
        while (e.vehicle != null) e = e.vehicle;
        return e;
    }

    public boolean method_5804(class_1297 entity) { // startRiding
        if (entity == vehicle) return false;
        for (class_1297 e = entity; e.vehicle != null; e = e.vehicle) {
            if (e.vehicle == this) return false;
        }
        if (!entity.method_5818(this)) return false;
        if (vehicle != null) method_5848();
        method_18380(class_4050.field_18076);
        vehicle = entity;
        entity.passengerList = ImmutableList.<class_1297>builder().addAll(entity.passengerList).add(this).build();
        return true;
    }

    public void method_5848() { // stopRiding
        if (vehicle != null) {
            class_1297 old = vehicle;
            vehicle = null;
            ImmutableList.Builder<class_1297> rest = ImmutableList.builder();
            for (class_1297 p : old.passengerList) if (p != this) rest.add(p);
            old.passengerList = rest.build();
        }
    }

    public void method_5772() { // removeAllPassengers
        for (class_1297 p : passengerList) p.method_5848();
    }

    protected boolean method_5818(class_1297 passenger) { return passengerList.isEmpty(); } // canAddPassenger

    public void method_5865(class_1297 passenger) { // updatePassengerPosition
        if (passenger.vehicle != this) return;
        class_243 at = pos.method_1019(method_52533(passenger, dimensions, 1.0f));
        class_243 own = passenger.method_55668(this);
        passenger.method_5814(at.field_1352 - own.field_1352, at.field_1351 - own.field_1351, at.field_1350 - own.field_1350);
    }

    protected class_243 method_52533(class_1297 passenger, class_4048 dimensions, float scaleFactor) { // getPassengerAttachmentPos
        return new class_243(0.0, dimensions.height * scaleFactor, 0.0);
    }

    public class_243 method_55668(class_1297 vehicle) { return class_243.field_1353; } // getVehicleAttachmentPos

    public class_243 method_24829(class_1309 passenger) { // updatePassengerForDismount
        return new class_243(pos.field_1352, boundingBox.field_1325, pos.field_1350);
    }

    public class_1269 method_5688(class_1657 player, class_1268 hand) { return class_1269.field_5811; } // interact

    public class_10584 method_66233() { return null; } // getInterpolator

    // ---- items, sounds ----

    public class_1799 method_31480() { return null; } // getPickBlockStack

    public class_1542 method_5706(class_3218 world, class_1792 item) { // dropItem
        class_1799 stack = new class_1799(item);
        if (stack.method_7960()) return null;
        class_1542 drop = new class_1542(world, pos.field_1352, pos.field_1351, pos.field_1350, stack);
        // Spawned without setting the game's default pickup delay.
        world.method_8649(drop);
        return drop;
    }

    public class_3419 method_5634() { return class_3419.field_15254; } // getSoundCategory

    public void method_5783(class_3414 sound, float volume, float pitch) { // playSound
        world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, sound, method_5634(), volume, pitch);
    }

    @Override
    public String toString() {
        return String.format(java.util.Locale.ROOT, "%s['%s'/%d, x=%.2f, y=%.2f, z=%.2f]", getClass().getSimpleName(),
                method_5477().getString(), id, pos.field_1352, pos.field_1351, pos.field_1350);
    }

    // RemovalReason (class_5529)
    public enum class_5529 {
        field_26998(true), // KILLED
        field_26999(true), // DISCARDED
        field_27000(false), // UNLOADED_TO_CHUNK
        field_27001(false), // UNLOADED_WITH_PLAYER
        field_27002(false); // CHANGED_DIMENSION

        private final boolean destroy;

        class_5529(boolean destroy) {
            this.destroy = destroy;
        }

        public boolean method_31486() { return destroy; } // shouldDestroy
    }
}
