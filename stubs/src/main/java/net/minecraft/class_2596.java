package net.minecraft;

// Stand-in for Minecraft's Packet (class_2596): only what this mod uses.
public interface class_2596<T extends class_2547> {
}
