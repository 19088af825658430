package net.minecraft;

// Stand-in for Minecraft's DebugScreenEntries (class_11631): only what this mod uses.

public final class class_11631 {
    public static final class_2960 field_61583 = class_2960.method_60656("3d_crosshair"); // THREE_DIMENSIONAL_CROSSHAIR

    private class_11631() {
    }
}
