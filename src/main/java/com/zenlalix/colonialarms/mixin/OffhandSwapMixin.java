/*
 * Stops server handling of the field_12969 packet action, right after the class_2600 call in
 * method_12066, while the player's main-hand stack is a long gun and method_7325 is false, and
 * sends the player the ColonialArms.bothHands message as an overlay instead.
 */
package com.zenlalix.colonialarms.mixin;

import com.zenlalix.colonialarms.ColonialArms;
import com.zenlalix.colonialarms.port.PortPlayers;

import net.minecraft.class_1799;
import net.minecraft.class_2846;
import net.minecraft.class_3222;
import net.minecraft.class_3244;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3244.class)
public abstract class OffhandSwapMixin {
    @Shadow
    public class_3222 field_14140;

    @Inject(method = "method_12066", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2600;method_11073(Lnet/minecraft/class_2596;Lnet/minecraft/class_2547;Lnet/minecraft/class_3218;)V", shift = At.Shift.AFTER), cancellable = true)
    private void colonialarms$keepOffHandFree(class_2846 packet, CallbackInfo info) {
        class_1799 mainStack = this.field_14140.method_6047();

        if (packet.method_12363() == class_2846.class_2847.field_12969 && !this.field_14140.method_7325()) {
            if (ColonialArms.isLongGun(mainStack)) {
                PortPlayers.sendOverlayMessage(this.field_14140, ColonialArms.bothHands(mainStack));
                // Cancelling returns from method_12066 early, so the rest of the original handler
                // never processes this action; every other action is left alone.
                info.cancel();
            }
        }
    }
}
