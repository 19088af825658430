package net.minecraft;

// Stand-in for Minecraft's ProjectileUtil (class_1675): only what this mod uses.

import java.util.Optional;
import java.util.function.Predicate;

public final class class_1675 {
    private class_1675() {}

    /** The margin by which entity boxes grow for a projectile: 0 for its first two ticks, up to 0.3. */
    public static float method_71624(class_1297 entity) { // getToleranceMargin
        return Math.max(0.0f, Math.min(0.3f, (entity.field_6012 - 2) / 20.0f));
    }

    /** getCollision: the block in the way of this tick's step, then any entity before it. */
    static class_239 collision(class_1297 entity, Predicate<class_1297> predicate) {
        class_1937 world = entity.method_73183();
        class_243 from = entity.method_73189();
        class_243 velocity = entity.method_18798();
        class_243 to = from.method_1019(velocity);
        class_239 hit = world.method_17742(new class_3959(from, to, class_3959.class_3960.field_17558,
                class_3959.class_242.field_1348, entity));
        if (hit.method_17783() != class_239.class_240.field_1333) to = hit.method_17784();
        class_239 entityHit = method_37226(world, entity, from, to,
                entity.method_5829().method_18804(velocity).method_1014(1.0), predicate, method_71624(entity));
        return entityHit != null ? entityHit : hit;
    }

    /** The entity whose box, grown by margin, the segment from min to max meets first; or null. */
    public static class_3966 method_37226(class_1937 world, class_1297 entity, class_243 min, class_243 max,
            class_238 box, Predicate<class_1297> predicate, float margin) { // getEntityCollision
        double best = Double.MAX_VALUE;
        class_243 at = null;
        class_1297 found = null;
        for (class_1297 other : world.method_8333(entity, box, predicate)) {
            Optional<class_243> point = other.method_5829().method_1014(margin).method_992(min, max);
            if (point.isPresent()) {
                double d = min.method_1025(point.get());
                if (d < best) {
                    found = other;
                    best = d;
                    at = point.get();
                }
            }
        }
        return found == null ? null : new class_3966(found, at);
    }
}
