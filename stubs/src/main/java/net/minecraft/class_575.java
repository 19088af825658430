package net.minecraft;

// Stand-in for Minecraft's IllagerEntityModel (class_575): only what this mod uses.
// The parts are the ones the mod's mixin shadows.

public class class_575<S extends class_10035> extends class_3879<S> {
    private final class_630 field_3422; // head
    private final class_630 field_3426; // rightArm
    private final class_630 field_3417; // leftArm

    public class_575(class_630 root) {
        super(root);
        this.field_3422 = root.method_32086("head");
        this.field_3426 = root.method_32086("right_arm");
        this.field_3417 = root.method_32086("left_arm");
    }
}
