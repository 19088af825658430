package net.minecraft;

// Stand-in for Minecraft's Element (class_364): only what this mod uses.
// A GUI element, as a type.

public interface class_364 {
}
