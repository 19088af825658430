package net.minecraft;

// Stand-in for Minecraft's ParticleTypes (class_2398): only what this mod uses.
// Types whose game name is not known here are named by their field.
public class class_2398 {
    public static final class_2400 field_11204 = new class_2400("field_11204");
    public static final class_2400 field_11207 = new class_2400("field_11207");
    public static final class_2396<class_2392> field_11218 = new class_2396<>("minecraft:item") { }; // ITEM
    public static final class_2400 field_11236 = new class_2400("field_11236");
    public static final class_2400 field_11237 = new class_2400("field_11237");
    public static final class_2400 field_11240 = new class_2400("minecraft:flame"); // FLAME
    public static final class_2400 field_11251 = new class_2400("minecraft:smoke"); // SMOKE
    public static final class_2400 field_27783 = new class_2400("field_27783");
    public static final class_2400 field_29644 = new class_2400("field_29644");

    private class_2398() {
    }
}
