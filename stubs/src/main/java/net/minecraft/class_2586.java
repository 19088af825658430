package net.minecraft;

// Stand-in for Minecraft's BlockEntity (class_2586): only what this mod uses.
public abstract class class_2586 {
    protected final class_2338 field_11867; // pos

    protected class_2586(class_2338 pos, class_2680 state) {
        this.field_11867 = pos;
    }

    public class_2338 method_11016() { return field_11867; } // getPos

    /** The game marks the chunk for saving; the stand-in world is never saved. */
    public void method_5431() { // markDirty
    }
}
