package net.minecraft;

// Stand-in for Minecraft's SkeletonEntityModel (class_606): only what this mod uses.

public class class_606<S extends class_10066> extends class_572<S> {
    public class_606(class_630 root) {
        super(root);
    }
}
