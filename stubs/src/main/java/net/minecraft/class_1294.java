package net.minecraft;

// Stand-in for Minecraft's StatusEffects (class_1294): only what this mod uses.
// The stand-in has no StatusEffect class: an effect's registry entry holds its id.
public final class class_1294 {
    public static final class_6880<?> field_5912 = class_6880.method_40223("minecraft:glowing"); // GLOWING

    private class_1294() {}
}
