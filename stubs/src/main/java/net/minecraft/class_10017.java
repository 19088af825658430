package net.minecraft;

// Stand-in for Minecraft's EntityRenderState (class_10017): only what this mod uses.

public class class_10017 {
    public int field_61820; // light (packed block and sky light)
    public int field_61821; // outlineColor (0: no outline)
}
