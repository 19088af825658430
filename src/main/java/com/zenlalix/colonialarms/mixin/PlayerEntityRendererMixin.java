/*
 * Sets the shared static MusketRenderHelper.renderingFirstPersonArm for the span of method_23205,
 * from HEAD to RETURN, so helper code running inside that call can tell it is drawing the
 * first-person arm.
 */
package com.zenlalix.colonialarms.mixin;

import com.zenlalix.colonialarms.MusketRenderHelper;

import net.minecraft.class_1007;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1007.class)
public abstract class PlayerEntityRendererMixin {

    @Inject(method = "method_23205", at = @At("HEAD"))
    private void colonialarms$firstPersonArmBegin(CallbackInfo ci) {
        MusketRenderHelper.renderingFirstPersonArm = true;
    }

    /**
     * RETURN only matches normal returns, so the flag is only reset when method_23205 completes
     * normally.
     */
    @Inject(method = "method_23205", at = @At("RETURN"))
    private void colonialarms$firstPersonArmEnd(CallbackInfo ci) {
        MusketRenderHelper.renderingFirstPersonArm = false;
    }
}
