package net.minecraft;

// Stand-in for Minecraft's StackReference (class_5630): only what this mod uses.
// A place holding one stack, such as the cursor of a screen handler.
public interface class_5630 {
    boolean method_32332(class_1799 stack); // set
}
