package net.minecraft;

// Stand-in for Minecraft's HeldItemRenderer (class_759): only what this mod uses.
// Draws nothing: the held item and the arms are handed to the command queue as they are.
// Implements ItemInHandRendererInvoker as the class woven with the mod's invoker mixin does, so
// that the mod's casts to it hold.

import com.zenlalix.colonialarms.mixin.ItemInHandRendererInvoker;

import org.joml.Matrix4f;

public class class_759 implements ItemInHandRendererInvoker {

    public class_759() {
    }

    public void method_3233(class_1309 entity, class_1799 stack, class_811 displayContext, class_4587 matrices,
                            class_11659 queue, int light) { // renderItem
        if (!stack.method_7960()) {
            queue.submit(new class_11659.HeldItem(new Matrix4f(matrices.method_23760().method_23761()), entity, stack,
                    displayContext, light));
        }
    }

    // the first-person arm of the client's player
    private void method_3216(class_4587 matrices, class_11659 queue, int light, class_1306 arm) { // renderArm
        queue.submit(new class_11659.Arm(new Matrix4f(matrices.method_23760().method_23761()), arm, light));
    }

    // added by ItemInHandRendererInvoker
    @Override
    public void colonialarms$renderArm(class_4587 poseStack, class_11659 submitNodeCollector, int packedLight,
                                       class_1306 side) {
        method_3216(poseStack, submitNodeCollector, packedLight, side);
    }
}
