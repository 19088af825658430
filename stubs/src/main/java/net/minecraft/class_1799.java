package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

// Stand-in for Minecraft's ItemStack (class_1799): an item, a count and its components.
public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0); // EMPTY

    // saved as {id, count, components}; each component that has a codec is written under its id
    public static final Codec<class_1799> field_24671 = new Codec<>() { // CODEC
        @Override
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, class_1799 stack) {
            // Every component is written, defaults included, while the game saves only the changes
            // from the item's default components, with removals marked by a leading exclamation
            // mark.
            Map<T, T> components = new LinkedHashMap<>();
            for (Map.Entry<class_9331<?>, Object> e : stack.components.entrySet()) {
                class_2960 id = class_7923.field_49658.method_10221(e.getKey());
                Codec<Object> codec = e.getKey().codec();
                if (codec == null) continue;
                DataResult<T> value = codec.encodeStart(ops, e.getValue());
                if (value.isError()) return value;
                components.put(ops.createString(id.toString()), value.getOrThrow());
            }
            Map<T, T> map = new LinkedHashMap<>();
            map.put(ops.createString("id"), ops.createString(class_7923.field_41178.method_10221(stack.method_7909()).toString()));
            map.put(ops.createString("count"), ops.createInt(stack.method_7947()));
            map.put(ops.createString("components"), ops.createMap(components));
            return DataResult.success(ops.createMap(map));
        }

        @Override
        public <T> DataResult<class_1799> parse(DynamicOps<T> ops, T input) {
            return ops.getMapValues(input).map(map -> {
                class_1792 item = class_7923.field_41178.method_63535(class_2960.method_60654(
                        ops.getStringValue(map.get(ops.createString("id"))).getOrThrow()));
                // A missing count fails here, while the game's codec reads it as 1.
                class_1799 stack = new class_1799(item, ops.getNumberValue(map.get(ops.createString("count"))).getOrThrow().intValue());
                T saved = map.get(ops.createString("components"));
                if (saved != null) {
                    for (Map.Entry<T, T> e : ops.getMapValues(saved).getOrThrow().entrySet()) {
                        class_9331<Object> type = stack.cast(class_7923.field_49658.method_63535(
                                class_2960.method_60654(ops.getStringValue(e.getKey()).getOrThrow())));
                        stack.method_57379(type, type.codec().parse(ops, e.getValue()).getOrThrow());
                    }
                }
                return stack;
            });
        }
    };

    private final class_1792 item;
    private int count;
    private final Map<class_9331<?>, Object> components = new HashMap<>();

    public class_1799(class_1792 item) {
        this(item, 1);
    }

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
        if (item != null) item.initComponents(this);
    }

    public boolean method_7960() { return this == field_8037 || item == null || item == class_1802.field_8162 || count <= 0; } // isEmpty

    public class_1792 method_7909() { return method_7960() ? class_1802.field_8162 : item; } // getItem

    public boolean method_31574(class_1792 item) { return method_7909() == item; } // isOf

    public int method_7947() { return method_7960() ? 0 : count; } // getCount

    public void method_7939(int count) { // setCount
        if (this != field_8037) this.count = count;
    }

    public int method_7914() { return method_7960() ? 64 : item.method_7882(); } // getMaxCount

    public void method_7934(int amount) { method_7939(count - amount); } // decrement

    public void method_7933(int amount) { method_7939(count + amount); } // increment

    public void method_57008(int amount, class_1309 entity) { // decrementUnlessCreative
        if (!(entity instanceof class_1657 player && player.method_31549().field_7477)) method_7934(amount);
    }

    public void method_7970(int amount, class_1309 entity, class_1304 slot) { // damage
        int max = method_58695(class_9334.field_50072, 0);
        if (max <= 0 || entity instanceof class_1657 player && player.method_31549().field_7477) return;
        // Damage is added as given, while the game applies the Unbreakable component and the
        // Unbreaking enchantment, which play no part here.
        int damage = method_58695(class_9334.field_49629, 0) + amount;
        method_57379(class_9334.field_49629, damage);
        if (damage >= max) method_7934(1); // worn out: the stack breaks
    }

    public void method_7917(class_1937 world, class_1297 entity, class_1304 slot) { // inventoryTick
        if (world instanceof class_3218 serverWorld) method_7909().method_7888(this, serverWorld, entity, slot);
    }

    public class_1799 method_7972() { // copy
        if (method_7960()) return field_8037;
        class_1799 copy = new class_1799(item, count);
        copy.components.clear();
        copy.components.putAll(components);
        return copy;
    }

    @SuppressWarnings("unchecked")
    public <T> T method_58694(class_9331<? extends T> type) { return (T) components.get(type); } // get

    public <T> T method_58695(class_9331<? extends T> type, T fallback) { // getOrDefault
        T value = method_58694(type);
        return value != null ? value : fallback;
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57379(class_9331<T> type, T value) { // set
        if (this == field_8037) return null;
        return (T) (value == null ? components.remove(type) : components.put(type, value));
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57381(class_9331<? extends T> type) { return (T) components.remove(type); } // remove

    public boolean method_57826(class_9331<?> type) { return components.containsKey(type); } // contains

    public static boolean method_31577(class_1799 a, class_1799 b) { // areItemsAndComponentsEqual
        return a.method_7909() == b.method_7909() && (a.method_7960() && b.method_7960() || a.components.equals(b.components));
    }

    @SuppressWarnings("unchecked")
    private class_9331<Object> cast(class_9331<?> type) { return (class_9331<Object>) type; }

    @Override
    public String toString() { return method_7947() + " " + Objects.toString(class_7923.field_41178.method_10221(method_7909())); }
}
