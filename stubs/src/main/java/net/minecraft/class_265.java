package net.minecraft;

import java.util.List;

// Stand-in for Minecraft's VoxelShape (class_265): only what this mod uses.
// Kept as the list of boxes that make it up, in the block's own coordinates (0 to 1).
public class class_265 {
    private final List<class_238> boxes;

    /** A shape made of these boxes; none makes an empty shape. */
    public class_265(class_238... boxes) {
        this.boxes = List.of(boxes);
    }

    public boolean method_1110() { // isEmpty
        return boxes.isEmpty();
    }

    public List<class_238> method_1090() { // getBoundingBoxes
        return boxes;
    }

    /** Top of the shape along the axis; negative infinity for an empty shape. */
    public double method_1105(class_2350.class_2351 axis) { // getMax
        double max = Double.NEGATIVE_INFINITY;
        for (class_238 b : boxes) {
            max = Math.max(max, axis.method_10173(b.field_1320, b.field_1325, b.field_1324));
        }
        return max;
    }

    public double method_1091(class_2350.class_2351 axis) { // getMin
        double min = Double.POSITIVE_INFINITY;
        for (class_238 b : boxes) {
            min = Math.min(min, axis.method_10173(b.field_1323, b.field_1322, b.field_1321));
        }
        return min;
    }

    public class_238 method_1107() { // getBoundingBox
        if (boxes.isEmpty()) {
            throw new UnsupportedOperationException("No bounds for empty shape.");
        }
        return new class_238(method_1091(class_2350.class_2351.field_11048), method_1091(class_2350.class_2351.field_11052),
                method_1091(class_2350.class_2351.field_11051), method_1105(class_2350.class_2351.field_11048),
                method_1105(class_2350.class_2351.field_11052), method_1105(class_2350.class_2351.field_11051));
    }

    /**
     * The segment's first entry into the shape placed at the block position, or null. A start
     * inside the shape hits at once, on the face it points away from.
     */
    public class_3965 method_1092(class_243 start, class_243 end, class_2338 pos) { // raycast
        if (boxes.isEmpty()) {
            return null;
        }
        class_243 travel = end.method_1020(start);
        if (travel.method_1027() < 1.0E-7) {
            return null;
        }
        // A point just past the start tells whether the segment begins inside.
        class_243 nudged = start.method_1019(travel.method_1021(0.001));
        class_243 local = nudged.method_1031(-pos.method_10263(), -pos.method_10264(), -pos.method_10260());
        for (class_238 b : boxes) {
            if (b.method_1006(local)) {
                class_2350 side = class_2350.method_10142(travel.field_1352, travel.field_1351, travel.field_1350).method_10153();
                return new class_3965(nudged, side, pos, true);
            }
        }
        double[] fraction = {1.0};
        class_2350 side = null;
        for (class_238 b : boxes) {
            side = class_238.traceCollisionSide(b.method_996(pos), start, end, fraction, side);
        }
        if (side == null) {
            return null;
        }
        double t = fraction[0];
        return new class_3965(start.method_1031(t * travel.field_1352, t * travel.field_1351, t * travel.field_1350),
                side, pos, false);
    }
}
