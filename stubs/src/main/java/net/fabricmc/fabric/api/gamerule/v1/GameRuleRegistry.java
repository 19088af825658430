// Stand-in for Fabric API's GameRuleRegistry: only what this mod uses.
package net.fabricmc.fabric.api.gamerule.v1;

import net.minecraft.class_1928;

public final class GameRuleRegistry {
    private GameRuleRegistry() {
    }

    /** Registers a game rule under name and returns its key. */
    public static <T extends class_1928.class_4315<T>> class_1928.class_4313<T> register(String name, class_1928.class_5198 category,
                                                        class_1928.class_4314<T> type) {
        class_1928.class_4313<T> key = new class_1928.class_4313<>(name);
        class_1928.register(key, type);
        return key;
    }
}
