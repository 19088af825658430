package net.minecraft;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

// Stand-in for Minecraft's Registry (class_2378): a plain map of ids to values, in registration order.
public class class_2378<T> {
    private final class_5321<? extends class_2378<T>> key;
    private final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new IdentityHashMap<>();

    public class_2378(class_5321<? extends class_2378<T>> key) {
        this.key = key;
    }

    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) { // register
        return method_39197(registry, class_5321.method_29179(registry.key, id), entry);
    }

    public static <V, T extends V> T method_39197(class_2378<V> registry, class_5321<V> key, T entry) { // register
        class_2960 id = key.method_29177();
        if (registry.byId.containsKey(id)) {
            throw new IllegalStateException("Duplicate registration of " + id + " in " + registry.key.method_29177());
        }
        registry.byId.put(id, entry);
        registry.ids.put(entry, id);
        return entry;
    }


    public T method_63535(class_2960 id) { return byId.get(id); } // get

    public class_2960 method_10221(T value) { return ids.get(value); } // getId

    // the ids in registration order, for the launcher's printout
    public Set<class_2960> ids() { return Collections.unmodifiableSet(byId.keySet()); }
}
