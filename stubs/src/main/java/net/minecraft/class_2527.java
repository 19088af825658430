package net.minecraft;

// Stand-in for Minecraft's TorchBlock (class_2527): only what this mod uses.
public class class_2527 extends class_2248 {
    public class_2527() {
        super(cuboid(6.0, 0.0, 6.0, 10.0, 10.0, 10.0), EMPTY, 0.0F);
    }
}
