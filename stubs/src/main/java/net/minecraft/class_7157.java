package net.minecraft;

// Stand-in for Minecraft's CommandRegistryAccess (class_7157): handed to command registration, unused here.
public interface class_7157 {
}
