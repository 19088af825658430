package net.minecraft;

// Stand-in for Minecraft's TextRenderer (class_327): only what this mod uses.
// The mod only hands it to the draw calls; no font is loaded.

public class class_327 {
}
