/*
 * Makes a slot's placement check fail for index 40 of a player inventory whenever the owner's
 * main-hand stack is a long gun, whatever stack is offered; every other slot, container or held
 * item leaves the original check to run.
 */
package com.zenlalix.colonialarms.mixin;

import com.zenlalix.colonialarms.ColonialArms;

import net.minecraft.class_1263;
import net.minecraft.class_1661;
import net.minecraft.class_1735;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1735.class)
public abstract class OffhandSlotMixin {
    @Shadow @Final public class_1263 field_7871;
    @Shadow public abstract int method_34266();

    // refuse items in the offhand slot while the main hand holds a long gun
    @Inject(method = "method_7680", at = @At("HEAD"), cancellable = true)
    private void colonialarms$offHandTaken(class_1799 stack, CallbackInfoReturnable<Boolean> cir) {
        if (field_7871 instanceof class_1661 playerInv) {
            if (method_34266() == 40 /* offhand slot index */) {
                if (ColonialArms.isLongGun(playerInv.field_7546.method_6047())) {
                    // Setting a return value on this cancellable HEAD injection also cancels the
                    // original method, so false is returned unchanged.
                    cir.setReturnValue(false);
                }
            }
        }
    }
}
