package net.minecraft;

// Stand-in for Minecraft's BipedEntityModel (class_572): only what this mod uses.
// Minecraft's sits on EntityModel (class_583), which the mod does not use.

public class class_572<T extends class_10034> extends class_3879<T> {
    public final class_630 field_3398; // head
    public final class_630 field_3391; // body
    public final class_630 field_3401; // rightArm
    public final class_630 field_27433; // leftArm

    public class_572(class_630 root) {
        super(root);
        this.field_3398 = root.method_32086("head");
        this.field_3391 = root.method_32086("body");
        this.field_3401 = root.method_32086("right_arm");
        this.field_27433 = root.method_32086("left_arm");
    }
}
