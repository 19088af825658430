package net.minecraft;

// Stand-in for Minecraft's Monster (class_1569): only what this mod uses.
// A marker of hostile mobs.
public interface class_1569 {
}
