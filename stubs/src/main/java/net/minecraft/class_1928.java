package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

// Stand-in for Minecraft's GameRules (class_1928): only what this mod uses.
// Rule types are registered once for the game; each GameRules holds its own rule of each type.
public class class_1928 {
    private static final Map<class_4313<?>, class_4314<?>> RULE_TYPES = new LinkedHashMap<>();
    private final Map<class_4313<?>, class_4315<?>> rules = new LinkedHashMap<>();

    public class_1928() {
        synchronized (RULE_TYPES) {
            RULE_TYPES.forEach((key, type) -> rules.put(key, type.method_20775()));
        }
    }

    /**
     * Records a rule type, as the game's GameRules.register does; Fabric's GameRuleRegistry
     * stand-in calls this.
     */
    public static void register(class_1928.class_4313<?> key, class_1928.class_4314<?> type) {
        synchronized (RULE_TYPES) {
            if (RULE_TYPES.putIfAbsent(key, type) != null) {
                throw new IllegalStateException("Duplicate game rule registration for " + key.method_20771());
            }
        }
    }

    // the names of the registered rules, for the launcher's printout
    public static java.util.List<String> registeredNames() {
        synchronized (RULE_TYPES) {
            return RULE_TYPES.keySet().stream().map(class_4313::method_20771).toList();
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends class_4315<T>> T method_20746(class_1928.class_4313<T> key) { // get
        // A rule registered after this GameRules was made still gets its default here.
        return (T) rules.computeIfAbsent(key, k -> {
            class_4314<?> type;
            synchronized (RULE_TYPES) {
                type = RULE_TYPES.get(k);
            }
            return type == null ? null : type.method_20775();
        });
    }

    public boolean method_8355(class_1928.class_4313<class_1928.class_4310> key) { // getBoolean
        return method_20746(key).method_20753();
    }

    // Rule (class_4315)
    public abstract static class class_4315<T extends class_4315<T>> {
    }

    // BooleanRule (class_4310)
    public static class class_4310 extends class_4315<class_4310> {
        private boolean value;

        public class_4310(boolean value) {
            this.value = value;
        }

        public boolean method_20753() { // get
            return value;
        }

        public void method_20758(boolean value, net.minecraft.server.MinecraftServer server) { // set
            this.value = value;
        }

        @Override
        public String toString() {
            return Boolean.toString(value);
        }
    }

    // Key (class_4313)
    public static final class class_4313<T extends class_4315<T>> {
        private final String name;

        public class_4313(String name) {
            this.name = name;
        }

        public String method_20771() { return name; } // getName

        @Override
        public boolean equals(Object o) {
            return this == o || o instanceof class_4313<?> key && key.name.equals(name);
        }

        @Override
        public int hashCode() {
            return name.hashCode();
        }

        @Override
        public String toString() {
            return name;
        }
    }

    // Type (class_4314)
    public static class class_4314<T extends class_4315<T>> {
        private final Supplier<T> factory;

        public class_4314(Supplier<T> factory) {
            this.factory = factory;
        }

        public T method_20775() { // createRule
            return factory.get();
        }
    }

    // Category (class_5198)
    public enum class_5198 {
        field_24094, // PLAYER
        field_24095, // MOBS
        field_24096, // SPAWNING
        field_24097, // DROPS
        field_24098, // UPDATES
        field_24099, // CHAT
        field_24100 // MISC
    }
}
