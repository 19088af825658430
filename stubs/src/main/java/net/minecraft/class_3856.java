package net.minecraft;

// Stand-in for Minecraft's FlyingItemEntity (class_3856): only what this mod uses.
// An entity drawn as an item stack.
public interface class_3856 {
    class_1799 method_7495(); // getStack
}
