package net.minecraft;

// Stand-in for Minecraft's WallTorchBlock (class_2555): only what this mod uses.
public class class_2555 extends class_2527 {
}
