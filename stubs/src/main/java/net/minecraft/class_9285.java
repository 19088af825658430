package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

// Stand-in for Minecraft's AttributeModifiersComponent (class_9285): its modifier entries.
public record class_9285(List<class_9285.class_9287> modifiers) {
    // saved as a map of entries by index: attribute, modifier id, amount, operation and slot
    static final Codec<class_9285> CODEC = new Codec<>() {
        @Override
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, class_9285 component) {
            // The game's codec writes the modifiers as a list, with lowercase operation and slot
            // names and no slot for ANY; here they go in a map keyed "0", "1" and so on, by enum
            // constant names.
            Map<T, T> entries = new LinkedHashMap<>();
            for (class_9287 e : component.modifiers) {
                Map<T, T> entry = new LinkedHashMap<>();
                entry.put(ops.createString("type"), ops.createString(e.attribute.comp_349().toString()));
                entry.put(ops.createString("id"), ops.createString(e.modifier.id().toString()));
                entry.put(ops.createString("amount"), ops.createNumeric(e.modifier.value()));
                entry.put(ops.createString("operation"), ops.createString(e.modifier.operation().name()));
                entry.put(ops.createString("slot"), ops.createString(e.slot.name()));
                entries.put(ops.createString(Integer.toString(entries.size())), ops.createMap(entry));
            }
            return DataResult.success(ops.createMap(entries));
        }

        @Override
        public <T> DataResult<class_9285> parse(DynamicOps<T> ops, T input) {
            return ops.getMapValues(input).map(entries -> {
                class_9286 builder = method_57480();
                for (T saved : entries.values()) {
                    // A missing or malformed field throws here rather than giving an error result
                    // as the game's codec does.
                    Map<T, T> e = ops.getMapValues(saved).getOrThrow();
                    String type = ops.getStringValue(e.get(ops.createString("type"))).getOrThrow();
                    class_6880<class_1320> attribute = class_5134.byName(type);
                    builder.method_57487(attribute, new class_1322(
                            class_2960.method_60654(ops.getStringValue(e.get(ops.createString("id"))).getOrThrow()),
                            ops.getNumberValue(e.get(ops.createString("amount"))).getOrThrow().doubleValue(),
                            class_1322.class_1323.valueOf(ops.getStringValue(e.get(ops.createString("operation"))).getOrThrow())),
                            class_9274.valueOf(ops.getStringValue(e.get(ops.createString("slot"))).getOrThrow()));
                }
                return builder.method_57486();
            });
        }
    };

    public static class_9285.class_9286 method_57480() { return new class_9285.class_9286(); } // builder

    // Builder (class_9286)
    public static class class_9286 {
        private final List<class_9285.class_9287> entries = new ArrayList<>();

        public class_9285.class_9286 method_57487(class_6880<class_1320> attribute, class_1322 modifier, class_9274 slot) { // add
            entries.add(new class_9285.class_9287(attribute, modifier, slot));
            return this;
        }

        public class_9285 method_57486() { return new class_9285(List.copyOf(entries)); } // build
    }

    // Entry (class_9287)
    public record class_9287(class_6880<class_1320> attribute, class_1322 modifier, class_9274 slot) {
    }
}
