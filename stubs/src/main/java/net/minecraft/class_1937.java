package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

// Stand-in for Minecraft's World (class_1937): only what this mod uses.
// Keeps its entities in a list and its block states by position (air elsewhere). What is played
// (sounds, particles, world events, entity statuses) is recorded in lists a test can read.
public abstract class class_1937 {
    private final boolean isClient;
    private final List<class_1297> entities = new ArrayList<>();
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final Map<class_2338, class_2586> blockEntities = new HashMap<>();
    private final class_5819 random = class_5819.method_43047();
    private final class_5455 registryManager = new class_5455() { };
    private class_8109 damageSources;
    private long time;

    /** Sounds played, in order (the stand-in's record; the game sends them to the players near). */
    public final List<PlayedSound> playedSounds = new ArrayList<>();
    /** Particles added or sent, in order. */
    public final List<Particle> particles = new ArrayList<>();
    /** World events synced (1000 dispenser click, 1001 failed click...), in order. */
    public final List<WorldEvent> worldEvents = new ArrayList<>();
    /** Entity statuses sent, in order. */
    public final List<EntityStatus> entityStatuses = new ArrayList<>();

    public record PlayedSound(class_1657 except, double x, double y, double z, class_3414 sound,
            class_3419 category, float volume, float pitch) {
    }

    /** count 0 means one particle moving with (dx, dy, dz) times speed, as the game reads it. */
    public record Particle(class_2394 effect, double x, double y, double z, int count, double dx, double dy,
            double dz, double speed) {
    }

    public record WorldEvent(int eventId, class_2338 pos, int data) {
    }

    public record EntityStatus(class_1297 entity, byte status) {
    }

    protected class_1937(boolean isClient) {
        this.isClient = isClient;
    }

    public boolean method_8608() { // isClient
        return isClient;
    }

    public net.minecraft.server.MinecraftServer method_8503() { // getServer
        return null;
    }

    public long method_8510() { // getTime
        return time;
    }

    /** The world clock moves on by one tick. */
    protected void tickTime() {
        time++;
    }

    public class_5819 method_8409() { // getRandom
        return random;
    }

    public class_1267 method_8407() { // getDifficulty
        return class_1267.field_5802;
    }

    public class_5455 method_30349() { // getRegistryManager
        return registryManager;
    }

    public class_8109 method_48963() { // getDamageSources
        if (damageSources == null) {
            damageSources = new class_8109();
        }
        return damageSources;
    }

    // ---- entities ----

    /** Adds the entity; false if it was removed already or is here already (by UUID). */
    public boolean method_8649(class_1297 entity) { // spawnEntity
        if (entity.method_31481()) {
            return false;
        }
        UUID uuid = entity.method_5667();
        for (class_1297 e : entities) {
            if (e == entity || !e.method_31481() && e.method_5667().equals(uuid)) {
                return false;
            }
        }
        entities.add(entity);
        return true;
    }

    /**
     * One pass of entity ticking, as the game's world does it: each entity riding nothing is
     * ticked (resetPosition, age + 1, tick), its passengers after it through tickRiding; then the
     * removed entities are dropped. An entity spawned during the pass first ticks on the next.
     */
    public void tickEntities() {
        for (class_1297 entity : new ArrayList<>(entities)) {
            if (entity.method_31481() || entity.method_5765()) {
                continue;
            }
            entity.method_22862();
            entity.field_6012++;
            entity.method_5773();
            for (class_1297 passenger : new ArrayList<>(entity.method_5685())) {
                tickPassenger(entity, passenger);
            }
        }
        entities.removeIf(class_1297::method_31481);
    }

    private void tickPassenger(class_1297 vehicle, class_1297 passenger) {
        if (passenger.method_31481() || passenger.method_5854() != vehicle) {
            passenger.method_5848();
            return;
        }
        if (!entities.contains(passenger)) {
            return;
        }
        passenger.method_22862();
        passenger.field_6012++;
        passenger.method_5842();
        for (class_1297 next : new ArrayList<>(passenger.method_5685())) {
            tickPassenger(passenger, next);
        }
    }

    /** The entities of this world, live ones and those removed since the last tick. */
    protected List<class_1297> entityList() {
        return Collections.unmodifiableList(entities);
    }

    /** A removed entity is gone from the lookup at once, as in the game. */
    public class_1297 method_8469(int id) { // getEntityById
        for (class_1297 e : entities) {
            if (!e.method_31481() && e.method_5628() == id) {
                return e;
            }
        }
        return null;
    }

    public class_1297 method_66347(UUID uuid) { // getEntity
        for (class_1297 e : entities) {
            if (!e.method_31481() && e.method_5667().equals(uuid)) {
                return e;
            }
        }
        return null;
    }

    public class_1657 method_18470(UUID uuid) { // getPlayerByUuid
        for (class_1297 e : entities) {
            if (e instanceof class_1657 player && !e.method_31481() && e.method_5667().equals(uuid)) {
                return player;
            }
        }
        return null;
    }

    /** Live entities other than 'except' whose box meets the box and that pass the predicate. */
    public List<class_1297> method_8333(class_1297 except, class_238 box, Predicate<? super class_1297> predicate) { // getOtherEntities
        List<class_1297> out = new ArrayList<>();
        for (class_1297 e : entities) {
            if (e != except && !e.method_31481() && e.method_5829().method_994(box) && predicate.test(e)) {
                out.add(e);
            }
        }
        return out;
    }

    /** Live entities other than 'except' whose box meets the box, spectators left out. */
    public List<class_1297> method_8335(class_1297 except, class_238 box) { // getOtherEntities
        return method_8333(except, box, e -> !e.method_7325());
    }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) { // getEntitiesByClass
        List<T> out = new ArrayList<>();
        for (class_1297 e : entities) {
            if (type.isInstance(e) && !e.method_31481() && e.method_5829().method_994(box)) {
                T t = type.cast(e);
                if (predicate.test(t)) {
                    out.add(t);
                }
            }
        }
        return out;
    }

    public <T extends class_1297> List<T> method_18467(Class<T> type, class_238 box) { // getNonSpectatingEntities
        return method_8390(type, box, e -> !e.method_7325());
    }

    // ---- blocks ----

    public class_2680 method_8320(class_2338 pos) { // getBlockState
        class_2680 state = blocks.get(pos);
        return state != null ? state : class_2246.field_10124.method_9564();
    }

    public class_2586 method_8321(class_2338 pos) { return blockEntities.get(pos); } // getBlockEntity

    public void method_8438(class_2586 blockEntity) { // addBlockEntity
        blockEntities.put(blockEntity.method_11016().method_10062(), blockEntity);
    }

    /** Sets the state; false if it was that state already. Air clears the position. */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) { // setBlockState
        class_2338 key = pos.method_10062();
        class_2680 old = method_8320(key);
        if (old.equals(state)) {
            return false;
        }
        if (state.method_26215()) {
            blocks.remove(key);
        } else {
            blocks.put(key, state);
        }
        return true;
    }

    public boolean method_8501(class_2338 pos, class_2680 state) { // setBlockState
        return method_8652(pos, state, 3);
    }

    /**
     * Walks the blocks along the segment, cell by cell from the start, and returns the first hit
     * on a block's shape (collision or outline, as the context asks), or a miss at the end.
     */
    public class_3965 method_17742(class_3959 context) { // raycast
        class_243 start = context.method_17750();
        class_243 end = context.method_17747();
        class_243 travel = start.method_1020(end);
        class_3965 miss = class_3965.method_17778(end,
                class_2350.method_10142(travel.field_1352, travel.field_1351, travel.field_1350),
                class_2338.method_49638(end));
        if (start.equals(end)) {
            return miss;
        }
        // Nudged as the game does, so that a segment along a cell border picks one side.
        double ex = lerp(-1.0E-7, end.field_1352, start.field_1352);
        double ey = lerp(-1.0E-7, end.field_1351, start.field_1351);
        double ez = lerp(-1.0E-7, end.field_1350, start.field_1350);
        double sx = lerp(-1.0E-7, start.field_1352, end.field_1352);
        double sy = lerp(-1.0E-7, start.field_1351, end.field_1351);
        double sz = lerp(-1.0E-7, start.field_1350, end.field_1350);
        int x = (int) Math.floor(sx);
        int y = (int) Math.floor(sy);
        int z = (int) Math.floor(sz);
        class_3965 hit = hitBlock(context, new class_2338(x, y, z));
        if (hit != null) {
            return hit;
        }
        double dx = ex - sx;
        double dy = ey - sy;
        double dz = ez - sz;
        int stepX = (int) Math.signum(dx);
        int stepY = (int) Math.signum(dy);
        int stepZ = (int) Math.signum(dz);
        double deltaX = stepX == 0 ? Double.MAX_VALUE : stepX / dx;
        double deltaY = stepY == 0 ? Double.MAX_VALUE : stepY / dy;
        double deltaZ = stepZ == 0 ? Double.MAX_VALUE : stepZ / dz;
        double nextX = deltaX * (stepX > 0 ? 1.0 - frac(sx) : frac(sx));
        double nextY = deltaY * (stepY > 0 ? 1.0 - frac(sy) : frac(sy));
        double nextZ = deltaZ * (stepZ > 0 ? 1.0 - frac(sz) : frac(sz));
        while (nextX <= 1.0 || nextY <= 1.0 || nextZ <= 1.0) {
            if (nextX < nextY) {
                if (nextX < nextZ) {
                    x += stepX;
                    nextX += deltaX;
                } else {
                    z += stepZ;
                    nextZ += deltaZ;
                }
            } else if (nextY < nextZ) {
                y += stepY;
                nextY += deltaY;
            } else {
                z += stepZ;
                nextZ += deltaZ;
            }
            hit = hitBlock(context, new class_2338(x, y, z));
            if (hit != null) {
                return hit;
            }
        }
        return miss;
    }

    private class_3965 hitBlock(class_3959 context, class_2338 pos) {
        class_2680 state = method_8320(pos);
        return context.method_17748(state, this, pos).method_1092(context.method_17750(), context.method_17747(), pos);
    }

    private static double lerp(double delta, double start, double end) {
        return start + delta * (end - start);
    }

    private static double frac(double value) {
        return value - Math.floor(value);
    }

    /** No block collision shape and no collidable entity meets the box. */
    public boolean method_8587(class_1297 entity, class_238 box) { // isSpaceEmpty
        int minX = (int) Math.floor(box.field_1323 - 1.0E-7) - 1;
        int minY = (int) Math.floor(box.field_1322 - 1.0E-7) - 1;
        int minZ = (int) Math.floor(box.field_1321 - 1.0E-7) - 1;
        int maxX = (int) Math.floor(box.field_1320 + 1.0E-7) + 1;
        int maxY = (int) Math.floor(box.field_1325 + 1.0E-7) + 1;
        int maxZ = (int) Math.floor(box.field_1324 + 1.0E-7) + 1;
        for (Map.Entry<class_2338, class_2680> e : blocks.entrySet()) {
            class_2338 pos = e.getKey();
            if (pos.method_10263() < minX || pos.method_10263() > maxX || pos.method_10264() < minY
                    || pos.method_10264() > maxY || pos.method_10260() < minZ || pos.method_10260() > maxZ) {
                continue;
            }
            for (class_238 shape : e.getValue().method_26220(this, pos).method_1090()) {
                if (shape.method_996(pos).method_994(box)) {
                    return false;
                }
            }
        }
        for (class_1297 other : method_8333(entity, box.method_1014(1.0E-7), e -> !e.method_7325())) {
            boolean collides = entity == null ? other.method_30948(null) : entity.method_30949(other);
            if (collides) {
                return false;
            }
        }
        return true;
    }

    public boolean method_17892(class_1297 entity) { // isSpaceEmpty
        return method_8587(entity, entity.method_5829());
    }

    /**
     * The height to stand at on the block: the top of its collision shape, else the part of the
     * block below that reaches into it, else negative infinity.
     */
    public double method_30347(class_2338 pos) { // getDismountHeight
        class_265 shape = method_8320(pos).method_26220(this, pos);
        if (!shape.method_1110()) {
            return shape.method_1105(class_2350.class_2351.field_11052);
        }
        class_2338 below = pos.method_10074();
        double top = method_8320(below).method_26220(this, below).method_1105(class_2350.class_2351.field_11052);
        return top >= 1.0 ? top - 1.0 : Double.NEGATIVE_INFINITY;
    }

    // ---- what is played ----

    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound,
            class_3419 category, float volume, float pitch) { // playSound
        playedSounds.add(new PlayedSound(except, x, y, z, sound, category, volume, pitch));
    }

    public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category,
            float volume, float pitch) { // playSound
        method_43128(except, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5,
                sound, category, volume, pitch);
    }

    public void method_8406(class_2394 effect, double x, double y, double z, double vx, double vy, double vz) { // addParticle
        particles.add(new Particle(effect, x, y, z, 0, vx, vy, vz, 1.0));
    }

    public void method_20290(int eventId, class_2338 pos, int data) { // syncWorldEvent
        worldEvents.add(new WorldEvent(eventId, pos, data));
    }

    public void method_8421(class_1297 entity, byte status) { // sendEntityStatus
        entityStatuses.add(new EntityStatus(entity, status));
    }

    /** Only a server world makes explosions; elsewhere nothing happens. */
    public void method_8437(class_1297 entity, double x, double y, double z, float power,
            class_1937.class_7867 sourceType) { // createExplosion
    }

    // ExplosionSourceType (class_7867)
    public enum class_7867 {
        field_40888, // NONE
        field_40889, // BLOCK
        field_40890, // MOB
        field_40891 // TNT
    }
}
