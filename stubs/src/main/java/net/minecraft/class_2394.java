package net.minecraft;

// Stand-in for Minecraft's ParticleEffect (class_2394): only what this mod uses.
public interface class_2394 {
}
