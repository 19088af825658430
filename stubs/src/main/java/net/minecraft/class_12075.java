package net.minecraft;

// Stand-in for Minecraft's CameraRenderState (class_12075): only what this mod uses.
// The mod only hands it on.

public class class_12075 {
}
