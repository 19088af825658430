package com.zenlalix.colonialarms.client;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.util.Set;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2350;
import net.minecraft.class_3518;
import net.minecraft.class_789;

import org.joml.Matrix4f;
import org.joml.Vector3f;

/**
 * Element rotations at any angle.
 *
 * 1.20.1's baked rotations only know a few fixed angles. Rotations outside
 * them, single-axis or euler, are folded into one matrix that rides in the
 * rotation's origin slot and is applied per vertex during baking. Rescaled
 * free rotations are rejected.
 */
@Environment(EnvType.CLIENT)
public final class FreeRotation {

    /** The single-axis angles left to vanilla. */
    private static final Set<Float> VANILLA_ANGLES = Set.of(0f, 22.5f, -22.5f, 45f, -45f);

    /**
     * Degrees to radians, π/180.
     */
    private static final float DEG = 0.017453292F;

    private FreeRotation() {
    }

    /**
     * The rotation origin, carrying the whole rotation as a matrix.
     */
    public static final class Origin extends Vector3f {

        /**
         * Subclassing Vector3f lets the matrix travel in the vanilla origin slot.
         */
        final Matrix4f matrix;

        Origin(Vector3f origin, Matrix4f matrix) {
            super(origin);
            this.matrix = matrix;
        }
    }

    /**
     * Reads an element's free rotation, or {@code null} when it has no
     * rotation or a single-axis one at a vanilla angle.
     */
    public static class_789 parse(JsonObject element) {
        if (!element.has("rotation")) {
            return null;
        }
        JsonObject r = class_3518.method_15296(element, "rotation");
        Matrix4f matrix;
        if (r.has("axis")) {
            float angle = class_3518.method_15259(r, "angle");
            // Exact float match. 22.5 from JSON matches, while 30 goes to the matrix path. The
            // euler branch never returns null, even when every angle is 0.
            if (VANILLA_ANGLES.contains(angle)) {
                return null;
            }
            // The axis is read a second time only for the error message.
            Vector3f axis = switch (class_3518.method_15265(r, "axis")) {
                case "x" -> new Vector3f(1, 0, 0);
                case "y" -> new Vector3f(0, 1, 0);
                case "z" -> new Vector3f(0, 0, 1);
                default -> throw new JsonParseException(
                    "Invalid rotation axis: " + class_3518.method_15265(r, "axis"));
            };
            matrix = new Matrix4f().rotation(angle * DEG, axis);
        } else {
            // Missing angles default to 0. The matrix is Rz·Ry·Rx, so a vertex turns about X
            // first, then Y, then Z.
            matrix = new Matrix4f().rotationZYX(
                class_3518.method_15277(r, "z", 0f) * DEG,
                class_3518.method_15277(r, "y", 0f) * DEG,
                class_3518.method_15277(r, "x", 0f) * DEG);
        }

        // Checked after the matrix is built, so an invalid axis throws before a rescale does.
        if (class_3518.method_15258(r, "rescale", false)) {
            throw new JsonParseException("A rescaled rotation outside 1.20.1's angles is not supported");
        }

        // The origin is required. Model units are sixteenths of a block, so [8, 8, 8] becomes 0.5
        // each.
        JsonArray o = class_3518.method_15261(r, "origin");
        Vector3f origin = new Vector3f(o.get(0).getAsFloat(), o.get(1).getAsFloat(),
            o.get(2).getAsFloat()).mul(0.0625f);
        // the vanilla axis and angle are placeholders; the matrix does the rotating
        return new class_789(new Origin(origin, matrix), class_2350.class_2351.field_11052, 0f, false);
    }

    /**
     * Rotates one vertex in place about the origin; returns whether the
     * rotation was a free one.
     */
    public static boolean apply(Vector3f pos, class_789 rotation) {
        // Null or vanilla origins return false, so the vanilla rotation runs.
        if (rotation == null || !(rotation.comp_1118() instanceof Origin origin)) {
            return false;
        }
        // The copy keeps pos intact for the sub. The vertex is moved to the origin, rotated, then
        // moved back.
        Vector3f v = origin.matrix.transformPosition(new Vector3f(pos).sub(origin));
        pos.set(v.add(origin));
        return true;
    }
}
