package net.minecraft;

// Stand-in for Minecraft's SkeletonEntityRenderState (class_10066): only what this mod uses.

public class class_10066 extends class_10034 {
    public boolean field_53572; // attacking
}
