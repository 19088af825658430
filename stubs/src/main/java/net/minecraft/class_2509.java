package net.minecraft;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.LinkedHashMap;
import java.util.Map;

// Stand-in for Minecraft's NbtOps (class_2509): only what this mod uses.
// Maps become NbtCompounds holding plain values, as the compound stand-in keeps them; a lone
// number or string is held in a small element of its own (the game's NbtInt, NbtString...).
public class class_2509 implements DynamicOps<class_2520> {
    public static final class_2509 field_11560 = new class_2509(); // INSTANCE

    private static final class_2520 END = new class_2520() {
        @Override
        public String toString() {
            return "END";
        }
    };

    protected class_2509() {
    }

    private record NbtNumber(Number value) implements class_2520 {
    }

    private record NbtString(String value) implements class_2520 {
    }

    /**
     * Keeps the Number's own type, where the game's NbtOps turns every number into an NbtDouble.
     */
    @Override
    public class_2520 createNumeric(Number value) {
        return new NbtNumber(value);
    }

    @Override
    public DataResult<Number> getNumberValue(class_2520 input) {
        return input instanceof NbtNumber n ? DataResult.success(n.value())
                : DataResult.error(() -> "Not a number: " + input);
    }

    @Override
    public class_2520 createString(String value) {
        return new NbtString(value);
    }

    @Override
    public DataResult<String> getStringValue(class_2520 input) {
        return input instanceof NbtString s ? DataResult.success(s.value())
                : DataResult.error(() -> "Not a string: " + input);
    }

    @Override
    public class_2520 createMap(Map<class_2520, class_2520> map) {
        class_2487 compound = new class_2487();
        for (Map.Entry<class_2520, class_2520> e : map.entrySet()) {
            if (!(e.getKey() instanceof NbtString key)) {
                throw new IllegalArgumentException("key is not a string: " + e.getKey());
            }
            if (e.getValue() != END) {
                compound.entries.put(key.value(), unwrap(e.getValue()));
            }
        }
        return compound;
    }

    @Override
    public DataResult<Map<class_2520, class_2520>> getMapValues(class_2520 input) {
        if (!(input instanceof class_2487 compound)) {
            return DataResult.error(() -> "Not a map: " + input);
        }
        Map<class_2520, class_2520> out = new LinkedHashMap<>();
        compound.entries.forEach((key, value) -> out.put(new NbtString(key), wrap(value)));
        return DataResult.success(out);
    }

    // A compound keeps numbers, strings and inner compounds as they are.
    private static Object unwrap(class_2520 element) {
        if (element instanceof NbtNumber n) {
            return n.value();
        }
        if (element instanceof NbtString s) {
            return s.value();
        }
        return element;
    }

    private static class_2520 wrap(Object value) {
        if (value instanceof Boolean b) {
            return new NbtNumber((byte) (b ? 1 : 0));
        }
        if (value instanceof Number n) {
            return new NbtNumber(n);
        }
        if (value instanceof String s) {
            return new NbtString(s);
        }
        return value instanceof class_2520 element ? element : END;
    }

    @Override
    public String toString() {
        return "NBT";
    }
}
