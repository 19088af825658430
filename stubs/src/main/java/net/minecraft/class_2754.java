package net.minecraft;

// Stand-in for Minecraft's EnumProperty (class_2754): only what this mod uses.
public final class class_2754<T extends Enum<T>> extends class_2769<T> {
    private class_2754(String name, Class<T> type) {
        super(name, type);
    }

    public static <T extends Enum<T>> class_2754<T> method_11850(String name, Class<T> type) { // of
        return new class_2754<>(name, type);
    }
}
