package net.minecraft;

// Stand-in for Minecraft's IllagerEntityRenderState (class_10035): only what this mod uses.

public class class_10035 extends class_10426 {
    public boolean field_53422; // attacking
    public class_1306 field_53423 = class_1306.field_6183; // illagerMainArm
    public class_1543.class_1544 field_53424; // illagerState
}
