package com.zenlalix.colonialarms.mixin;

import com.zenlalix.colonialarms.client.FreeRotation;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_789;
import net.minecraft.class_796;

import org.joml.Vector3f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Client only, like FreeRotation, which it calls.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_796.class)
public abstract class FaceBakeryMixin {

    /**
     * Applies a free rotation instead of the vanilla one; the vanilla apply
     * is cancelled only when the element carried one.
     */
    @Inject(method = "applyElementRotation", at = @At("HEAD"), cancellable = true)
    private void colonialarms$freeRotation(Vector3f pos, class_789 rotation, CallbackInfo ci) {
        // Runs for every vertex. Only rotations carrying a FreeRotation.Origin cancel; null and
        // vanilla-angle rotations take the normal path.
        if (FreeRotation.apply(pos, rotation)) {
            ci.cancel();
        }
    }
}
