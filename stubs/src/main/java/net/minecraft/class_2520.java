package net.minecraft;

// Stand-in for Minecraft's NbtElement (class_2520): only what this mod uses.
public interface class_2520 {
}
