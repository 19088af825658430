package net.minecraft;

// Stand-in for Minecraft's WallTorchBlock (class_2555): only what this mod uses.
public class class_2555 extends class_2527 {
    public class_2555() {
        // The outline of a torch on a north-facing wall.
        super(cuboid(5.5, 3.0, 11.0, 10.5, 13.0, 16.0));
    }
}
