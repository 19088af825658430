package net.minecraft;

import java.util.Optional;

// Stand-in for Minecraft's Box (class_238): only what this mod uses.
public class class_238 {
    private static final double EPSILON = 1.0E-7;
    public final double field_1323; // minX
    public final double field_1322; // minY
    public final double field_1321; // minZ
    public final double field_1320; // maxX
    public final double field_1325; // maxY
    public final double field_1324; // maxZ

    public class_238(double x1, double y1, double z1, double x2, double y2, double z2) {
        this.field_1323 = Math.min(x1, x2);
        this.field_1322 = Math.min(y1, y2);
        this.field_1321 = Math.min(z1, z2);
        this.field_1320 = Math.max(x1, x2);
        this.field_1325 = Math.max(y1, y2);
        this.field_1324 = Math.max(z1, z2);
    }

    public class_238(class_243 pos1, class_243 pos2) {
        this(pos1.field_1352, pos1.field_1351, pos1.field_1350, pos2.field_1352, pos2.field_1351, pos2.field_1350);
    }

    /** A box of the given size centred on the point. */
    public static class_238 method_30048(class_243 center, double dx, double dy, double dz) { // of
        return new class_238(center.field_1352 - dx / 2.0, center.field_1351 - dy / 2.0, center.field_1350 - dz / 2.0,
                center.field_1352 + dx / 2.0, center.field_1351 + dy / 2.0, center.field_1350 + dz / 2.0);
    }

    /** Grows the box on the side the vector points to. */
    public class_238 method_18804(class_243 scale) { // stretch
        return method_1012(scale.field_1352, scale.field_1351, scale.field_1350);
    }

    public class_238 method_1012(double x, double y, double z) { // stretch
        double minX = field_1323, minY = field_1322, minZ = field_1321;
        double maxX = field_1320, maxY = field_1325, maxZ = field_1324;
        if (x < 0.0) minX += x; else if (x > 0.0) maxX += x;
        if (y < 0.0) minY += y; else if (y > 0.0) maxY += y;
        if (z < 0.0) minZ += z; else if (z > 0.0) maxZ += z;
        return new class_238(minX, minY, minZ, maxX, maxY, maxZ);
    }

    public class_238 method_1009(double x, double y, double z) { // expand
        return new class_238(field_1323 - x, field_1322 - y, field_1321 - z, field_1320 + x, field_1325 + y, field_1324 + z);
    }

    public class_238 method_1014(double value) { // expand
        return method_1009(value, value, value);
    }

    public class_238 method_989(double x, double y, double z) { // offset
        return new class_238(field_1323 + x, field_1322 + y, field_1321 + z, field_1320 + x, field_1325 + y, field_1324 + z);
    }

    public class_238 method_996(class_2338 pos) { // offset
        return method_989(pos.method_10263(), pos.method_10264(), pos.method_10260());
    }

    public boolean method_994(class_238 box) { // intersects
        return field_1323 < box.field_1320 && field_1320 > box.field_1323
                && field_1322 < box.field_1325 && field_1325 > box.field_1322
                && field_1321 < box.field_1324 && field_1324 > box.field_1321;
    }

    public boolean method_1006(class_243 pos) { // contains
        return pos.field_1352 >= field_1323 && pos.field_1352 < field_1320
                && pos.field_1351 >= field_1322 && pos.field_1351 < field_1325
                && pos.field_1350 >= field_1321 && pos.field_1350 < field_1324;
    }

    public class_243 method_1005() { // getCenter
        return new class_243((field_1323 + field_1320) / 2.0, (field_1322 + field_1325) / 2.0, (field_1321 + field_1324) / 2.0);
    }

    /**
     * Where the segment first enters the box, if it does: a start inside the box finds no face
     * to enter by, so it gives empty, as in the game.
     */
    public Optional<class_243> method_992(class_243 from, class_243 to) { // raycast
        double[] fraction = {1.0};
        class_2350 side = traceCollisionSide(this, from, to, fraction, null);
        if (side == null) {
            return Optional.empty();
        }
        double t = fraction[0];
        return Optional.of(from.method_1031(t * (to.field_1352 - from.field_1352), t * (to.field_1351 - from.field_1351),
                t * (to.field_1350 - from.field_1350)));
    }

    /**
     * The face of the box the segment enters first, closer than fraction[0] along it; fraction[0]
     * is lowered to that entry. Shared with the shape raycast of blocks.
     */
    static class_2350 traceCollisionSide(class_238 box, class_243 from, class_243 to, double[] fraction, class_2350 side) {
        double dx = to.field_1352 - from.field_1352;
        double dy = to.field_1351 - from.field_1351;
        double dz = to.field_1350 - from.field_1350;
        if (dx > EPSILON) {
            side = traceFace(fraction, side, dx, dy, dz, box.field_1323, box.field_1322, box.field_1325, box.field_1321,
                    box.field_1324, class_2350.field_11039, from.field_1352, from.field_1351, from.field_1350);
        } else if (dx < -EPSILON) {
            side = traceFace(fraction, side, dx, dy, dz, box.field_1320, box.field_1322, box.field_1325, box.field_1321,
                    box.field_1324, class_2350.field_11034, from.field_1352, from.field_1351, from.field_1350);
        }
        if (dy > EPSILON) {
            side = traceFace(fraction, side, dy, dz, dx, box.field_1322, box.field_1321, box.field_1324, box.field_1323,
                    box.field_1320, class_2350.field_11033, from.field_1351, from.field_1350, from.field_1352);
        } else if (dy < -EPSILON) {
            side = traceFace(fraction, side, dy, dz, dx, box.field_1325, box.field_1321, box.field_1324, box.field_1323,
                    box.field_1320, class_2350.field_11036, from.field_1351, from.field_1350, from.field_1352);
        }
        if (dz > EPSILON) {
            side = traceFace(fraction, side, dz, dx, dy, box.field_1321, box.field_1323, box.field_1320, box.field_1322,
                    box.field_1325, class_2350.field_11043, from.field_1350, from.field_1352, from.field_1351);
        } else if (dz < -EPSILON) {
            side = traceFace(fraction, side, dz, dx, dy, box.field_1324, box.field_1323, box.field_1320, box.field_1322,
                    box.field_1325, class_2350.field_11035, from.field_1350, from.field_1352, from.field_1351);
        }
        return side;
    }

    // One face plane at 'begin' along the main axis, bounded by [minX, maxX] x [minZ, maxZ] on the other two.
    private static class_2350 traceFace(double[] fraction, class_2350 side, double d, double e, double f,
            double begin, double minX, double maxX, double minZ, double maxZ, class_2350 face,
            double startX, double startY, double startZ) {
        double t = (begin - startX) / d;
        double y = startY + t * e;
        double z = startZ + t * f;
        if (0.0 < t && t < fraction[0] && minX - EPSILON < y && y < maxX + EPSILON
                && minZ - EPSILON < z && z < maxZ + EPSILON) {
            fraction[0] = t;
            return face;
        }
        return side;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return o instanceof class_238 b && Double.compare(b.field_1323, field_1323) == 0
                && Double.compare(b.field_1322, field_1322) == 0 && Double.compare(b.field_1321, field_1321) == 0
                && Double.compare(b.field_1320, field_1320) == 0 && Double.compare(b.field_1325, field_1325) == 0
                && Double.compare(b.field_1324, field_1324) == 0;
    }

    /**
     * Objects.hash starts its sum at 1, while the game's Box starts from the hash of minX and
     * folds in the rest the same way, so the numbers differ from the game's; equal boxes still
     * hash equally.
     */
    @Override
    public int hashCode() {
        return java.util.Objects.hash(field_1323, field_1322, field_1321, field_1320, field_1325, field_1324);
    }

    @Override
    public String toString() {
        return "AABB[" + field_1323 + ", " + field_1322 + ", " + field_1321 + "] -> ["
                + field_1320 + ", " + field_1325 + ", " + field_1324 + "]";
    }
}
