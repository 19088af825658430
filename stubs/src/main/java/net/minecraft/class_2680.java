/*
 * Holds a block and its property values; each changed value gives a new instance, so states must
 * be compared with equals, where the game keeps one shared instance per state.
 */
package net.minecraft;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

// Stand-in for Minecraft's BlockState (class_2680): only what this mod uses.
// A block with the values of its properties; with() gives the state that differs in one value.
public class class_2680 {
    private final class_2248 block;
    private final Map<class_2769<?>, Comparable<?>> values;

    public class_2680(class_2248 block, Map<class_2769<?>, Comparable<?>> values) {
        this.block = block;
        this.values = Collections.unmodifiableMap(new LinkedHashMap<>(values));
    }

    public class_2248 method_26204() { return block; } // getBlock

    public boolean method_27852(class_2248 block) { return this.block == block; } // isOf

    public boolean method_26215() { return block.isAir(); } // isAir

    public <T extends Comparable<T>> T method_11654(class_2769<T> property) { // get
        Comparable<?> value = values.get(property);
        if (value == null) {
            throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + block);
        }
        return property.method_11902().cast(value);
    }

    public <T extends Comparable<T>, V extends T> class_2680 method_11657(class_2769<T> property, V value) { // with
        Comparable<?> old = values.get(property);
        if (old == null) {
            throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + block);
        }
        if (property instanceof class_2758 ints && !ints.allows((Integer) value)) {
            throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + block
                    + ", it is not an allowed value");
        }
        if (old.equals(value)) {
            return this;
        }
        Map<class_2769<?>, Comparable<?>> next = new LinkedHashMap<>(values);
        next.put(property, value);
        return new class_2680(block, next);
    }

    /**
     * World and position are ignored here, so only the state decides the shape.
     */
    public class_265 method_26218(class_1937 world, class_2338 pos) { // getOutlineShape
        return block.outlineShape(this);
    }

    public class_265 method_26220(class_1937 world, class_2338 pos) { // getCollisionShape
        return block.collisionShape(this);
    }

    /** Whether the collision shape covers the whole face on that side. */
    public boolean method_26206(class_1937 world, class_2338 pos, class_2350 direction) { // isSideSolidFullSquare
        // Only a single box that spans the whole face counts here; the game tests the face of the
        // merged collision shape.
        for (class_238 b : method_26220(world, pos).method_1090()) {
            boolean touches = switch (direction) {
                case field_11033 -> b.field_1322 <= 0.0;
                case field_11036 -> b.field_1325 >= 1.0;
                case field_11043 -> b.field_1321 <= 0.0;
                case field_11035 -> b.field_1324 >= 1.0;
                case field_11039 -> b.field_1323 <= 0.0;
                case field_11034 -> b.field_1320 >= 1.0;
            };
            boolean coversX = b.field_1323 <= 0.0 && b.field_1320 >= 1.0;
            boolean coversY = b.field_1322 <= 0.0 && b.field_1325 >= 1.0;
            boolean coversZ = b.field_1321 <= 0.0 && b.field_1324 >= 1.0;
            boolean covers = switch (direction.method_10166()) {
                case field_11048 -> coversY && coversZ;
                case field_11052 -> coversX && coversZ;
                case field_11051 -> coversX && coversY;
            };
            if (touches && covers) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof class_2680 s && s.block == block && s.values.equals(values);
    }

    @Override
    public int hashCode() {
        return block.hashCode() * 31 + values.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder("Block{").append(block).append('}');
        if (!values.isEmpty()) {
            out.append('[');
            boolean first = true;
            for (Map.Entry<class_2769<?>, Comparable<?>> e : values.entrySet()) {
                if (!first) {
                    out.append(',');
                }
                first = false;
                out.append(e.getKey().method_11899()).append('=').append(e.getValue());
            }
            out.append(']');
        }
        return out.toString();
    }
}
