package net.minecraft;

// Stand-in for Minecraft's ItemModel (class_10439): only what this mod uses.

@FunctionalInterface
public interface class_10439 {
    // fills state with this model's layers for the stack
    void method_65584(class_10444 state, class_1799 stack, class_10442 resolver, class_811 displayContext,
                      class_638 world, class_1309 user, int seed); // update
}
