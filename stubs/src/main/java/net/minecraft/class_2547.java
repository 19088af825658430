package net.minecraft;

// Stand-in for Minecraft's PacketListener (class_2547): only what this mod uses.
public interface class_2547 {
}
