/*
 * Registers a few entity kinds under their game ids through the builder, as the game's EntityType
 * does, but each built type keeps only its factory, size and registry key.
 */
package net.minecraft;

// Stand-in for Minecraft's EntityType (class_1299): factory, size and id of a kind of entity.
public class class_1299<T extends class_1297> {
    public static final class_1299<class_1646> field_6077 = vanilla("villager", // VILLAGER
            class_1299.class_1300.<class_1646>method_5903(class_1646::new, class_1311.field_17715).method_17687(0.6f, 1.95f));
    public static final class_1299<class_1542> field_6052 = vanilla("item", // ITEM
            class_1299.class_1300.<class_1542>method_5903(class_1542::new, class_1311.field_17715).method_17687(0.25f, 0.25f));
    public static final class_1299<class_1657> field_6097 = vanilla("player", // PLAYER
            class_1299.class_1300.<class_1657>method_5903((type, world) -> null, class_1311.field_17715).method_17687(0.6f, 1.8f).method_5904());
    public static final class_1299<class_1498> field_6139 = vanilla("horse", // HORSE
            class_1299.class_1300.<class_1498>method_5903(class_1498::new, class_1311.field_6294).method_17687(1.3964844f, 1.6f));
    public static final class_1299<class_1613> field_6137 = vanilla("skeleton", // SKELETON
            class_1299.class_1300.<class_1613>method_5903(class_1613::new, class_1311.field_6302).method_17687(0.6f, 1.99f));
    public static final class_1299<class_1627> field_6098 = vanilla("stray", // STRAY
            class_1299.class_1300.<class_1627>method_5903(class_1627::new, class_1311.field_6302).method_17687(0.6f, 1.99f));
    public static final class_1299<class_1604> field_6105 = vanilla("pillager", // PILLAGER
            class_1299.class_1300.<class_1604>method_5903(class_1604::new, class_1311.field_6302).method_17687(0.6f, 1.95f));

    private final class_1299.class_4049<T> factory;
    private final class_4048 dimensions;
    private final class_5321<class_1299<?>> key;

    /**
     * The spawn group, saving, summoning and tracking settings held by the builder are dropped
     * here, so none can be read back from the type, unlike the game's EntityType, which stores
     * them and has a getter for each.
     */
    private class_1299(class_1299.class_1300<T> builder, class_5321<class_1299<?>> key) {
        this.factory = builder.factory;
        this.dimensions = builder.dimensions;
        this.key = key;
    }

    private static <T extends class_1297> class_1299<T> vanilla(String path, class_1299.class_1300<T> builder) {
        class_5321<class_1299<?>> key = class_5321.method_29179(class_7924.field_41266, class_2960.method_60656(path));
        return class_2378.method_39197(class_7923.field_41177, key, builder.method_5905(key));
    }

    public static class_2960 method_5890(class_1299<?> type) { return class_7923.field_41177.method_10221(type); } // getId

    public class_4048 method_18386() { return dimensions; } // getDimensions

    public String method_35050() { return key.method_29177().method_12832(); } // getUntranslatedName

    // Builder (class_1300)
    public static class class_1300<T extends class_1297> {
        private final class_1299.class_4049<T> factory;
        private final class_1311 spawnGroup;
        private class_4048 dimensions = class_4048.method_18385(0.6f, 1.8f);
        private boolean saveable = true;
        private boolean summonable = true;
        private int maxTrackingRange = 5;
        private int trackingTickInterval = 3;

        private class_1300(class_1299.class_4049<T> factory, class_1311 spawnGroup) {
            this.factory = factory;
            this.spawnGroup = spawnGroup;
        }

        public static <T extends class_1297> class_1299.class_1300<T> method_5903(class_1299.class_4049<T> factory, class_1311 spawnGroup) { // create
            return new class_1299.class_1300<>(factory, spawnGroup);
        }

        public class_1299.class_1300<T> method_17687(float width, float height) { // dimensions
            this.dimensions = class_4048.method_18385(width, height);
            return this;
        }

        public class_1299.class_1300<T> method_27299(int range) { // maxTrackingRange
            this.maxTrackingRange = range;
            return this;
        }

        public class_1299.class_1300<T> method_27300(int interval) { // trackingTickInterval
            this.trackingTickInterval = interval;
            return this;
        }

        public class_1299.class_1300<T> method_5901() { // disableSummon
            this.summonable = false;
            return this;
        }

        public class_1299.class_1300<T> method_5904() { // disableSaving
            this.saveable = false;
            return this;
        }

        public class_1299<T> method_5905(class_5321<class_1299<?>> key) { // build
            return new class_1299<>(this, key);
        }
    }

    // EntityFactory (class_4049)
    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }
}
