/*
 * Holds an immutable vector of three doubles with the game's Vec3d arithmetic: sums, differences,
 * scaling, dot products, lengths, distances, normalising, turning about the y axis and a unit look
 * vector from pitch and yaw in degrees, plus a shared codec helper that saves any value made only
 * of numbers as a map of named numbers.
 */
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

// Stand-in for Minecraft's Vec3d (class_243): only what this mod uses.
public class class_243 implements class_2374 {
    public static final class_243 field_1353 = new class_243(0.0, 0.0, 0.0); // ZERO
    // The game saves a vector as the list [x, y, z]; the codec stand-in's formats have no lists,
    // so it is saved as a map {x, y, z}.
    public static final Codec<class_243> field_38277 = numbers(new String[] {"x", "y", "z"}, // CODEC
            d -> new class_243(d[0], d[1], d[2]), v -> new double[] {v.field_1352, v.field_1351, v.field_1350});
    public final double field_1352; // x
    public final double field_1351; // y
    public final double field_1350; // z

    public class_243(double x, double y, double z) {
        this.field_1352 = x;
        this.field_1351 = y;
        this.field_1350 = z;
    }

    /** The unit vector of a look given in degrees, as an entity's rotation vector. */
    public static class_243 method_1030(float pitch, float yaw) { // fromPolar
        float f = class_3532.method_15362(-yaw * (float) (Math.PI / 180.0) - (float) Math.PI);
        float g = class_3532.method_15374(-yaw * (float) (Math.PI / 180.0) - (float) Math.PI);
        float h = -class_3532.method_15362(-pitch * (float) (Math.PI / 180.0));
        float i = class_3532.method_15374(-pitch * (float) (Math.PI / 180.0));
        return new class_243(g * h, i, f * h);
    }

    public class_243 method_1029() { // normalize
        double d = Math.sqrt(field_1352 * field_1352 + field_1351 * field_1351 + field_1350 * field_1350);
        return d < 1.0E-5F ? field_1353 : new class_243(field_1352 / d, field_1351 / d, field_1350 / d);
    }

    public double method_1026(class_243 vec) { // dotProduct
        return field_1352 * vec.field_1352 + field_1351 * vec.field_1351 + field_1350 * vec.field_1350;
    }

    public class_243 method_1020(class_243 vec) { // subtract
        return new class_243(field_1352 - vec.field_1352, field_1351 - vec.field_1351, field_1350 - vec.field_1350);
    }

    public class_243 method_1019(class_243 vec) { // add
        return method_1031(vec.field_1352, vec.field_1351, vec.field_1350);
    }

    public class_243 method_1031(double x, double y, double z) { // add
        return new class_243(field_1352 + x, field_1351 + y, field_1350 + z);
    }

    public double method_1022(class_243 vec) { // distanceTo
        return Math.sqrt(method_1025(vec));
    }

    public double method_1025(class_243 vec) { // squaredDistanceTo
        double dx = vec.field_1352 - field_1352;
        double dy = vec.field_1351 - field_1351;
        double dz = vec.field_1350 - field_1350;
        return dx * dx + dy * dy + dz * dz;
    }

    public class_243 method_1021(double value) { // multiply
        return method_18805(value, value, value);
    }

    public class_243 method_18805(double x, double y, double z) { // multiply
        return new class_243(field_1352 * x, field_1351 * y, field_1350 * z);
    }

    public double method_1033() { // length
        return Math.sqrt(method_1027());
    }

    public double method_1027() { // lengthSquared
        return field_1352 * field_1352 + field_1351 * field_1351 + field_1350 * field_1350;
    }

    /** Turns the vector about the y axis by the angle in radians. */
    public class_243 method_1024(float angle) { // rotateY
        float f = class_3532.method_15362(angle);
        float g = class_3532.method_15374(angle);
        double x = field_1352 * f + field_1350 * g;
        double z = field_1350 * f - field_1352 * g;
        return new class_243(x, field_1351, z);
    }

    @Override
    public double method_10216() { return field_1352; } // getX

    @Override
    public double method_10214() { return field_1351; } // getY

    @Override
    public double method_10215() { return field_1350; } // getZ

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return o instanceof class_243 v && Double.compare(v.field_1352, field_1352) == 0
                && Double.compare(v.field_1351, field_1351) == 0 && Double.compare(v.field_1350, field_1350) == 0;
    }

    @Override
    public int hashCode() {
        long j = Double.doubleToLongBits(field_1352);
        int i = (int) (j ^ j >>> 32);
        j = Double.doubleToLongBits(field_1351);
        i = 31 * i + (int) (j ^ j >>> 32);
        j = Double.doubleToLongBits(field_1350);
        return 31 * i + (int) (j ^ j >>> 32);
    }

    @Override
    public String toString() {
        return "(" + field_1352 + ", " + field_1351 + ", " + field_1350 + ")";
    }

    /** A codec of a value made of numbers, saved as a map of them by name. */
    static <V> Codec<V> numbers(String[] keys, Function<double[], V> make, Function<V, double[]> parts) {
        return new Codec<>() {
            @Override
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, V value) {
                Map<T, T> map = new LinkedHashMap<>();
                double[] d = parts.apply(value);
                for (int i = 0; i < keys.length; i++) map.put(ops.createString(keys[i]), ops.createNumeric(d[i]));
                return DataResult.success(ops.createMap(map));
            }

            @Override
            public <T> DataResult<V> parse(DynamicOps<T> ops, T input) {
                DataResult<Map<T, T>> values = ops.getMapValues(input);
                if (values.isError()) return DataResult.error(() -> "Not a map: " + input);
                double[] d = new double[keys.length];
                for (int i = 0; i < keys.length; i++) {
                    T value = values.getOrThrow().get(ops.createString(keys[i]));
                    DataResult<Number> n = value == null ? DataResult.error(() -> "missing") : ops.getNumberValue(value);
                    if (n.isError()) return DataResult.error(() -> "Lacks a number: " + input);
                    d[i] = n.getOrThrow().doubleValue();
                }
                return DataResult.success(make.apply(d));
            }
        };
    }
}
