package net.minecraft;

// Stand-in for Minecraft's TrackedDataHandlerRegistry (class_2943): only what this mod uses.
public final class class_2943 {
    public static final class_2941<Integer> field_13327 = new class_2941<>() { }; // INTEGER
    public static final class_2941<Float> field_13320 = new class_2941<>() { }; // FLOAT
    public static final class_2941<Boolean> field_13323 = new class_2941<>() { }; // BOOLEAN
    public static final class_2941<class_1799> field_13322 = new class_2941<>() { }; // ITEM_STACK: thrown items and item entities

    private class_2943() {}
}
