package net.minecraft;

// Stand-in for Minecraft's LightBlock (class_6089): only what this mod uses.
public class class_6089 extends class_2248 {
    public static final class_2758 field_31187 = class_2758.method_11867("level", 0, 15); // LEVEL_15

    public class_6089() {
        // No shape to hit or collide with, as for a player not holding a light.
        super(EMPTY, EMPTY, 3600000.8F);
        method_9590(new class_2680(this, java.util.Map.<class_2769<?>, Comparable<?>>of(field_31187, 15)));
    }
}
