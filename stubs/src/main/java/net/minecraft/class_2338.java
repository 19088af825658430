/*
 * Gives whole-number block positions as the game's BlockPos does: offsets by an amount or a
 * direction, flooring of decimal points, a walk over every position of a box between two corners,
 * and a codec that writes and reads the three coordinates by name, failing when the input is not a
 * map or lacks a numeric x, y or z.
 */
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

// Stand-in for Minecraft's BlockPos (class_2338): only what this mod uses.
public class class_2338 extends class_2382 {
    // The game saves a position as the int array [x, y, z]; the codec stand-in's formats have no
    // lists, so it is saved as a map {x, y, z}.
    public static final Codec<class_2338> field_25064 = new Codec<>() { // CODEC
        @Override
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, class_2338 pos) {
            Map<T, T> map = new LinkedHashMap<>();
            map.put(ops.createString("x"), ops.createInt(pos.method_10263()));
            map.put(ops.createString("y"), ops.createInt(pos.method_10264()));
            map.put(ops.createString("z"), ops.createInt(pos.method_10260()));
            return DataResult.success(ops.createMap(map));
        }

        @Override
        public <T> DataResult<class_2338> parse(DynamicOps<T> ops, T input) {
            DataResult<Map<T, T>> values = ops.getMapValues(input);
            if (values.isError()) {
                return DataResult.error(() -> "Not a block position: " + input);
            }
            Map<T, T> map = values.getOrThrow();
            int[] xyz = new int[3];
            String[] keys = {"x", "y", "z"};
            for (int i = 0; i < 3; i++) {
                T value = map.get(ops.createString(keys[i]));
                DataResult<Number> n = value == null ? DataResult.error(() -> "missing") : ops.getNumberValue(value);
                if (n.isError()) {
                    String key = keys[i];
                    return DataResult.error(() -> "Block position lacks " + key + ": " + input);
                }
                xyz[i] = n.getOrThrow().intValue();
            }
            return DataResult.success(new class_2338(xyz[0], xyz[1], xyz[2]));
        }
    };

    public class_2338(int x, int y, int z) {
        super(x, y, z);
    }

    public static class_2338 method_49637(double x, double y, double z) { // ofFloored
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public static class_2338 method_49638(class_2374 pos) { // ofFloored
        return method_49637(pos.method_10216(), pos.method_10214(), pos.method_10215());
    }

    public class_2338 method_10069(int dx, int dy, int dz) { // add
        return dx == 0 && dy == 0 && dz == 0 ? this
                : new class_2338(method_10263() + dx, method_10264() + dy, method_10260() + dz);
    }

    public class_2338 method_10084() { // up
        return method_10093(class_2350.field_11036);
    }

    public class_2338 method_10074() { // down
        return method_10093(class_2350.field_11033);
    }

    public class_2338 method_10093(class_2350 direction) { // offset
        return method_10069(direction.method_10148(), direction.method_10164(), direction.method_10165());
    }

    public class_2338 method_10062() { // toImmutable
        return this;
    }

    /** Every position of the box between the two corners, x fastest, then y, then z. */
    public static Iterable<class_2338> method_10097(class_2338 start, class_2338 end) { // iterate
        int minX = Math.min(start.method_10263(), end.method_10263());
        int minY = Math.min(start.method_10264(), end.method_10264());
        int minZ = Math.min(start.method_10260(), end.method_10260());
        int sizeX = Math.max(start.method_10263(), end.method_10263()) - minX + 1;
        int sizeY = Math.max(start.method_10264(), end.method_10264()) - minY + 1;
        int sizeZ = Math.max(start.method_10260(), end.method_10260()) - minZ + 1;
        int count = sizeX * sizeY * sizeZ;
        // The game hands out one mutable position; the stand-in gives a fresh one each step.
        return () -> new Iterator<>() {
            private int index;

            @Override
            public boolean hasNext() {
                return index < count;
            }

            @Override
            public class_2338 next() {
                if (index >= count) {
                    throw new NoSuchElementException();
                }
                int i = index++;
                int x = i % sizeX;
                int y = (i / sizeX) % sizeY;
                int z = i / sizeX / sizeY;
                return new class_2338(minX + x, minY + y, minZ + z);
            }
        };
    }
}
