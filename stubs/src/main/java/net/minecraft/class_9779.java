package net.minecraft;

// Stand-in for Minecraft's RenderTickCounter (class_9779): only what this mod uses.

@FunctionalInterface
public interface class_9779 {
    float method_60637(boolean ignoreFreeze); // getTickProgress: the part of the tick gone by
}
