package net.minecraft;

// Stand-in for Minecraft's AbstractFireBlock (class_4770): only what this mod uses.
public abstract class class_4770 extends class_2248 {
    public class_4770() {
        // A thin outline at the floor, and nothing to collide with.
        super(cuboid(0.0, 0.0, 0.0, 16.0, 1.0, 16.0), EMPTY, 0.0F);
    }

    /** The fire that would burn at the position: plain fire (the stand-in has no soul soil). */
    public static class_2680 method_24416(class_1937 world, class_2338 pos) { // getState
        return class_2246.field_10036.method_9564();
    }
}
