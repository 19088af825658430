package net.minecraft;

// Stand-in for Minecraft's Blocks (class_2246): only what this mod uses.
public class class_2246 {
    public static final class_2248 field_10124 = new class_2248(class_2248.EMPTY, class_2248.EMPTY, 0.0F, true); // AIR
    public static final class_2248 field_10340 = new class_2248(class_2248.FULL_CUBE, class_2248.FULL_CUBE, 6.0F); // STONE
    // The game's fire block is a FireBlock, an AbstractFireBlock.
    public static final class_2248 field_10036 = new class_4770() { }; // FIRE
    public static final class_2248 field_31037 = new class_6089(); // LIGHT
    public static final class_2248 field_10336 = new class_2527(); // TORCH
    public static final class_2248 field_17350 = new class_3922(); // CAMPFIRE
    public static final class_2248 field_10200 = new class_2315(); // DISPENSER

    private class_2246() {
    }
}
