package net.minecraft;

// Stand-in for Minecraft's IntProperty (class_2758): only what this mod uses.
public final class class_2758 extends class_2769<Integer> {
    private final int min;
    private final int max;

    private class_2758(String name, int min, int max) {
        super(name, Integer.class);
        this.min = min;
        this.max = max;
    }

    public static class_2758 method_11867(String name, int min, int max) { // of
        return new class_2758(name, min, max);
    }

    /** Whether the value is one this property can take. */
    boolean allows(int value) {
        return value >= min && value <= max;
    }
}
