/*
 * Keeps an entity's tracked values by id and numbers ids per class after its superclasses, as the
 * game does.
 */
package net.minecraft;

// Stand-in for Minecraft's DataTracker (class_2945): only what this mod uses.
// Keeps an entity's tracked values by id and tells the entity when one changes. Ids are
// numbered per class after those of its superclasses, as registerData does in the game.

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class class_2945 {
    private static final Map<Class<?>, Integer> CLASS_TO_LAST_ID = new HashMap<>();

    private final class_1297 trackedEntity;
    private final Entry<?>[] entries;

    private class_2945(class_1297 trackedEntity, Entry<?>[] entries) {
        this.trackedEntity = trackedEntity;
        this.entries = entries;
    }

    public static <T> class_2940<T> method_12791(Class<? extends class_1297> entityClass, class_2941<T> dataHandler) { // registerData
        int id;
        synchronized (CLASS_TO_LAST_ID) {
            Integer last = CLASS_TO_LAST_ID.get(entityClass);
            id = last != null ? last + 1 : lastIdAbove(entityClass) + 1;
            if (id > 254) throw new IllegalArgumentException("Data value id is too big with " + id + "! (Max is 254)");
            CLASS_TO_LAST_ID.put(entityClass, id);
        }
        return new class_2940<>(id, dataHandler);
    }

    /** The last id taken by the nearest superclass that registered data, or -1. */
    private static int lastIdAbove(Class<?> c) {
        while (c != class_1297.class && c != null) {
            c = c.getSuperclass();
            Integer last = CLASS_TO_LAST_ID.get(c);
            if (last != null) return last;
        }
        return -1;
    }

    @SuppressWarnings("unchecked")
    private <T> Entry<T> entry(class_2940<T> key) {
        Entry<?> entry = key.id < entries.length ? entries[key.id] : null;
        if (entry == null || !entry.data.equals(key)) {
            throw new IllegalArgumentException("Data value id " + key.id + " is not registered for "
                    + trackedEntity.getClass().getName());
        }
        return (Entry<T>) entry;
    }

    public <T> T method_12789(class_2940<T> key) { return entry(key).value; } // get

    /**
     * A change calls method_5674 on the entity but marks nothing dirty, unlike the game, which
     * flags the entry for syncing to clients.
     */
    public <T> void method_12778(class_2940<T> key, T value) { // set
        Entry<T> entry = entry(key);
        if (!Objects.equals(value, entry.value)) {
            entry.value = value;
            trackedEntity.method_5674(key);
        }
    }

    private static final class Entry<T> {
        final class_2940<T> data;
        T value;

        Entry(class_2940<T> data, T value) {
            this.data = data;
            this.value = value;
        }
    }

    // Builder (class_9222)
    public static class class_9222 {
        private final class_1297 entity;
        private final Entry<?>[] entries;

        public class_9222(class_1297 entity) {
            this.entity = entity;
            Integer last;
            synchronized (CLASS_TO_LAST_ID) {
                last = CLASS_TO_LAST_ID.get(entity.getClass());
                if (last == null) last = lastIdAbove(entity.getClass());
            }
            this.entries = new Entry<?>[last + 1];
        }

        public <T> class_2945.class_9222 method_56912(class_2940<T> data, T value) { // add
            int id = data.id;
            if (id >= entries.length) {
                throw new IllegalArgumentException("Data value id is too big with " + id + "! (Max is " + entries.length + ")");
            }
            if (entries[id] != null) throw new IllegalArgumentException("Duplicate id value for " + id + "!");
            entries[id] = new Entry<>(data, value);
            return this;
        }

        public class_2945 method_56911() { // build
            for (int i = 0; i < entries.length; i++) {
                if (entries[i] == null) {
                    throw new IllegalStateException("Entity " + entity.getClass() + " has not defined synched data value " + i);
                }
            }
            return new class_2945(entity, entries);
        }
    }
}
