package net.minecraft;

// Stand-in for Minecraft's ModelPart (class_630): only what this mod uses.
// A part keeps its pivot, its rotation and its named children; it has no cuboids, nothing is drawn.

import java.util.Map;
import java.util.NoSuchElementException;

import org.joml.Quaternionf;

public final class class_630 {
    public float field_3657; // pivotX
    public float field_3656; // pivotY
    public float field_3655; // pivotZ
    public float field_3654; // pitch
    public float field_3675; // yaw
    public float field_3674; // roll
    private final Map<String, class_630> children;

    public class_630(Map<String, class_630> children) {
        this.children = Map.copyOf(children);
    }

    public class_630 method_32086(String name) { // getChild
        class_630 child = children.get(name);
        if (child == null) {
            throw new NoSuchElementException("Can't find part " + name);
        }
        return child;
    }

    /** Moves the stack to this part's pivot (in sixteenths of a block) and turns it by the part's rotation. */
    public void method_22703(class_4587 matrices) { // rotate
        matrices.method_46416(field_3657 / 16.0F, field_3656 / 16.0F, field_3655 / 16.0F);
        if (field_3654 != 0.0F || field_3675 != 0.0F || field_3674 != 0.0F) {
            matrices.method_22907(new Quaternionf().rotationZYX(field_3674, field_3675, field_3654));
        }
    }
}
