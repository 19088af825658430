package net.minecraft;

// Stand-in for Minecraft's DataComponentTypes (class_9334): only what this mod uses.
public final class class_9334 {
    public static final class_9331<class_9285> field_49636 = class_2378.method_10230(class_7923.field_49658, // ATTRIBUTE_MODIFIERS
            class_2960.method_60656("attribute_modifiers"), class_9331.<class_9285>method_57873().method_57881(class_9285.CODEC).method_57880());

    private class_9334() {}
}
