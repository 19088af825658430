/*
 * Casting a class_759 instance to this interface lets other code call its renderMapHand method.
 */
package com.zenlalix.colonialarms.mixin;

import net.minecraft.class_1306;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_759;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/** Exposes the held-item renderer's private map-hand arm rendering. */
@Mixin(class_759.class)
public interface HeldItemRendererInvoker {
    /**
     * The call draws a bare arm with the given matrices, buffers, light and arm side.
     */
    @Invoker("renderMapHand")
    void colonialarms$renderArm(class_4587 matrices, class_4597 vertexConsumers, int light, class_1306 arm);
}
