/*
 * Cancels this renderer's held-item drawing for every arm except the one the entity's method_6068
 * returns, but only while ColonialArms.isLongGun accepts the entity's method_6047 stack; the item
 * is then drawn on that one arm only.
 */
package com.zenlalix.colonialarms.mixin;

import com.zenlalix.colonialarms.ColonialArms;

import net.minecraft.class_1306;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_811;
import net.minecraft.class_989;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Hides the off arm's item while the main hand holds a long gun. */
@Mixin(class_989.class)
public abstract class HeldItemFeatureRendererMixin {

    /**
     * Injecting at HEAD with cancellable set lets ci.cancel() skip the whole original method for
     * that arm.
     */
    @Inject(method = "renderArmWithItem", at = @At("HEAD"), cancellable = true)
    private void colonialarms$hideOffHand(class_1309 entity, class_1799 itemStack, class_811 transformationMode,
            class_1306 arm, class_4587 matrices, class_4597 vertexConsumers, int light, CallbackInfo ci) {
        if (arm != entity.method_6068() && ColonialArms.isLongGun(entity.method_6047())) ci.cancel();
    }
}
