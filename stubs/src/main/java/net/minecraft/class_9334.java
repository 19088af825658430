package net.minecraft;

// Stand-in for Minecraft's DataComponentTypes (class_9334): only what this mod uses.

import com.mojang.serialization.Codec;

public final class class_9334 {
    public static final class_9331<class_9285> field_49636 = class_2378.method_10230(class_7923.field_49658, // ATTRIBUTE_MODIFIERS
            class_2960.method_60656("attribute_modifiers"), class_9331.<class_9285>method_57873().method_57881(class_9285.CODEC).method_57880());

    /**
     * Codec.INT accepts any int; the game's codecs refuse max damage below 1 and negative damage.
     */
    public static final class_9331<Integer> field_50072 = class_2378.method_10230(class_7923.field_49658, // MAX_DAMAGE
            class_2960.method_60656("max_damage"), class_9331.<Integer>method_57873().method_57881(Codec.INT).method_57880());
    public static final class_9331<Integer> field_49629 = class_2378.method_10230(class_7923.field_49658, // DAMAGE
            class_2960.method_60656("damage"), class_9331.<Integer>method_57873().method_57881(Codec.INT).method_57880());

    private class_9334() {}
}
