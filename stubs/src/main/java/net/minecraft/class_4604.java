package net.minecraft;

// Stand-in for Minecraft's Frustum (class_4604): only what this mod uses.
// Nothing here makes a frustum: the renderers only pass one on.

public class class_4604 {
    public boolean method_23093(class_238 box) { return false; } // isVisible
}
