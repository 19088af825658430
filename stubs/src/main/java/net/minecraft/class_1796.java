package net.minecraft;

// Stand-in for Minecraft's ItemCooldownManager (class_1796): only what this mod uses.
// Cooldowns by item (the game groups by the item's id unless a use_cooldown component names a
// group); the player's tick counts them down.

import java.util.HashMap;
import java.util.Map;

public class class_1796 {
    private final Map<class_1792, int[]> entries = new HashMap<>(); // item -> {startTick, endTick}
    private int tick;

    public class_1796() {
    }

    public void method_62835(class_1799 stack, int duration) { // set
        entries.put(stack.method_7909(), new int[] {tick, tick + duration});
    }

    public boolean method_7904(class_1799 stack) { // isCoolingDown
        return progress(stack, 0.0f) > 0.0f;
    }

    private float progress(class_1799 stack, float tickProgress) { // getCooldownProgress
        int[] e = entries.get(stack.method_7909());
        if (e == null) return 0.0f;
        float total = e[1] - e[0];
        float left = e[1] - (tick + tickProgress);
        return Math.max(0.0f, Math.min(1.0f, left / total));
    }

    public void method_7903() { // update
        tick++;
        entries.values().removeIf(e -> e[1] <= tick);
    }
}
