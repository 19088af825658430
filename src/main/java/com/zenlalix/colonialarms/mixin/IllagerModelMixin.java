package com.zenlalix.colonialarms.mixin;

import com.zenlalix.colonialarms.MusketRenderHelper;
import com.zenlalix.colonialarms.PistolRenderHelper;
import com.zenlalix.colonialarms.port.HeldStacks;

import net.minecraft.class_10035;
import net.minecraft.class_1543;
import net.minecraft.class_575;
import net.minecraft.class_630;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Poses illager arms around a held gun: a long gun gets the carry pose, and
 * otherwise an aggressive illager takes the aiming pose.
 */
@Mixin(class_575.class)
public abstract class IllagerModelMixin {

    @Shadow @Final private class_630 field_3422;
    @Shadow @Final private class_630 field_3426;
    @Shadow @Final private class_630 field_3417;

    /**
     * Runs at TAIL, so these poses replace whatever arm setup the stock method left behind.
     */
    @Inject(method = "method_17094(Lnet/minecraft/class_10035;)V", at = @At("TAIL"))
    private void colonialarms$holdTheGun(class_10035 state, CallbackInfo ci) {
        // This arm pose is left to the stock model.
        if (state.field_53424 == class_1543.class_1544.field_7207) return;

        // The aiming pose is tried only when poseMobCarry returns false and field_53422 is set, so
        // a carry pose is never overridden.
        if (!MusketRenderHelper.poseMobCarry(HeldStacks.main(state), state.field_53423, field_3422, field_3426,
                field_3417) && state.field_53422) {
            PistolRenderHelper.poseMobAim(HeldStacks.main(state), state.field_53423, field_3422, field_3426,
                    field_3417);
        }
    }
}
