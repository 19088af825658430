package net.minecraft;

// Stand-in for Minecraft's CampfireBlock (class_3922): only what this mod uses.
public class class_3922 extends class_2248 {
    public static final class_2746 field_17352 = class_2746.method_11825("lit"); // LIT

    public class_3922() {
        super(cuboid(0.0, 0.0, 0.0, 16.0, 7.0, 16.0), cuboid(0.0, 0.0, 0.0, 16.0, 7.0, 16.0), 2.0F);
        method_9590(new class_2680(this, java.util.Map.<class_2769<?>, Comparable<?>>of(field_17352, true)));
    }
}
