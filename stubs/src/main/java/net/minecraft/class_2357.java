package net.minecraft;

// Stand-in for Minecraft's DispenserBehavior (class_2357): only what this mod uses.
@FunctionalInterface
public interface class_2357 {
    class_1799 method_6857(class_2342 pointer, class_1799 stack); // dispense
}
