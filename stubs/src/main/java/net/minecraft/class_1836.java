package net.minecraft;

// Stand-in for Minecraft's TooltipType (class_1836): only what this mod uses.
public interface class_1836 {
}
