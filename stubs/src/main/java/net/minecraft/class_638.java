package net.minecraft;

// Stand-in for Minecraft's ClientWorld (class_638): only what this mod uses.
// The world renderers hand to item models.

public class class_638 extends class_1937 {
    public class_638() {
        super(true);
    }
}
