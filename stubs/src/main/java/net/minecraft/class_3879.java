package net.minecraft;

// Stand-in for Minecraft's Model (class_3879): only what this mod uses.

public abstract class class_3879<S> {
    private final class_630 root;

    protected class_3879(class_630 root) {
        this.root = root;
    }

    public final class_630 method_63512() { // getRootPart
        return root;
    }
}
