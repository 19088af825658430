package net.minecraft;

// Stand-in for Minecraft's PlayerEntityRenderState (class_10055): only what this mod uses.

public class class_10055 extends class_10034 {
}
